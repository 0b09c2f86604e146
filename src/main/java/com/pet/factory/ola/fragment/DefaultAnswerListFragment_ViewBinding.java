/*
 * Connects DefaultAnswerListFragment's two bound view fields to the inflated layout and clears
 * them again. The constructor looks up each id in the source view, and ButterKnife throws if a
 * view is missing or has the wrong type. unbind nulls both fields and drops the target.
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

public class DefaultAnswerListFragment_ViewBinding implements Unbinder {
  private DefaultAnswerListFragment target;

  @UiThread
  public DefaultAnswerListFragment_ViewBinding(DefaultAnswerListFragment target, View source) {
    this.target = target;

    target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
    target.hotRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'hotRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DefaultAnswerListFragment target = this.target;
    // A second unbind finds the target already null and fails instead of clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotRecycler = null;
    target.hotRefresh = null;
  }
}
