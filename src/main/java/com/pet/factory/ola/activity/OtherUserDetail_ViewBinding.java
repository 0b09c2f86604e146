/*
 * Links OtherUserDetail's bound fields and its onViewClicked handler to views in the layout, and
 * clears them again in unbind. The two-argument constructor looks up each id under source, failing
 * when a required view is missing or has the wrong type. The three clickable views share one
 * handler, and their View references are kept so unbind can detach those listeners. unbind works
 * once per instance; a second call throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.JudgeNestedScrollView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OtherUserDetail_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks this binding as cleared.
   */
  private OtherUserDetail target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View attentionBtnView;
  private View ivBackView;
  private View ivMenuView;

  @UiThread
  public OtherUserDetail_ViewBinding(OtherUserDetail target) {
    // Uses the window decor view as the search root, so the content view must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherUserDetail_ViewBinding(final OtherUserDetail target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.attention_btn, "field 'attentionBtn' and method 'onViewClicked'");
    target.attentionBtn = Utils.castView(view, R.id.attention_btn, "field 'attentionBtn'", Button.class);
    attentionBtnView = view;
    // The debouncing listener filters a rapid repeat click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.sexImg = Utils.findRequiredViewAsType(source, R.id.sex_img, "field 'sexImg'", ImageView.class);
    target.signatureTv = Utils.findRequiredViewAsType(source, R.id.signature_tv, "field 'signatureTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.age_tv, "field 'ageTv'", TextView.class);
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.concernsNumber = Utils.findRequiredViewAsType(source, R.id.concerns_number, "field 'concernsNumber'", TextView.class);
    target.concernsNumberLl = Utils.findRequiredViewAsType(source, R.id.concerns_number_ll, "field 'concernsNumberLl'", LinearLayout.class);
    target.fansNumber = Utils.findRequiredViewAsType(source, R.id.fans_number, "field 'fansNumber'", TextView.class);
    target.fansNumberLl = Utils.findRequiredViewAsType(source, R.id.fans_number_ll, "field 'fansNumberLl'", LinearLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", JudgeNestedScrollView.class);
    // Back and menu go to the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbarUsername = Utils.findRequiredViewAsType(source, R.id.toolbar_username, "field 'toolbarUsername'", TextView.class);
    target.buttonBarLayout = Utils.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_menu, "field 'ivMenu' and method 'onViewClicked'");
    target.ivMenu = Utils.castView(view, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    ivMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserDetail target = this.target;
    // A second unbind fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views.
    target.ivHeader = null;
    target.attentionBtn = null;
    target.ivAvatar = null;
    target.titleTv = null;
    target.sexImg = null;
    target.signatureTv = null;
    target.ageTv = null;
    target.cityTv = null;
    target.concernsNumber = null;
    target.concernsNumberLl = null;
    target.fansNumber = null;
    target.fansNumberLl = null;
    target.indicator = null;
    target.viewPager = null;
    target.scrollView = null;
    target.ivBack = null;
    target.toolbarUsername = null;
    target.buttonBarLayout = null;
    target.ivMenu = null;
    target.toolbar = null;

    // Removing the listeners ends the views' references back to the activity.
    attentionBtnView.setOnClickListener(null);
    attentionBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMenuView.setOnClickListener(null);
    ivMenuView = null;
  }
}
