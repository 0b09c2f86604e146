/*
 * Assigns the fragment's RecyclerView and SmartRefreshLayout from the inflated layout by id,
 * failing if either is missing or of another type, and sets both back to null on unbind.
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

public class HotFragment_ViewBinding implements Unbinder {
  private HotFragment target;

  @UiThread
  public HotFragment_ViewBinding(HotFragment target, View source) {
    this.target = target;

    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.hotRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'hotRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotFragment target = this.target;
    // A binding can be released once; the cleared target makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycler = null;
    target.hotRefresh = null;
  }
}
