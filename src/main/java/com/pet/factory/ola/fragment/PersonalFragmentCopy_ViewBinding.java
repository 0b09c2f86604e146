/*
 * Links PersonalFragmentCopy's view fields to the views in its layout and sends clicks on five of
 * them to onViewClicked; unbind undoes both. ButterKnife.bind in the fragment's onCreateView
 * creates this object and returns it as the Unbinder that onDestroyView calls. Each lookup is
 * required: a missing id or a view of the wrong type throws an error naming the field, so the
 * layout and the field types must stay in step.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.JudgeNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the target fragment and the five clickable views, so unbind can clear the fields and the
 * listeners it set.
 */
public class PersonalFragmentCopy_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private PersonalFragmentCopy target;

  /**
   * These five fields hold, in order, the views for setting_btn, avatar_img, concerns_number_ll,
   * fans_number_ll and my_pet_rl, each of which got a click listener.
   */
  private View view2131231513;

  private View view2131230809;

  private View view2131230921;

  private View view2131231071;

  private View view2131231316;

  /**
   * Must run on the UI thread, because it reads views and sets listeners on them.
   */
  @UiThread
  public PersonalFragmentCopy_ViewBinding(final PersonalFragmentCopy target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", ImageView.class);
    view2131231513 = view;
    // A debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a double tap does not start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatarImg' and method 'onViewClicked'");
    target.avatarImg = Utils.castView(view, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in a single call, and no reference to them
    // is kept here.
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.concernsNumber = Utils.findRequiredViewAsType(source, R.id.concerns_number, "field 'concernsNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.concerns_number_ll, "field 'concernsNumberLl' and method 'onViewClicked'");
    target.concernsNumberLl = Utils.castView(view, R.id.concerns_number_ll, "field 'concernsNumberLl'", LinearLayout.class);
    view2131230921 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fans_number_ll, "field 'fansNumberLl' and method 'onViewClicked'");
    target.fansNumberLl = Utils.castView(view, R.id.fans_number_ll, "field 'fansNumberLl'", LinearLayout.class);
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.draftBoxNumber = Utils.findRequiredViewAsType(source, R.id.draft_box_number, "field 'draftBoxNumber'", TextView.class);
    target.draftBoxNumberLl = Utils.findRequiredViewAsType(source, R.id.draft_box_number_ll, "field 'draftBoxNumberLl'", LinearLayout.class);
    target.petRecycler = Utils.findRequiredViewAsType(source, R.id.pet_recycler, "field 'petRecycler'", RecyclerView.class);
    target.personalViewpager = Utils.findRequiredViewAsType(source, R.id.personal_viewpager, "field 'personalViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.my_pet_rl, "field 'myPetRl' and method 'onViewClicked'");
    target.myPetRl = Utils.castView(view, R.id.my_pet_rl, "field 'myPetRl'", RelativeLayout.class);
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.popTop = Utils.findRequiredViewAsType(source, R.id.pop_top, "field 'popTop'", LinearLayout.class);
    target.indicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'indicatorView'", MagicIndicator.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalFragmentCopy target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so a call made while this one is still running also
    // throws.
    this.target = null;

    target.settingBtn = null;
    target.avatarImg = null;
    target.nicknameTv = null;
    target.signatureTv = null;
    target.concernsNumber = null;
    target.concernsNumberLl = null;
    target.fansNumber = null;
    target.fansNumberLl = null;
    target.draftBoxNumber = null;
    target.draftBoxNumberLl = null;
    target.petRecycler = null;
    target.personalViewpager = null;
    target.myPetRl = null;
    target.popTop = null;
    target.indicatorView = null;
    target.scrollView = null;
    target.buttonBarLayout = null;
    target.toolbar = null;

    // Removing the listeners keeps the views from holding callbacks that still reference the
    // fragment.
    view2131231513.setOnClickListener(null);
    view2131231513 = null;
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
    view2131230921.setOnClickListener(null);
    view2131230921 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
  }
}
