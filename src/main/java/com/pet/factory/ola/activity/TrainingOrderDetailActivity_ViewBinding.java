/*
 * Wires TrainingOrderDetailActivity to its layout. The constructor looks up fifteen views under
 * the given root and stores each one in the matching field of the activity. It then attaches a
 * click listener to back_img that calls target.onViewClicked() with no argument. unbind() reverses
 * this by nulling those fields and detaching the listener, and it may run only once per binding.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class TrainingOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in here. unbind() sets this to null, and a second unbind()
   * call detects that null.
   */
  private TrainingOrderDetailActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View view2131230813;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set or
   * the required lookups below throw.
   */
  @UiThread
  public TrainingOrderDetailActivity_ViewBinding(TrainingOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingOrderDetailActivity_ViewBinding(final TrainingOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is not of the given class. A layout change that drops or retypes one of
    // these views therefore fails here, not on first use.
    target.breedTv = Utils.findRequiredViewAsType(source, R.id.breed_tv, "field 'breedTv'", TextView.class);
    target.breedRl = Utils.findRequiredViewAsType(source, R.id.breed_rl, "field 'breedRl'", RelativeLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.phoneRl = Utils.findRequiredViewAsType(source, R.id.phone_rl, "field 'phoneRl'", RelativeLayout.class);
    target.petAgeTv = Utils.findRequiredViewAsType(source, R.id.pet_age_tv, "field 'petAgeTv'", TextView.class);
    target.petAgeRl = Utils.findRequiredViewAsType(source, R.id.pet_age_rl, "field 'petAgeRl'", RelativeLayout.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.weightRl = Utils.findRequiredViewAsType(source, R.id.weight_rl, "field 'weightRl'", RelativeLayout.class);
    target.cycleTimeTv = Utils.findRequiredViewAsType(source, R.id.cycle_time_tv, "field 'cycleTimeTv'", TextView.class);
    target.cycleTimeRl = Utils.findRequiredViewAsType(source, R.id.cycle_time_rl, "field 'cycleTimeRl'", RelativeLayout.class);
    target.placeTv = Utils.findRequiredViewAsType(source, R.id.place_tv, "field 'placeTv'", TextView.class);
    target.placeRl = Utils.findRequiredViewAsType(source, R.id.place_rl, "field 'placeRl'", RelativeLayout.class);
    target.appointmentTv = Utils.findRequiredViewAsType(source, R.id.appointment_tv, "field 'appointmentTv'", TextView.class);
    target.appointmentRl = Utils.findRequiredViewAsType(source, R.id.appointment_rl, "field 'appointmentRl'", RelativeLayout.class);
    target.demandInput = Utils.findRequiredViewAsType(source, R.id.demand_input, "field 'demandInput'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    // The debouncing base class ignores a tap that arrives before the first one has been handled,
    // so a fast double tap on back reaches onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingOrderDetailActivity target = this.target;
    // this.target is nulled just below, so a repeated unbind() lands here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.breedTv = null;
    target.breedRl = null;
    target.phoneTv = null;
    target.phoneRl = null;
    target.petAgeTv = null;
    target.petAgeRl = null;
    target.weightTv = null;
    target.weightRl = null;
    target.cycleTimeTv = null;
    target.cycleTimeRl = null;
    target.placeTv = null;
    target.placeRl = null;
    target.appointmentTv = null;
    target.appointmentRl = null;
    target.demandInput = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
