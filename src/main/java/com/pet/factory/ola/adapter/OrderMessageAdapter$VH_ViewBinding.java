/*
 * Resolves the five views of an OrderMessageAdapter.VH from its item view, including the nested
 * order list, and sets each one back to null on unbind.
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

public class OrderMessageAdapter$VH_ViewBinding implements Unbinder {
  private OrderMessageAdapter.VH target;

  @UiThread
  public OrderMessageAdapter$VH_ViewBinding(OrderMessageAdapter.VH target, View source) {
    this.target = target;

    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderCurrentMessage = Utils.findRequiredViewAsType(source, R.id.order_current_message, "field 'orderCurrentMessage'", TextView.class);
    // The nested history list is found like the text views and must exist in the layout, because
    // the lookup is required.
    target.userOrderRecycler = Utils.findRequiredViewAsType(source, R.id.user_order_recycler, "field 'userOrderRecycler'", RecyclerView.class);
    target.moreMsgTv = Utils.findRequiredViewAsType(source, R.id.more_msg_tv, "field 'moreMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMessageAdapter.VH target = this.target;
    // target is set to null before the fields are cleared, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStateTv = null;
    target.orderTimeTv = null;
    target.orderCurrentMessage = null;
    target.userOrderRecycler = null;
    target.moreMsgTv = null;
  }
}
