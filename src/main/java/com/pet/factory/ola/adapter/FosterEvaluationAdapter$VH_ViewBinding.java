/*
 * Binds and unbinds the seven views of a FosterEvaluationAdapter.VH row. The constructor looks up
 * each view by id in the row's root view and assigns it to the matching holder field, and unbind
 * clears those fields again. The holder is kept in target between the two calls. Only one unbind
 * may succeed, because it nulls target first and a second call finds it null and throws.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CustomImageView;
import com.pet.factory.ola.view.NineGridViewLayout;
import com.pet.factory.ola.view.StarBar;

public class FosterEvaluationAdapter$VH_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. The constructor sets it and the first unbind nulls it, which
   * is how a repeated unbind is detected.
   */
  private FosterEvaluationAdapter.VH target;

  @UiThread
  public FosterEvaluationAdapter$VH_ViewBinding(FosterEvaluationAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the description string, if source lacks
    // the id or the view has another type. The row layout must therefore contain all seven ids.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.id.nine_grid, "field 'nineGrid'", NineGridViewLayout.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", CustomImageView.class);
    target.evaluationStar = Utils.findRequiredViewAsType(source, R.id.evaluation_star, "field 'evaluationStar'", StarBar.class);
    target.evaluationLevelTv = Utils.findRequiredViewAsType(source, R.id.evaluation_level_tv, "field 'evaluationLevelTv'", TextView.class);
    target.familyName = Utils.findRequiredViewAsType(source, R.id.family_name, "field 'familyName'", TextView.class);
    target.evaluationContent = Utils.findRequiredViewAsType(source, R.id.evaluation_content, "field 'evaluationContent'", TextView.class);
  }

  /**
   * target is read into a local before the field is cleared, so the holder's views can still be
   * nulled after the guard.
   */
  @Override
  @CallSuper
  public void unbind() {
    FosterEvaluationAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.nineGrid = null;
    target.coverImage = null;
    target.evaluationStar = null;
    target.evaluationLevelTv = null;
    target.familyName = null;
    target.evaluationContent = null;
  }
}
