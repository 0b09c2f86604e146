/*
 * Connects the views of the pet-info edit screen to fields of EditPetInfoActivity and sends their
 * clicks to target.onViewClicked. The constructor looks up each view by id under one root view,
 * checks its type and stores it on the target. For each clickable view it also keeps a private
 * reference, so unbind can detach that view's listener later. unbind reverses the work once: it
 * clears the target's fields, removes every listener, and throws if it is called again. The
 * activity's content view must already be set when binding starts, because every lookup is
 * required and a missing id throws.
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
 * Holds the target plus one reference per clickable view; nothing else is shared between the
 * constructor and unbind.
 */
public class EditPetInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set back to null by unbind, which uses the null as its "already
   * unbound" signal.
   */
  private EditPetInfoActivity target;

  /**
   * Each of the twelve view fields from here down holds one clickable view (this one is save_btn),
   * kept only so unbind can remove its listener.
   */
  private View view7f0802ef;

  private View view7f08005b;

  private View view7f08025f;

  private View view7f0802d7;

  private View view7f08031b;

  private View view7f080075;

  private View view7f0803c6;

  private View view7f08006a;

  private View view7f080038;

  private View view7f080346;

  private View view7f080399;

  private View view7f08005d;

  @UiThread
  public EditPetInfoActivity_ViewBinding(EditPetInfoActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPetInfoActivity_ViewBinding(final EditPetInfoActivity target, View source) {
    // Stored before any lookup; unbind later reads the target from this field.
    this.target = target;

    View view;
    // The string is used only in the error message when the id is absent or the view has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.save_btn, "field 'saveBtn' and method 'onViewClicked'");
    target.saveBtn = Utils.castView(view, R.id.save_btn, "field 'saveBtn'", Button.class);
    // Kept for unbind; the local variable view is reused for the next lookup.
    view7f0802ef = view;
    // The debouncing listener drops a second click that arrives while the first is still pending,
    // so a quick double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Display-only view: found and type-checked, but it gets no listener and no private reference.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.avatar_img_rl, "field 'avatarImgRl' and method 'onViewClicked'");
    target.avatarImgRl = Utils.castView(view, R.id.avatar_img_rl, "field 'avatarImgRl'", RelativeLayout.class);
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.nickname_rl, "field 'nicknameRl' and method 'onViewClicked'");
    target.nicknameRl = Utils.castView(view, R.id.nickname_rl, "field 'nicknameRl'", RelativeLayout.class);
    view7f08025f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // remark_rl is clickable here, while its text view remarkTv is bound further down; each lookup
    // stands alone, so the order between them does not matter.
    view = Utils.findRequiredView(source, R.id.remark_rl, "field 'remarkRl' and method 'onViewClicked'");
    target.remarkRl = Utils.castView(view, R.id.remark_rl, "field 'remarkRl'", RelativeLayout.class);
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_rl, "field 'sexRl' and method 'onViewClicked'");
    target.sexRl = Utils.castView(view, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.breedTv = Utils.findRequiredViewAsType(source, R.id.breed_tv, "field 'breedTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.breed_rl, "field 'breedRl' and method 'onViewClicked'");
    target.breedRl = Utils.castView(view, R.id.breed_rl, "field 'breedRl'", RelativeLayout.class);
    view7f080075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weight_rl, "field 'weightRl' and method 'onViewClicked'");
    target.weightRl = Utils.castView(view, R.id.weight_rl, "field 'weightRl'", RelativeLayout.class);
    view7f0803c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.birthdayTv = Utils.findRequiredViewAsType(source, R.id.birthday_tv, "field 'birthdayTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.birthday_rl, "field 'birthdayRl' and method 'onViewClicked'");
    target.birthdayRl = Utils.castView(view, R.id.birthday_rl, "field 'birthdayRl'", RelativeLayout.class);
    view7f08006a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.adopt_rl, "field 'adoptRl' and method 'onViewClicked'");
    target.adoptRl = Utils.castView(view, R.id.adopt_rl, "field 'adoptRl'", RelativeLayout.class);
    view7f080038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // sterilizationTv and adoptTv only show values and get no listener.
    target.sterilizationTv = Utils.findRequiredViewAsType(source, R.id.sterilization_tv, "field 'sterilizationTv'", TextView.class);
    target.adoptTv = Utils.findRequiredViewAsType(source, R.id.adopt_tv, "field 'adoptTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sterilization_rl, "field 'sterilizationRl' and method 'onViewClicked'");
    target.sterilizationRl = Utils.castView(view, R.id.sterilization_rl, "field 'sterilizationRl'", RelativeLayout.class);
    view7f080346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Plain container with no listener; the target can use it as an anchor for pop-up views.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.type_rl, "field 'typeRl' and method 'onViewClicked'");
    target.typeRl = Utils.castView(view, R.id.type_rl, "field 'typeRl'", RelativeLayout.class);
    view7f080399 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // back_img has no field on the target, so only its listener is registered and only the
    // listener is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f08005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPetInfoActivity target = this.target;
    // A second call to unbind reaches this check and throws instead of clearing the same fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the activity even while the remaining
    // lines run.
    this.target = null;

    // After unbind, each bound field on the activity is null, so code that touches these views
    // after unbind will fail on null.
    target.saveBtn = null;
    target.avatarImg = null;
    target.avatarImgRl = null;
    target.nicknameTv = null;
    target.nicknameRl = null;
    target.remarkRl = null;
    target.sexTv = null;
    target.sexRl = null;
    target.breedTv = null;
    target.breedRl = null;
    target.weightTv = null;
    target.weightRl = null;
    target.birthdayTv = null;
    target.birthdayRl = null;
    target.adoptRl = null;
    target.sterilizationTv = null;
    target.adoptTv = null;
    target.sterilizationRl = null;
    target.layout = null;
    target.remarkTv = null;
    target.typeTv = null;
    target.typeRl = null;

    // Each clickable view gets a null listener, because the old anonymous listener refers to the
    // target activity; the reference is then dropped as well.
    view7f0802ef.setOnClickListener(null);
    view7f0802ef = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f08025f.setOnClickListener(null);
    view7f08025f = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
    view7f080075.setOnClickListener(null);
    view7f080075 = null;
    view7f0803c6.setOnClickListener(null);
    view7f0803c6 = null;
    view7f08006a.setOnClickListener(null);
    view7f08006a = null;
    view7f080038.setOnClickListener(null);
    view7f080038 = null;
    view7f080346.setOnClickListener(null);
    view7f080346 = null;
    view7f080399.setOnClickListener(null);
    view7f080399 = null;
    // The back image is handled like the others even though it had no target field.
    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
  }
}
