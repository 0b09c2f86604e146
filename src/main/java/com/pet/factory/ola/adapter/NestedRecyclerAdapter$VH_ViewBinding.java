/*
 * Resolves the state, time and message text views of a NestedRecyclerAdapter.VH from its item
 * view, and sets them back to null on unbind.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class NestedRecyclerAdapter$VH_ViewBinding implements Unbinder {
  private NestedRecyclerAdapter.VH target;

  @UiThread
  public NestedRecyclerAdapter$VH_ViewBinding(NestedRecyclerAdapter.VH target, View source) {
    this.target = target;

    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderMessageTv = Utils.findRequiredViewAsType(source, R.id.order_message_tv, "field 'orderMessageTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NestedRecyclerAdapter.VH target = this.target;
    // Once unbind has cleared target, any later unbind throws, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStateTv = null;
    target.orderTimeTv = null;
    target.orderMessageTv = null;
  }
}
