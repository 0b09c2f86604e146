/*
 * Connects SetUserInfoActivity's fields and click handler to its layout. The constructor finds
 * each required view under the source view, casts it into the activity's field, and gives every
 * tappable view a DebouncingOnClickListener that forwards to onViewClicked. Each tappable view is
 * also kept in a private field of this class so unbind can later remove its listener. unbind
 * clears the activity's fields and those listeners, and it throws if the bindings were already
 * cleared.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

/**
 * {@link SetUserInfoActivity} 视图绑定类
 */

public class SetUserInfoActivity_ViewBinding implements Unbinder {

  /**
   * Becomes null in unbind; a null value here is how a repeated unbind is detected.
   */
  private SetUserInfoActivity target;

  /**
   * This field and the nine below each hold one tappable view, and only unbind reads them again.
   */
  private View view2131231471;

  private View view2131230811;

  private View view2131231327;

  private View view2131231529;

  private View view2131231515;

  private View view2131230826;

  private View view2131230885;

  private View view2131230853;

  private View view2131231653;

  private View view2131230813;

  @UiThread
  public SetUserInfoActivity_ViewBinding(SetUserInfoActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUserInfoActivity_ViewBinding(final SetUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the field and method from this text, if the layout lacks the
    // view.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131231471 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on save does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are bound but not tappable are looked up and cast in one call; no extra field is
    // kept for them.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar_img_rl, "field 'avatarImgRl' and method 'onViewClicked'");
    target.avatarImgRl = Utils.castView(view, R.id.avatar_img_rl, "field 'avatarImgRl'", RelativeLayout.class);
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickname_rl, "field 'nicknameRl' and method 'onViewClicked'");
    target.nicknameRl = Utils.castView(view, R.id.nickname_rl, "field 'nicknameRl'", RelativeLayout.class);
    view2131231327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.signature_rl, "field 'signatureRl' and method 'onViewClicked'");
    target.signatureRl = Utils.castView(view, R.id.signature_rl, "field 'signatureRl'", RelativeLayout.class);
    view2131231529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    view2131231515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_rl, "field 'birthdayRl' and method 'onViewClicked'");
    target.birthdayRl = Utils.castView(view, R.id.birthday_rl, "field 'birthdayRl'", RelativeLayout.class);
    view2131230826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.city_rl, "field 'cityRl' and method 'onViewClicked'");
    target.cityRl = Utils.castView(view, R.id.city_rl, "field 'cityRl'", RelativeLayout.class);
    view2131230885 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_password_rl, "field 'updatePasswordRl' and method 'onViewClicked'");
    target.updatePasswordRl = Utils.castView(view, R.id.update_password_rl, "field 'updatePasswordRl'", RelativeLayout.class);
    view2131231653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no field in the activity; only its click listener is attached, which still
    // needs a view reference for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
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
    SetUserInfoActivity target = this.target;
    if (target == null) {
      // A second unbind lands here because target was set to null on the first call.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are reset, so any later call hits the guard above.
    this.target = null;

    target.saveBtn = null;
    target.avatarImg = null;
    target.avatarImgRl = null;
    target.nicknameTv = null;
    target.nicknameRl = null;
    target.signatureTv = null;
    target.signatureRl = null;
    target.sexTv = null;
    target.sexRl = null;
    target.birthdayTv = null;
    target.birthdayRl = null;
    target.cityTv = null;
    target.cityRl = null;
    target.layout = null;
    target.cancelBtn = null;
    target.updatePasswordRl = null;

    // Removing the listener before dropping the reference stops taps from reaching the activity
    // after unbinding.
    view2131231471.setOnClickListener(null);
    view2131231471 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
    view2131231327.setOnClickListener(null);
    view2131231327 = null;
    view2131231529.setOnClickListener(null);
    view2131231529 = null;
    view2131231515.setOnClickListener(null);
    view2131231515 = null;
    view2131230826.setOnClickListener(null);
    view2131230826 = null;
    view2131230885.setOnClickListener(null);
    view2131230885 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131231653.setOnClickListener(null);
    view2131231653 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
