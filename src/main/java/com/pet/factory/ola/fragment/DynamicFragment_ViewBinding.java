/*
 * Connects DynamicFragment's recycler and refresh-layout fields to the inflated layout and clears
 * them again. The constructor looks up both ids in the source view, and ButterKnife throws if
 * either is missing or has the wrong type. unbind nulls both fields and the target.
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

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  @UiThread
  public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
    this.target = target;

    target.dynamicRecycler = Utils.findRequiredViewAsType(source, R.id.dynamic_recycler, "field 'dynamicRecycler'", RecyclerView.class);
    target.dynamicRefresh = Utils.findRequiredViewAsType(source, R.id.dynamic_refresh, "field 'dynamicRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicFragment target = this.target;
    // Calling unbind twice fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dynamicRecycler = null;
    target.dynamicRefresh = null;
  }
}
