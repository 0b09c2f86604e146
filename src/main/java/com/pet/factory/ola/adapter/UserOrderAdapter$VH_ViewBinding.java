/*
 * Binds the five views of a user order row to the matching fields of a UserOrderAdapter.VH, then
 * clears them on unbind. The constructor looks up each view by id in the source view and casts it
 * to its field type; Butter Knife's Utils throws if a required view is absent. unbind can succeed
 * once per binding.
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

public class UserOrderAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it to mark the binding as cleared.
   */
  private UserOrderAdapter.VH target;

  @UiThread
  public UserOrderAdapter$VH_ViewBinding(UserOrderAdapter.VH target, View source) {
    this.target = target;

    // The quoted field name is only used in the error message when the id is missing or the view
    // has the wrong type.
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
    target.orderCurrentMessage = Utils.findRequiredViewAsType(source, R.id.order_current_message, "field 'orderCurrentMessage'", TextView.class);
    target.userOrderRecycler = Utils.findRequiredViewAsType(source, R.id.user_order_recycler, "field 'userOrderRecycler'", RecyclerView.class);
    target.moreMsgTv = Utils.findRequiredViewAsType(source, R.id.more_msg_tv, "field 'moreMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOrderAdapter.VH target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views.
    target.orderStateTv = null;
    target.orderTimeTv = null;
    target.orderCurrentMessage = null;
    target.userOrderRecycler = null;
    target.moreMsgTv = null;
  }
}
