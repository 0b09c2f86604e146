/*
 * Looks up the views of an EditUserInfoActivity under a root view, stores them in the activity's
 * fields, and routes clicks on ten of them to the activity's single onViewClicked method; unbind
 * undoes both. For each clickable view the constructor also keeps its own reference in a view
 * field, so unbind can still remove listeners after it has cleared the activity's fields. The
 * constructor must run before unbind, and unbind works only once, since a second call finds target
 * null and throws.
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
 * Implements Unbinder so that whoever holds it can release every binding below with one unbind
 * call.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which marks the bindings as
   * released.
   */
  private EditUserInfoActivity target;

  /**
   * Each view field below holds one clickable view so that unbind can clear its listener; this one
   * holds the save button.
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

  /**
   * Reference to the back image, which has no matching activity field, so this is the only handle
   * unbind has on it.
   */
  private View view2131230813;

  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    // Uses the window's decor view as the root, so any id anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method being bound and goes into the error that
    // findRequiredView raises when the id is not under source.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    // castView checks the found view against Button and reports the same id and field name if the
    // type does not match.
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    view2131231471 = view;
    // Forwards to onViewClicked, which must branch on the clicked view's id, because every
    // listener here calls that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The avatar image is bound by type only; its clicks are handled by the enclosing avatarImgRl
    // row bound next.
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
    // The container gets no click listener, so it has no view field and is skipped by the listener
    // cleanup in unbind.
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
    // Only a click handler is bound for back_img, so no activity field is assigned.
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
    EditUserInfoActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the cleanup makes any later unbind call fail at the check
    // above.
    this.target = null;

    // Nulls every activity field set in the constructor, so the activity no longer refers to the
    // bound views.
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

    // Listeners are removed through the kept view references, because the activity fields were
    // just nulled and back_img never had one.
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
