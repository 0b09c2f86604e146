/*
 * Connects a PersonalFragment to its layout. The constructor fills seven of the fragment's fields
 * with views found in source and puts a debouncing click listener on thirteen views. Every
 * listener calls target.onViewClicked with the clicked view, so the fragment tells them apart by
 * that view. Each clicked view is also kept in a field here, so unbind can remove its listener and
 * drop the references on both sides. A second unbind throws.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  private PersonalFragment target;

  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View avatarImgView;
  private View settingBtnView;
  private View allOrderImgView;
  private View concernsNumberLlView;
  private View fansNumberLlView;
  private View myPetRlView;
  private View feedbackRlView;
  private View trainerRlView;
  private View confirmingImgView;
  private View conplatingImgView;
  private View petFosterRlView;
  private View evalatingImgView;
  /**
   * Holds the R.id.verified_tv view; like the fields above, it exists only so unbind can remove
   * the listener.
   */
  private View view2131231670View;

  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; its value is copied into the matching holder field before
    // the next lookup overwrites it.
    View view;
    target.concernsNumber = Utils.findRequiredViewAsType(source, R.id.concerns_number, "field 'concernsNumber'", TextView.class);
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    // Found untyped first, so the same view can be stored in a field and given a listener;
    // castView then throws if it is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onViewClicked'");
    target.avatarImg = Utils.castView(view, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    avatarImgView = view;
    // The listener captures the final constructor parameter, not this.target, so it would keep
    // calling the fragment after unbind if it stayed attached. Removing it in unbind prevents
    // that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookups: these views get no listener.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.petRecycler = Utils.findRequiredViewAsType(source, R.id.pet_recycler, "field 'petRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", ImageView.class);
    settingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views get a listener only. No fragment field receives them, so the fragment
    // reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.all_order_img, "method 'onViewClicked'");
    allOrderImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.concerns_number_ll, "method 'onViewClicked'");
    concernsNumberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_number_ll, "method 'onViewClicked'");
    fansNumberLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_pet_rl, "method 'onViewClicked'");
    myPetRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_rl, "method 'onViewClicked'");
    feedbackRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.trainer_rl, "method 'onViewClicked'");
    trainerRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirming_img, "method 'onViewClicked'");
    confirmingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.conplating_img, "method 'onViewClicked'");
    conplatingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pet_foster_rl, "method 'onViewClicked'");
    petFosterRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.evalating_img, "method 'onViewClicked'");
    evalatingImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.verified_tv, "method 'onViewClicked'");
    view2131231670View = view;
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
    PersonalFragment target = this.target;
    // Clearing this.target before anything else makes a repeated call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the seven fields set in the constructor are nulled on the fragment; the other eleven
    // clicked views were never stored there.
    target.concernsNumber = null;
    target.fansNumber = null;
    target.avatarImg = null;
    target.nicknameTv = null;
    target.signatureTv = null;
    target.petRecycler = null;
    target.settingBtn = null;

    // Each listener is set to null before its holder field is dropped, because once the holder is
    // null the view can no longer be reached here to detach it.
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
    allOrderImgView.setOnClickListener(null);
    allOrderImgView = null;
    concernsNumberLlView.setOnClickListener(null);
    concernsNumberLlView = null;
    fansNumberLlView.setOnClickListener(null);
    fansNumberLlView = null;
    myPetRlView.setOnClickListener(null);
    myPetRlView = null;
    feedbackRlView.setOnClickListener(null);
    feedbackRlView = null;
    trainerRlView.setOnClickListener(null);
    trainerRlView = null;
    confirmingImgView.setOnClickListener(null);
    confirmingImgView = null;
    conplatingImgView.setOnClickListener(null);
    conplatingImgView = null;
    petFosterRlView.setOnClickListener(null);
    petFosterRlView = null;
    evalatingImgView.setOnClickListener(null);
    evalatingImgView = null;
    view2131231670View.setOnClickListener(null);
    view2131231670View = null;
  }
}
