/*
 * Resolves the title text view and child list view of a MyOrderAdapter.ViewHolder from its item
 * view, and sets both fields back to null on unbind.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.childRv = Utils.findRequiredViewAsType(source, R.id.child_rv, "field 'childRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // Unbind nulls target before clearing the fields, so a second call on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.childRv = null;
  }
}
