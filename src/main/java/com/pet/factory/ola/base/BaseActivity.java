/*
 * Registers each activity built on it with MyApp on create and removes it on destroy;
 * createPresenter and createView are left for subclasses to implement and call, since this class
 * invokes neither.
 */
package com.pet.factory.ola.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.pet.factory.ola.MyApp;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

    public abstract P createPresenter();

    public abstract V createView();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp.getMyApp().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApp.getMyApp().remove(this);
        super.onDestroy();
    }
}
