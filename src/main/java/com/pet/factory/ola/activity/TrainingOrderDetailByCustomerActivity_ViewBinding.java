/*
 * Connects TrainingOrderDetailByCustomerActivity to its layout. Eight views are looked up under
 * the given root and stored in the activity's annotated fields. Nine clickable views each get a
 * debouncing listener that forwards the clicked view to target.onViewClicked, whose switch on the
 * view id decides what happens. Each clickable view is also kept in its own field, so unbind() can
 * detach exactly those listeners and release the activity's views.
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

public class TrainingOrderDetailByCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); that null is what makes a second unbind() throw.
   */
  private TrainingOrderDetailByCustomerActivity target;

  /**
   * One field per clickable view, each holding the view whose listener unbind() must clear. Each
   * listener captures target, so a listener left attached would keep the activity reachable from
   * its view.
   */
  private View view2131230813;

  private View view2131231540;

  private View view2131230852;

  private View view2131231310;

  private View view2131230855;

  private View view2131231652;

  private View view2131230918;

  private View view2131230778;

  private View view2131231059;

  /**
   * Searches the whole window's decor view, so setContentView must already have run.
   */
  @UiThread
  public TrainingOrderDetailByCustomerActivity_ViewBinding(
      TrainingOrderDetailByCustomerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingOrderDetailByCustomerActivity_ViewBinding(
      final TrainingOrderDetailByCustomerActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is missing under source or
    // the view is not the stated class. The RecyclerView and RelativeLayout lookups depend on the
    // layout using exactly those types.
    target.trainingCareOrderState = Utils.findRequiredViewAsType(source, R.id.training_care_order_state, "field 'trainingCareOrderState'", TextView.class);
    target.trainingPetsRecyclerview = Utils.findRequiredViewAsType(source, R.id.training_pets_recyclerview, "field 'trainingPetsRecyclerview'", RecyclerView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.demandTv = Utils.findRequiredViewAsType(source, R.id.demand_tv, "field 'demandTv'", TextView.class);
    target.orderSerialNumber = Utils.findRequiredViewAsType(source, R.id.order_serial_number, "field 'orderSerialNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    // The quoted text names the method only for the error raised when the view is missing; the
    // listener below is what actually calls it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    // Passing p0 lets the single onViewClicked method tell the nine buttons apart by id. The
    // debouncing base class ignores a repeat tap that arrives before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sms_tv, "method 'onViewClicked'");
    view2131231540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "method 'onViewClicked'");
    view2131230852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_opt, "method 'onViewClicked'");
    view2131231310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "method 'onViewClicked'");
    view2131230855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_order_btn, "method 'onViewClicked'");
    view2131231652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.complate_order_btn, "method 'onViewClicked'");
    view2131230918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.again_order_btn, "method 'onViewClicked'");
    view2131230778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evaluation_order_btn, "method 'onViewClicked'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and then detaches all nine listeners; after this the activity
   * must not touch those fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    TrainingOrderDetailByCustomerActivity target = this.target;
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

    // Each stored view loses its listener before its field is cleared, so later taps no longer
    // reach the released activity.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231540.setOnClickListener(null);
    view2131231540 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131231310.setOnClickListener(null);
    view2131231310 = null;
    view2131230855.setOnClickListener(null);
    view2131230855 = null;
    view2131231652.setOnClickListener(null);
    view2131231652 = null;
    view2131230918.setOnClickListener(null);
    view2131230918 = null;
    view2131230778.setOnClickListener(null);
    view2131230778 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
  }
}
