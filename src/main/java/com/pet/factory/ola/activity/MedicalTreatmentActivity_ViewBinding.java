/*
 * Binds MedicalTreatmentActivity's submit button, three text inputs, image RecyclerView and
 * add-image view. Clicks on the button and on the add-image view go to the activity's single
 * onViewClicked(View). Every lookup is required, so a layout that lacks any of these ids throws
 * during construction. unbind clears the fields and both listeners, and throws if it is called
 * again.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MedicalTreatmentActivity_ViewBinding implements Unbinder {
  private MedicalTreatmentActivity target;

  private View view2131231564;

  private View view2131230764;

  @UiThread
  public MedicalTreatmentActivity_ViewBinding(MedicalTreatmentActivity target) {
    // Searches from the decor view so that ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalTreatmentActivity_ViewBinding(final MedicalTreatmentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    view2131231564 = view;
    // Debounced so a quick double tap on submit calls onViewClicked once. This matters because
    // that path saves the record and finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.symptomInput = Utils.findRequiredViewAsType(source, R.id.symptom_input, "field 'symptomInput'", EditText.class);
    target.resultInput = Utils.findRequiredViewAsType(source, R.id.result_input, "field 'resultInput'", EditText.class);
    target.descriptionInput = Utils.findRequiredViewAsType(source, R.id.description_input, "field 'descriptionInput'", EditText.class);
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.add_image, "field 'addImage' and method 'onViewClicked'");
    target.addImage = Utils.castView(view, R.id.add_image, "field 'addImage'", ImageView.class);
    view2131230764 = view;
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
    MedicalTreatmentActivity target = this.target;
    // A second call finds target already null and throws, so each binding is unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.submitBtn = null;
    target.symptomInput = null;
    target.resultInput = null;
    target.descriptionInput = null;
    target.imageRecycler = null;
    target.addImage = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // binding.
    view2131231564.setOnClickListener(null);
    view2131231564 = null;
    view2131230764.setOnClickListener(null);
    view2131230764 = null;
  }
}
