/*
 * Connects TrainerDetailActivity to its layout. Five views are stored in the activity's fields,
 * and the call, show-number and back views send their clicks to onViewClicked. unbind nulls the
 * fields, removes the three listeners and throws if it is called a second time.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class TrainerDetailActivity_ViewBinding implements Unbinder {
  private TrainerDetailActivity target;

  private View callBtnView;
  private View lookTelBtnView;
  private View backImgView;

  @UiThread
  public TrainerDetailActivity_ViewBinding(TrainerDetailActivity target) {
    // The decor view root means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainerDetailActivity_ViewBinding(final TrainerDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not of the given type, and the message names the
    // field.
    target.trainerName = Utils.findRequiredViewAsType(source, R.id.trainer_name, "field 'trainerName'", TextView.class);
    target.coverImage = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'coverImage'", ImageView.class);
    target.trainerDesTv = Utils.findRequiredViewAsType(source, R.id.trainer_des_tv, "field 'trainerDesTv'", TextView.class);
    // call_btn both fills a field and gets a click listener, so one lookup serves both, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onViewClicked'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", Button.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_tel_btn, "field 'lookTelBtn' and method 'onViewClicked'");
    target.lookTelBtn = Utils.castView(view, R.id.look_tel_btn, "field 'lookTelBtn'", Button.class);
    lookTelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no activity field; the binder keeps it only for unbinding.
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
    TrainerDetailActivity target = this.target;
    // Detects a repeated unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trainerName = null;
    target.coverImage = null;
    target.trainerDesTv = null;
    target.callBtn = null;
    target.lookTelBtn = null;

    // Each listener is removed so it no longer references the activity, and then the binder drops
    // the view.
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    lookTelBtnView.setOnClickListener(null);
    lookTelBtnView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
