/*
 * Connects a FosterCareOrderDetailByMerchantActivity to its layout. Display views such as the
 * order state, customer avatar and name, serial number, times, pet list and main container are
 * looked up by id and written into the activity's fields. Eight views get a click listener that
 * forwards to the activity's onViewClicked, among them the cancel, confirm and evaluation buttons
 * and the sms and call texts. Each clicked view is also kept in a field here, so unbind can null
 * the activity's fields and then detach every listener; a second unbind call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.R;

public class FosterCareOrderDetailByMerchantActivity_ViewBinding implements Unbinder {
  private FosterCareOrderDetailByMerchantActivity target;

  /**
   * These are used only by unbind. customerRelative, smsTv and callTv are not written into the
   * activity, so these references are this binding's only handles to them.
   */
  private View moreOptView;
  private View cancelOrderBtnView;
  private View confirmOrderBtnView;
  private View evaluationOrderBtnView;
  private View backImgView;
  private View customerRelativeView;
  private View smsTvView;
  private View callTvView;

  @UiThread
  public FosterCareOrderDetailByMerchantActivity_ViewBinding(FosterCareOrderDetailByMerchantActivity target) {
    // The default search root is the window's decor view, so binding needs the content view to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareOrderDetailByMerchantActivity_ViewBinding(final FosterCareOrderDetailByMerchantActivity target, View source) {
    this.target = target;

    View view;
    target.fosterCareOrderState = Utils.findRequiredViewAsType(source, R.id.foster_care_order_state, "field 'fosterCareOrderState'", TextView.class);
    // moreOpt is both stored and clickable. It is found once, then cast to TextView, and a view of
    // another type with this id throws naming the field.
    view = Utils.findRequiredView(source, R.id.more_opt, "field 'moreOpt' and method 'onViewClicked'");
    target.moreOpt = Utils.castView(view, R.id.more_opt, "field 'moreOpt'", TextView.class);
    moreOptView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a fast double tap on an order button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are display-only views; an absent or wrongly typed one throws here with the quoted
    // field name.
    target.customerAvatarImg = Utils.findRequiredViewAsType(source, R.id.customer_avatar_img, "field 'customerAvatarImg'", CircleImageView.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.order_serial_number, "field 'orderSerialNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.fosterCareWeek = Utils.findRequiredViewAsType(source, R.id.foster_care_week, "field 'fosterCareWeek'", TextView.class);
    target.petList = Utils.findRequiredViewAsType(source, R.id.pet_list, "field 'petList'", RecyclerView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // The three order-action buttons share onViewClicked, which must tell them apart by the
    // clicked view's id.
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "field 'cancelOrderBtn' and method 'onViewClicked'");
    target.cancelOrderBtn = Utils.castView(view, R.id.cancel_order_btn, "field 'cancelOrderBtn'", Button.class);
    cancelOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_order_btn, "field 'confirmOrderBtn' and method 'onViewClicked'");
    target.confirmOrderBtn = Utils.castView(view, R.id.confirm_order_btn, "field 'confirmOrderBtn'", Button.class);
    confirmOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_order_btn, "field 'evaluationOrderBtn' and method 'onViewClicked'");
    target.evaluationOrderBtn = Utils.castView(view, R.id.evaluation_order_btn, "field 'evaluationOrderBtn'", Button.class);
    evaluationOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // customer_relative, sms_tv and call_tv are click-only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.customer_relative, "method 'onViewClicked'");
    customerRelativeView = view;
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
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareOrderDetailByMerchantActivity target = this.target;
    // target doubles as a used flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fosterCareOrderState = null;
    target.moreOpt = null;
    target.customerAvatarImg = null;
    target.customerName = null;
    target.orderSerialNumber = null;
    target.orderTime = null;
    target.fosterCareWeek = null;
    target.petList = null;
    target.mainView = null;
    target.cancelOrderBtn = null;
    target.confirmOrderBtn = null;
    target.evaluationOrderBtn = null;
    target.backImg = null;

    // Every anonymous listener captures the activity, so each one is removed to stop the views
    // from referencing it.
    moreOptView.setOnClickListener(null);
    moreOptView = null;
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
    confirmOrderBtnView.setOnClickListener(null);
    confirmOrderBtnView = null;
    evaluationOrderBtnView.setOnClickListener(null);
    evaluationOrderBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    customerRelativeView.setOnClickListener(null);
    customerRelativeView = null;
    smsTvView.setOnClickListener(null);
    smsTvView = null;
    callTvView.setOnClickListener(null);
    callTvView = null;
  }
}
