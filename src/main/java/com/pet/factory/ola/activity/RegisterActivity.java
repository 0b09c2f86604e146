/*
 * An activity with no presenter or view; both factory methods return null.
 */
package com.pet.factory.ola.activity;

import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;

/**
 * 注册界面
 */

public class RegisterActivity extends BaseActivity {
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
