/*
 * Presenter base holding one view; getView returns null before attach runs.
 */
package com.pet.factory.ola.base;

public abstract class BasePresenter<V extends BaseView> {

    private V mView;

    public void attach(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
