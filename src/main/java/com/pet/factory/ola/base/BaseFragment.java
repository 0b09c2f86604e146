/*
 * Fragment base declaring presenter and view factories; it can store a search string in the
 * arguments bundle when one exists.
 */
package com.pet.factory.ola.base;

import android.support.v4.app.Fragment;

public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {

    public abstract P createPresenter();

    public abstract V createView();

    protected void saveStateToArgument(String search) {
        if (getArguments() != null) {
            getArguments().putString("search", search);
        }
    }
}
