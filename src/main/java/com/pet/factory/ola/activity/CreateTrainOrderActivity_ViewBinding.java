/*
 * Binds the training-order activity's fields to views found by id and routes clicks on five views
 * to its onViewClicked. The constructor must run before the activity uses those fields, and unbind
 * undoes both steps. Each clickable view is kept in its own field, so unbind can clear its
 * listener later.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class CreateTrainOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, so a second unbind call fails.
   */
  private CreateTrainOrderActivity target;

  private View view2131230762;

  private View view2131230803;

  private View view2131230813;

  private View view2131231418;

  private View view2131231564;

  @UiThread
  public CreateTrainOrderActivity_ViewBinding(CreateTrainOrderActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateTrainOrderActivity_ViewBinding(final CreateTrainOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is of the wrong type, so a layout change
    // that drops a view fails here.
    target.trainerRecyclerview = Utils.findRequiredViewAsType(source, R.id.trainer_recyclerview, "field 'trainerRecyclerview'", RecyclerView.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phoneEt'", EditText.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
    target.appointmentTv = Utils.findRequiredViewAsType(source, R.id.appointment_tv, "field 'appointmentTv'", TextView.class);
    target.demandTv = Utils.findRequiredViewAsType(source, R.id.demand_tv, "field 'demandTv'", TextView.class);
    target.checkboxProtocol = Utils.findRequiredViewAsType(source, R.id.checkbox_protocol, "field 'checkboxProtocol'", CheckBox.class);
    target.trainerProtocol = Utils.findRequiredViewAsType(source, R.id.trainer_protocol, "field 'trainerProtocol'", TextView.class);
    target.mainView = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'mainView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // Kept so unbind can remove this click listener.
    view2131230813 = view;
    // The debouncing listener drops a click that follows another too closely, which helps keep a
    // double tap on submit from opening two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.place_rl, "method 'onViewClicked'");
    view2131231418 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.appointment_rl, "method 'onViewClicked'");
    view2131230803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131231564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_demand, "method 'onViewClicked'");
    view2131230762 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateTrainOrderActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerRecyclerview = null;
    target.phoneEt = null;
    target.placeTv = null;
    target.appointmentTv = null;
    target.demandTv = null;
    target.checkboxProtocol = null;
    target.trainerProtocol = null;
    target.mainView = null;

    // Clearing each click listener drops the listener's reference to the activity before the view
    // field is released.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
    view2131231418.setOnClickListener(null);
    view2131231418 = null;
    view2131230803.setOnClickListener(null);
    view2131230803 = null;
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131230762.setOnClickListener(null);
    view2131230762 = null;
  }
}
