/*
 * Connects HealthActivity's annotated fields to the views in its layout and sends clicks on eight
 * of them to its onViewClicked. The constructor looks up each view by id, casts it to the field's
 * type and stores it in the activity. Clickable views are also kept here so unbind can detach
 * their listeners. unbind clears every field and listener and may run only once per binding.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.timeplan.calendarview.weiget.CalendarView;

public class HealthActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private HealthActivity target;

  /**
   * Raw clickable views, kept only so unbind can remove their listeners.
   */
  private View batheRlView;
  private View bodyCheckRlView;
  private View vaccineRlView;
  private View inBodyView;
  private View outBodyView;
  private View medicalTreatmentRlView;
  private View remarkRlView;
  private View saveBtnView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, as
   * onCreate does before binding.
   */
  @UiThread
  public HealthActivity_ViewBinding(HealthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthActivity_ViewBinding(final HealthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    target.dateNext = Utils.findRequiredViewAsType(source, R.id.date_next, "field 'dateNext'", ImageView.class);
    target.datePrev = Utils.findRequiredViewAsType(source, R.id.date_prev, "field 'datePrev'", ImageView.class);
    target.calendar = Utils.findRequiredViewAsType(source, R.id.calendar, "field 'calendar'", CalendarView.class);
    target.batheImg = Utils.findRequiredViewAsType(source, R.id.bathe_img, "field 'batheImg'", ImageView.class);
    // Clickable views are found and cast in two steps so the uncast view can get a listener and be
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.bathe_rl, "field 'batheRl' and method 'onViewClicked'");
    target.batheRl = Utils.castView(view, R.id.bathe_rl, "field 'batheRl'", RelativeLayout.class);
    batheRlView = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bodyCheckImg = Utils.findRequiredViewAsType(source, R.id.body_check_img, "field 'bodyCheckImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.body_check_rl, "field 'bodyCheckRl' and method 'onViewClicked'");
    target.bodyCheckRl = Utils.castView(view, R.id.body_check_rl, "field 'bodyCheckRl'", RelativeLayout.class);
    bodyCheckRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vaccineImg = Utils.findRequiredViewAsType(source, R.id.vaccine_img, "field 'vaccineImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vaccine_rl, "field 'vaccineRl' and method 'onViewClicked'");
    target.vaccineRl = Utils.castView(view, R.id.vaccine_rl, "field 'vaccineRl'", RelativeLayout.class);
    vaccineRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.in_body, "field 'inBody' and method 'onViewClicked'");
    target.inBody = Utils.castView(view, R.id.in_body, "field 'inBody'", TextView.class);
    inBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_body, "field 'outBody' and method 'onViewClicked'");
    target.outBody = Utils.castView(view, R.id.out_body, "field 'outBody'", TextView.class);
    outBodyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only assigned to fields and get no listener, so taps on them are not routed.
    target.dewormingRl = Utils.findRequiredViewAsType(source, R.id.deworming_rl, "field 'dewormingRl'", RelativeLayout.class);
    target.weightInput = Utils.findRequiredViewAsType(source, R.id.weight_input, "field 'weightInput'", EditText.class);
    target.kgTv = Utils.findRequiredViewAsType(source, R.id.kg_tv, "field 'kgTv'", TextView.class);
    target.weightRl = Utils.findRequiredViewAsType(source, R.id.weight_rl, "field 'weightRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.medical_treatment_rl, "field 'medicalTreatmentRl' and method 'onViewClicked'");
    target.medicalTreatmentRl = Utils.castView(view, R.id.medical_treatment_rl, "field 'medicalTreatmentRl'", RelativeLayout.class);
    medicalTreatmentRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.remarkTxt = Utils.findRequiredViewAsType(source, R.id.remark_txt, "field 'remarkTxt'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.remark_rl, "field 'remarkRl' and method 'onViewClicked'");
    target.remarkRl = Utils.castView(view, R.id.remark_rl, "field 'remarkRl'", RelativeLayout.class);
    remarkRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields so it stops holding the views, then detaches every listener;
   * a second call throws IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HealthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means a repeat call fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.dateTv = null;
    target.dateNext = null;
    target.datePrev = null;
    target.calendar = null;
    target.batheImg = null;
    target.batheRl = null;
    target.bodyCheckImg = null;
    target.bodyCheckRl = null;
    target.vaccineImg = null;
    target.vaccineRl = null;
    target.inBody = null;
    target.outBody = null;
    target.dewormingRl = null;
    target.weightInput = null;
    target.kgTv = null;
    target.weightRl = null;
    target.medicalTreatmentRl = null;
    target.remarkTxt = null;
    target.remarkTv = null;
    target.remarkRl = null;
    target.saveBtn = null;

    batheRlView.setOnClickListener(null);
    batheRlView = null;
    bodyCheckRlView.setOnClickListener(null);
    bodyCheckRlView = null;
    vaccineRlView.setOnClickListener(null);
    vaccineRlView = null;
    inBodyView.setOnClickListener(null);
    inBodyView = null;
    outBodyView.setOnClickListener(null);
    outBodyView = null;
    medicalTreatmentRlView.setOnClickListener(null);
    medicalTreatmentRlView = null;
    remarkRlView.setOnClickListener(null);
    remarkRlView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
  }
}
