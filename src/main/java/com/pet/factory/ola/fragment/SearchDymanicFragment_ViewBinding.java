/*
 * Binds SearchDymanicFragment's RecyclerView and SmartRefreshLayout from the inflated view when
 * ButterKnife.bind is called in onCreateView, and sets both fields back to null on unbind.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDymanicFragment_ViewBinding implements Unbinder {
  private SearchDymanicFragment target;

  @UiThread
  public SearchDymanicFragment_ViewBinding(SearchDymanicFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is of a different type.
    target.dynamicRecycler = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'dynamicRecycler'", RecyclerView.class);
    target.dynamicRefresh = Utils.findRequiredViewAsType(source, R.id.dynamic_refresh, "field 'dynamicRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDymanicFragment target = this.target;
    // A second unbind on the same binding throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicRecycler = null;
    target.dynamicRefresh = null;
  }
}
