/*
 * Connects a TrainingOrderAdapter.VH to the views of one inflated row and later releases them. The
 * constructor looks up each required view by id inside source and stores it on the holder, cast to
 * the field's type. unbind then drops the holder reference and nulls every field the constructor
 * set. An instance can be unbound once: a second unbind throws IllegalStateException.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.widget.SlantedTextView;

public class TrainingOrderAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; it is null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private TrainingOrderAdapter.VH target;

  @UiThread
  public TrainingOrderAdapter$VH_ViewBinding(TrainingOrderAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field description goes into that error message.
    target.nameAgeWeek = Utils.findRequiredViewAsType(source, R.id.name_age_week, "field 'nameAgeWeek'", TextView.class);
    target.cityExpectTime = Utils.findRequiredViewAsType(source, R.id.city_expect_time, "field 'cityExpectTime'", TextView.class);
    target.demand = Utils.findRequiredViewAsType(source, R.id.demand, "field 'demand'", TextView.class);
    target.communityWithCustomer = Utils.findRequiredViewAsType(source, R.id.community_with_customer, "field 'communityWithCustomer'", Button.class);
    target.ignoreOrder = Utils.findRequiredViewAsType(source, R.id.ignore_order, "field 'ignoreOrder'", Button.class);
    target.complateBtn = Utils.findRequiredViewAsType(source, R.id.complate_btn, "field 'complateBtn'", Button.class);
    target.acceptedTrainOrder = Utils.findRequiredViewAsType(source, R.id.accepted_train_order, "field 'acceptedTrainOrder'", Button.class);
    target.cancelOrder = Utils.findRequiredViewAsType(source, R.id.cancel_order, "field 'cancelOrder'", Button.class);
    target.btnView = Utils.findRequiredViewAsType(source, R.id.btn_view, "field 'btnView'", RelativeLayout.class);
    target.userStateTv = Utils.findRequiredViewAsType(source, R.id.user_state_tv, "field 'userStateTv'", TextView.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'itemView'", RelativeLayout.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", SlantedTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local and this.target is cleared before the fields are nulled, so
    // any later unbind call fails at the check below instead of clearing again.
    TrainingOrderAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameAgeWeek = null;
    target.cityExpectTime = null;
    target.demand = null;
    target.communityWithCustomer = null;
    target.ignoreOrder = null;
    target.complateBtn = null;
    target.acceptedTrainOrder = null;
    target.cancelOrder = null;
    target.btnView = null;
    target.userStateTv = null;
    target.itemView = null;
    target.orderStateTv = null;
  }
}
