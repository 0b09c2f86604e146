/*
 * Connects a DymanicDetailActivity to views in its layout with ButterKnife. The constructor finds
 * each view by id under a root view and stores it in the activity's field, and four image views
 * get click listeners that all call onViewClicked. unbind reverses this by nulling those fields
 * and removing the listeners. The binding is single use: after unbind, target is null and a
 * further unbind throws.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DymanicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a repeated unbind is detected.
   */
  private DymanicDetailActivity target;

  /**
   * Remembers the clickable view so unbind can detach its listener; the three fields after it do
   * the same for the other clickable views.
   */
  private View view2131231533;

  private View view2131231031;

  private View view2131231024;

  private View view2131231028;

  @UiThread
  public DymanicDetailActivity_ViewBinding(DymanicDetailActivity target) {
    // Needs setContentView done beforehand, since every lookup starts from the window's decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DymanicDetailActivity_ViewBinding(final DymanicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.avatar_img, "field 'avatarImg'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date_tv, "field 'dateTv'", TextView.class);
    // Fetched as a plain View and then cast with castView, because the one object is both stored
    // in singleDymanicMenu and kept in view2131231533 for unbind.
    view = Utils.findRequiredView(source, R.id.single_dymanic_menu, "field 'singleDymanicMenu' and method 'onViewClicked'");
    target.singleDymanicMenu = Utils.castView(view, R.id.single_dymanic_menu, "field 'singleDymanicMenu'", ImageView.class);
    view2131231533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Shared handler for all four clickable views; the passed view is the only thing that
        // identifies which one was tapped.
        target.onViewClicked(v);
      }
    });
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
    // A missing image_recycler id, or a view there that is not a RecyclerView, throws an
    // IllegalStateException naming imageRecycler.
    target.imageRecycler = Utils.findRequiredViewAsType(source, R.id.image_recycler, "field 'imageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DymanicDetailActivity target = this.target;
    // A second unbind fails loudly here rather than doing nothing, because the first call already
    // set target to null.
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
    target.imageRecycler = null;

    // Leaves each view without a listener, so a view kept elsewhere no longer holds a reference to
    // the activity through the listener.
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
