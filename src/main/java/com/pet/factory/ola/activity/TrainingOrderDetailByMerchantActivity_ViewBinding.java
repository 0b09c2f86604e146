/*
 * Connects a TrainingOrderDetailByMerchantActivity to its layout. Eight display views, from the
 * order state and pets list to the address, time, demand and order numbers, are looked up by id
 * and written into the activity's fields. Seven views are wired to call the activity's
 * onViewClicked. None of those seven is written into the activity; this object keeps them only so
 * unbind can remove the listeners. unbind nulls the activity's fields, then detaches each
 * listener, and throws if the binding was already cleared.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class TrainingOrderDetailByMerchantActivity_ViewBinding implements Unbinder {
  private TrainingOrderDetailByMerchantActivity target;

  /**
   * These are held for unbind alone; this class writes none of them into the activity.
   */
  private View backImgView;
  private View smsTvView;
  private View callTvView;
  private View moreOptView;
  private View cancelOrderBtnView;
  private View confirmOrderBtnView;
  private View evaluationOrderBtnView;

  @UiThread
  public TrainingOrderDetailByMerchantActivity_ViewBinding(TrainingOrderDetailByMerchantActivity target) {
    // The default search root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingOrderDetailByMerchantActivity_ViewBinding(final TrainingOrderDetailByMerchantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is absent or the view has another type, so a
    // layout change fails here rather than later.
    target.trainingCareOrderState = Utils.findRequiredViewAsType(source, R.id.training_care_order_state, "field 'trainingCareOrderState'", TextView.class);
    target.trainingPetsRecyclerview = Utils.findRequiredViewAsType(source, R.id.training_pets_recyclerview, "field 'trainingPetsRecyclerview'", RecyclerView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.demandTv = Utils.findRequiredViewAsType(source, R.id.demand_tv, "field 'demandTv'", TextView.class);
    target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.order_serial_number, "field 'orderSerialNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // Unlike the foster-care merchant binding, back, more and the order buttons are click-only
    // here; the activity sees them only as onViewClicked's view argument.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a double tap on call or sms runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_tv, "method 'onViewClicked'");
    smsTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "method 'onViewClicked'");
    callTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_opt, "method 'onViewClicked'");
    moreOptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "method 'onViewClicked'");
    cancelOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order_btn, "method 'onViewClicked'");
    confirmOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_order_btn, "method 'onViewClicked'");
    evaluationOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingOrderDetailByMerchantActivity target = this.target;
    // target is nulled first, so a repeat call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainingCareOrderState = null;
    target.trainingPetsRecyclerview = null;
    target.addressTv = null;
    target.timeTv = null;
    target.demandTv = null;
    target.orderSerialNumber = null;
    target.orderTime = null;
    target.mainView = null;

    // Each listener captures the activity, so clearing them drops the views' references to it.
    backImgView.setOnClickListener(null);
    backImgView = null;
    smsTvView.setOnClickListener(null);
    smsTvView = null;
    callTvView.setOnClickListener(null);
    callTvView = null;
    moreOptView.setOnClickListener(null);
    moreOptView = null;
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
    confirmOrderBtnView.setOnClickListener(null);
    confirmOrderBtnView = null;
    evaluationOrderBtnView.setOnClickListener(null);
    evaluationOrderBtnView = null;
  }
}
