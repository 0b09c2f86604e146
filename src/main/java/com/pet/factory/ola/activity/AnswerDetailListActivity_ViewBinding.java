/*
 * Binds the RecyclerView and SmartRefreshLayout fields of AnswerDetailListActivity to views under
 * a root view. The one-argument form searches the window's decor view. unbind nulls both fields
 * and throws if it is called twice.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class AnswerDetailListActivity_ViewBinding implements Unbinder {
  private AnswerDetailListActivity target;

  @UiThread
  public AnswerDetailListActivity_ViewBinding(AnswerDetailListActivity target) {
    // Passes the decor view so the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerDetailListActivity_ViewBinding(final AnswerDetailListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or if its view is of another class.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerDetailListActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, both fields are null, so activity code must not use them.
    target.recyclerview = null;
    target.smartRefresh = null;
  }
}
