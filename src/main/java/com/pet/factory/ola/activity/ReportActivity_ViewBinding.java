/*
 * Binds ReportActivity's reportTv and submitBtn fields, sends clicks on those two views and on the
 * back image to onViewClicked, and reverses this in unbind. Each view is found under the given
 * root, cast where a field holds it, and kept in a local field so unbind can remove its listener.
 * unbind may be called only once, and a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View reportTvView;
  private View submitBtnView;
  private View backImgView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // The search root is the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.report_tv, "field 'reportTv' and method 'onViewClicked'");
    target.reportTv = Utils.castView(view, R.id.report_tv, "field 'reportTv'", EditText.class);
    reportTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
    target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no field on the activity, so this local reference is the only way unbind can
    // reach it.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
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
    ReportActivity target = this.target;
    // A second unbind throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportTv = null;
    target.submitBtn = null;

    // These steps run after the target fields are nulled, which is why the views are kept in this
    // object.
    reportTvView.setOnClickListener(null);
    reportTvView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
