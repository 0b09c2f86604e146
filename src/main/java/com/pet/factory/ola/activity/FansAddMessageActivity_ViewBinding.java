/*
 * Connects FansAddMessageActivity's annotated fields to views in its layout, routes clicks on
 * back_img to onViewClicked, and undoes both in unbind. The single-argument constructor looks the
 * views up from the window's decor view, so it only works after setContentView; that is why
 * onCreate calls ButterKnife.bind after it.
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

public class FansAddMessageActivity_ViewBinding implements Unbinder {
  private FansAddMessageActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131230813;

  @UiThread
  public FansAddMessageActivity_ViewBinding(FansAddMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FansAddMessageActivity_ViewBinding(final FansAddMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view is not of the requested
    // type.
    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.fans_recycler, "field 'fansRecycler'", RecyclerView.class);
    target.fansRefresh = Utils.findRequiredViewAsType(source, R.id.fans_refresh, "field 'fansRefresh'", SmartRefreshLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    // The debouncing listener suppresses rapid repeat clicks before calling onViewClicked, so a
    // double tap does not trigger finish twice.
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
    FansAddMessageActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRecycler = null;
    target.fansRefresh = null;
    target.iconImg = null;
    target.errorMsgTv = null;
    target.noMessagePice = null;

    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
