/*
 * Connects FansOrFollowigActivity's annotated fields, including titleTv, to views in its layout,
 * routes back_img clicks to onViewClicked, and releases both in unbind. The one-argument
 * constructor searches the window's decor view, so the content view must already be set when
 * binding happens.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansOrFollowigActivity_ViewBinding implements Unbinder {
  private FansOrFollowigActivity target;

  /**
   * Held so unbind can remove the click listener from the back view.
   */
  private View view2131230813;

  @UiThread
  public FansOrFollowigActivity_ViewBinding(FansOrFollowigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansOrFollowigActivity_ViewBinding(final FansOrFollowigActivity target, View source) {
    this.target = target;

    View view;
    // Lookups throw if an id is missing or the view has another type; because this screen reuses
    // activity_fans_add_message, title_tv must exist in that layout too.
    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.fans_recycler, "field 'fansRecycler'", RecyclerView.class);
    target.fansRefresh = Utils.findRequiredViewAsType(source, R.id.fans_refresh, "field 'fansRefresh'", SmartRefreshLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    // Debouncing suppresses rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansOrFollowigActivity target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRecycler = null;
    target.fansRefresh = null;
    target.iconImg = null;
    target.errorMsgTv = null;
    target.noMessagePice = null;
    target.titleTv = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
