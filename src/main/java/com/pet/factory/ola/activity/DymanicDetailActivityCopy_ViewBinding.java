/*
 * Binds views of a DymanicDetailActivityCopy to its fields through ButterKnife, looking each one
 * up by id under one root view, and routes clicks on four of them to the activity's onViewClicked.
 * The constructor fills the fields and keeps the four clickable views. unbind nulls the fields and
 * detaches those listeners. unbind works only once, since the second call finds target already
 * null and throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustonImageSwitcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DymanicDetailActivityCopy_ViewBinding implements Unbinder {
  /**
   * Also serves as the bound flag: unbind sets it to null, and a null here means the bindings are
   * already cleared.
   */
  private DymanicDetailActivityCopy target;

  /**
   * Kept only so unbind can remove this view's click listener; the other three View fields serve
   * the same purpose.
   */
  private View view2131231533;

  private View view2131231031;

  private View view2131231024;

  private View view2131231028;

  @UiThread
  public DymanicDetailActivityCopy_ViewBinding(DymanicDetailActivityCopy target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DymanicDetailActivityCopy_ViewBinding(final DymanicDetailActivityCopy target, View source) {
    this.target = target;

    View view;
    // The quoted text only feeds the exception Utils throws when the id is missing or the view has
    // another type, so a layout mismatch fails here at bind time.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.single_dymanic_menu, "field 'singleDymanicMenu' and method 'onViewClicked'");
    target.singleDymanicMenu = Utils.castView(view, R.id.single_dymanic_menu, "field 'singleDymanicMenu'", ImageView.class);
    view2131231533 = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread
    // after a handled click, so a fast double tap usually reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // All four clickable views call the same onViewClicked with the tapped view, so that method
    // must tell them apart by its argument.
    view = Utils.findRequiredView(source, R.id.dynamic_like, "field 'dynamicLike' and method 'onViewClicked'");
    target.dynamicLike = Utils.castView(view, R.id.dynamic_like, "field 'dynamicLike'", ImageView.class);
    view2131231031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_comment, "field 'dynamicComment' and method 'onViewClicked'");
    target.dynamicComment = Utils.castView(view, R.id.dynamic_comment, "field 'dynamicComment'", ImageView.class);
    view2131231024 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dynamic_favorite, "field 'dynamicFavorite' and method 'onViewClicked'");
    target.dynamicFavorite = Utils.castView(view, R.id.dynamic_favorite, "field 'dynamicFavorite'", ImageView.class);
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.commentTatol = Utils.findRequiredViewAsType(source, R.id.comment_tatol, "field 'commentTatol'", TextView.class);
    target.commentRecycler = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'commentRecycler'", RecyclerView.class);
    target.commentRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'commentRefresh'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.imageIndex = Utils.findRequiredViewAsType(source, R.id.image_index, "field 'imageIndex'", TextView.class);
    target.imageSwitcher = Utils.findRequiredViewAsType(source, R.id.image_switcher, "field 'imageSwitcher'", CustonImageSwitcher.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DymanicDetailActivityCopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImg = null;
    target.userName = null;
    target.dateTv = null;
    target.singleDymanicMenu = null;
    target.dynamicLike = null;
    target.dynamicComment = null;
    target.dynamicFavorite = null;
    target.titleTv = null;
    target.commentTatol = null;
    target.commentRecycler = null;
    target.commentRefresh = null;
    target.layout = null;
    target.imageIndex = null;
    target.imageSwitcher = null;

    // Removing the listeners drops each view's link to an anonymous listener that holds target, so
    // a view that outlives the activity does not keep it reachable.
    view2131231533.setOnClickListener(null);
    view2131231533 = null;
    view2131231031.setOnClickListener(null);
    view2131231031 = null;
    view2131231024.setOnClickListener(null);
    view2131231024 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
  }
}
