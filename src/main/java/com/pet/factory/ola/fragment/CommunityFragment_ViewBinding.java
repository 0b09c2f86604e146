/*
 * Butter Knife view binding for CommunityFragment. It stores five views into the fragment's fields
 * and routes clicks on three of them (avatar, search box, question button) to the fragment's
 * onViewClicked. It keeps its own references to those three views so unbind can detach their click
 * listeners after clearing the fragment's fields.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CommunityFragment_ViewBinding implements Unbinder {
  private CommunityFragment target;

  /**
   * Held only so unbind can remove the click listeners after the fragment's fields are cleared.
   */
  private View petAvatarImgView;
  private View searchInputView;
  private View qnaBtnView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; castView then checks the type separately so
    // the field and the click handler share one lookup.
    view = Utils.findRequiredView(source, R.id.pet_avatar_img, "field 'petAvatarImg' and method 'onViewClicked'");
    target.petAvatarImg = Utils.castView(view, R.id.pet_avatar_img, "field 'petAvatarImg'", CircleImageView.class);
    petAvatarImgView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", TextView.class);
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.QNA_btn, "field 'QNABtn' and method 'onViewClicked'");
    target.QNABtn = Utils.castView(view, R.id.QNA_btn, "field 'QNABtn'", TextView.class);
    qnaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.magicCommunity = Utils.findRequiredViewAsType(source, R.id.magic_community, "field 'magicCommunity'", MagicIndicator.class);
    target.communityViewpager = Utils.findRequiredViewAsType(source, R.id.community_viewpager, "field 'communityViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // Clearing target first means any second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.petAvatarImg = null;
    target.searchInput = null;
    target.QNABtn = null;
    target.magicCommunity = null;
    target.communityViewpager = null;

    // Removing the listeners drops the anonymous classes that still reference the fragment.
    petAvatarImgView.setOnClickListener(null);
    petAvatarImgView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    qnaBtnView.setOnClickListener(null);
    qnaBtnView = null;
  }
}
