/*
 * Connects TrainPublishEvaluationActivity to its layout. Four views are stored in the activity's
 * fields, and the back, publish and add-picture views forward their clicks to onViewClicked, which
 * switches on the view id. unbind clears the fields and listeners and may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.MyGridView;
import com.pet.factory.ola.view.StarBar;

public class TrainPublishEvaluationActivity_ViewBinding implements Unbinder {
  private TrainPublishEvaluationActivity target;

  private View backImgView;
  private View publishBtnView;
  private View addEvaluationImgView;

  @UiThread
  public TrainPublishEvaluationActivity_ViewBinding(TrainPublishEvaluationActivity target) {
    // Searches from the window's decor view, so setContentView must run first; the activity binds
    // right after setting its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainPublishEvaluationActivity_ViewBinding(final TrainPublishEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.evaluationStar = Utils.findRequiredViewAsType(source, R.id.evaluation_star, "field 'evaluationStar'", StarBar.class);
    target.evaluationLevelTv = Utils.findRequiredViewAsType(source, R.id.evaluation_level_tv, "field 'evaluationLevelTv'", TextView.class);
    target.fosterEvaluationEt = Utils.findRequiredViewAsType(source, R.id.foster_evaluation_et, "field 'fosterEvaluationEt'", EditText.class);
    target.addImgGrid = Utils.findRequiredViewAsType(source, R.id.add_img_grid, "field 'addImgGrid'", MyGridView.class);
    // Click-only views get no activity field; the binder keeps them only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publish_btn, "method 'onViewClicked'");
    publishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_evaluation_img, "method 'onViewClicked'");
    addEvaluationImgView = view;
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
    TrainPublishEvaluationActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at views once bindings are cleared.
    target.evaluationStar = null;
    target.evaluationLevelTv = null;
    target.fosterEvaluationEt = null;
    target.addImgGrid = null;

    // Clearing each listener releases the anonymous listener's hold on the activity before the
    // view reference is dropped.
    backImgView.setOnClickListener(null);
    backImgView = null;
    publishBtnView.setOnClickListener(null);
    publishBtnView = null;
    addEvaluationImgView.setOnClickListener(null);
    addEvaluationImgView = null;
  }
}
