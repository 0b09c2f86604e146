/*
 * Connects HomePageFragment's annotated fields and its click method to the views under a root
 * view; an instance is what ButterKnife.bind returns in onCreateView. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it. For the seven ids tied to
 * onViewClicked, it also keeps the view and installs a DebouncingOnClickListener that forwards to
 * target.onViewClicked. unbind reverses all of this: it nulls every bound field, removes the
 * listeners and drops the kept views. The fragment calls unbind from onDestroyView.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.banner.BannerLayout;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.ViewsFlipper;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind runs, which is how a second unbind is detected.
   */
  private HomePageFragment target;

  /**
   * The seven view fields are kept only so unbind can remove their click listeners.
   */
  private View petAvatarImgView;
  private View newHandsHelpView;
  private View feedingGuidanceView;
  private View dailyTrainingView;
  private View diseaseSelfExaminationView;
  private View seeMoreQNAView;
  private View seeMoreEncyclopediaView;

  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming this description when the id is absent from the
    // inflated layout.
    view = Utils.findRequiredView(source, R.id.pet_avatar_img, "field 'petAvatarImg' and method 'onViewClicked'");
    // castView checks that the found view really is a CircleImageView before assigning it to the
    // field.
    target.petAvatarImg = Utils.castView(view, R.id.pet_avatar_img, "field 'petAvatarImg'", CircleImageView.class);
    petAvatarImgView = view;
    // The debouncing listener suppresses repeated clicks in quick succession, so a double tap
    // opens one activity, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // search_input gets no click binding here; the fragment attaches its own touch listener to it.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", TextView.class);
    target.imageBanner = Utils.findRequiredViewAsType(source, R.id.image_banner, "field 'imageBanner'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.new_hands_help, "field 'newHandsHelp' and method 'onViewClicked'");
    target.newHandsHelp = Utils.castView(view, R.id.new_hands_help, "field 'newHandsHelp'", LinearLayout.class);
    newHandsHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.feeding_guidance, "field 'feedingGuidance' and method 'onViewClicked'");
    target.feedingGuidance = Utils.castView(view, R.id.feeding_guidance, "field 'feedingGuidance'", LinearLayout.class);
    feedingGuidanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_training, "field 'dailyTraining' and method 'onViewClicked'");
    target.dailyTraining = Utils.castView(view, R.id.daily_training, "field 'dailyTraining'", LinearLayout.class);
    dailyTrainingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disease_self_examination, "field 'diseaseSelfExamination' and method 'onViewClicked'");
    target.diseaseSelfExamination = Utils.castView(view, R.id.disease_self_examination, "field 'diseaseSelfExamination'", LinearLayout.class);
    diseaseSelfExaminationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_more_QNA, "field 'seeMoreQNA' and method 'onViewClicked'");
    target.seeMoreQNA = Utils.castView(view, R.id.see_more_QNA, "field 'seeMoreQNA'", TextView.class);
    seeMoreQNAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // answer_rv is bound as a BannerLayout, matching the fragment's field type.
    target.answerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'answerRv'", BannerLayout.class);
    view = Utils.findRequiredView(source, R.id.see_more_encyclopedia, "field 'seeMoreEncyclopedia' and method 'onViewClicked'");
    target.seeMoreEncyclopedia = Utils.castView(view, R.id.see_more_encyclopedia, "field 'seeMoreEncyclopedia'", TextView.class);
    seeMoreEncyclopediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.encyclopediaRecycler = Utils.findRequiredViewAsType(source, R.id.encyclopedia_recycler, "field 'encyclopediaRecycler'", RecyclerView.class);
    target.flipperTxt = Utils.findRequiredViewAsType(source, R.id.flipper_txt, "field 'flipperTxt'", ViewsFlipper.class);
    target.dynamicBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_banner, "field 'dynamicBanner'", BannerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind twice throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure later in this method still marks the bindings as
    // released.
    this.target = null;

    target.petAvatarImg = null;
    target.searchInput = null;
    target.imageBanner = null;
    target.newHandsHelp = null;
    target.feedingGuidance = null;
    target.dailyTraining = null;
    target.diseaseSelfExamination = null;
    target.seeMoreQNA = null;
    target.answerRv = null;
    target.seeMoreEncyclopedia = null;
    target.encyclopediaRecycler = null;
    target.flipperTxt = null;
    target.dynamicBanner = null;

    // Removing each listener drops its reference back to target, so the fragment is not kept alive
    // through its old views.
    petAvatarImgView.setOnClickListener(null);
    petAvatarImgView = null;
    newHandsHelpView.setOnClickListener(null);
    newHandsHelpView = null;
    feedingGuidanceView.setOnClickListener(null);
    feedingGuidanceView = null;
    dailyTrainingView.setOnClickListener(null);
    dailyTrainingView = null;
    diseaseSelfExaminationView.setOnClickListener(null);
    diseaseSelfExaminationView = null;
    seeMoreQNAView.setOnClickListener(null);
    seeMoreQNAView = null;
    seeMoreEncyclopediaView.setOnClickListener(null);
    seeMoreEncyclopediaView = null;
  }
}
