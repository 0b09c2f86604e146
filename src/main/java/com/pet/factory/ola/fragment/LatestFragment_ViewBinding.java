/*
 * Attaches LatestFragment's RecyclerView and SmartRefreshLayout fields to views found by id in the
 * given root, and sets both back to null in unbind so the fragment keeps no view references after
 * teardown.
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

public class LatestFragment_ViewBinding implements Unbinder {
  private LatestFragment target;

  @UiThread
  public LatestFragment_ViewBinding(LatestFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.latestRecycler = Utils.findRequiredViewAsType(source, R.id.latest_recycler, "field 'latestRecycler'", RecyclerView.class);
    target.latestRefresh = Utils.findRequiredViewAsType(source, R.id.latest_refresh, "field 'latestRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LatestFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.latestRecycler = null;
    target.latestRefresh = null;
  }
}
