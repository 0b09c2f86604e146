/*
 * Declares a search fragment whose createPresenter and createView both return null, so it gives
 * BaseFragment neither a presenter nor a view.
 */
package com.pet.factory.ola.fragment;

import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;

public class SearchUserFragment extends BaseFragment<SearchView, SearchPresenter> {

    @Override public SearchPresenter createPresenter() {
        return null;
    }

    @Override public SearchView createView() {
        return null;
    }
}
