/*
 * Looks up UserFragment's recycler and refresh views by id through ButterKnife's required-view
 * helper. unbind nulls both fields.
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

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  @UiThread
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    target.userRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'userRecycler'", RecyclerView.class);
    target.userRefresh = Utils.findRequiredViewAsType(source, R.id.user_refresh, "field 'userRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws IllegalStateException.
    this.target = null;

    target.userRecycler = null;
    target.userRefresh = null;
  }
}
