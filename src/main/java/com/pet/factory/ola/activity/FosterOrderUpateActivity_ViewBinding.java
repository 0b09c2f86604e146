/*
 * Binds the activity's annotated fields to the views with matching ids and routes clicks on five
 * views to onViewClicked. unbind clears these links again. Each click-source view is kept in a
 * field so that unbind can remove its listener.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class FosterOrderUpateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private FosterOrderUpateActivity target;

  private View view2131230813;

  private View view2131231371;

  private View view2131231566;

  private View view2131231177;

  private View view2131230767;

  @UiThread
  public FosterOrderUpateActivity_ViewBinding(FosterOrderUpateActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole content of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterOrderUpateActivity_ViewBinding(final FosterOrderUpateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another type, so the layout must contain every bound view.
    target.fosterCareMenu = Utils.findRequiredViewAsType(source, R.id.foster_care_menu, "field 'fosterCareMenu'", ImageView.class);
    target.inYearMonthDay = Utils.findRequiredViewAsType(source, R.id.in_year_month_day, "field 'inYearMonthDay'", TextView.class);
    target.inHourMunite = Utils.findRequiredViewAsType(source, R.id.in_hour_munite, "field 'inHourMunite'", TextView.class);
    target.outYearMonthDay = Utils.findRequiredViewAsType(source, R.id.out_year_month_day, "field 'outYearMonthDay'", TextView.class);
    target.outHourMunite = Utils.findRequiredViewAsType(source, R.id.out_hour_munite, "field 'outHourMunite'", TextView.class);
    target.petList = Utils.findRequiredViewAsType(source, R.id.pet_list, "field 'petList'", RecyclerView.class);
    target.inputCallNumber = Utils.findRequiredViewAsType(source, R.id.input_call_number, "field 'inputCallNumber'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.fosterCareProtocol = Utils.findRequiredViewAsType(source, R.id.foster_care_protocol, "field 'fosterCareProtocol'", TextView.class);
    target.orderTotalCostTv = Utils.findRequiredViewAsType(source, R.id.order_total_cost_tv, "field 'orderTotalCostTv'", TextView.class);
    // The submit view is both a field and a click source, so it is found once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.submit_order_tv, "field 'submitOrderTv' and method 'onViewClicked'");
    target.submitOrderTv = Utils.castView(view, R.id.submit_order_tv, "field 'submitOrderTv'", TextView.class);
    view2131231566 = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click is reset, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fosterCareTatolDays = Utils.findRequiredViewAsType(source, R.id.foster_care_tatol_days, "field 'fosterCareTatolDays'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_time, "method 'onViewClicked'");
    view2131231177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_time, "method 'onViewClicked'");
    view2131231371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_others_pet, "method 'onViewClicked'");
    view2131230767 = view;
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
    FosterOrderUpateActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fosterCareMenu = null;
    target.inYearMonthDay = null;
    target.inHourMunite = null;
    target.outYearMonthDay = null;
    target.outHourMunite = null;
    target.petList = null;
    target.inputCallNumber = null;
    target.checkbox = null;
    target.fosterCareProtocol = null;
    target.orderTotalCostTv = null;
    target.submitOrderTv = null;
    target.fosterCareTatolDays = null;
    target.mainView = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231566.setOnClickListener(null);
    view2131231566 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231371.setOnClickListener(null);
    view2131231371 = null;
    view2131230767.setOnClickListener(null);
    view2131230767 = null;
  }
}
