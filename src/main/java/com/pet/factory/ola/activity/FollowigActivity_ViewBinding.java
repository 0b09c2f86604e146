/*
 * Binds FollowigActivity's views. The constructor fills the activity's recycler, refresh layout
 * and empty-state fields, then hooks the back image to a debouncing listener that calls
 * onViewClicked. Only the back image is kept here, because it is the only view given a listener.
 * unbind nulls those fields and the listener and works once; calling it again throws.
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

public class FollowigActivity_ViewBinding implements Unbinder {
  private FollowigActivity target;

  private View view2131230813;

  @UiThread
  public FollowigActivity_ViewBinding(FollowigActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowigActivity_ViewBinding(final FollowigActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so a layout
    // mismatch fails here instead of later in onCreate.
    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.fans_recycler, "field 'fansRecycler'", RecyclerView.class);
    target.fansRefresh = Utils.findRequiredViewAsType(source, R.id.fans_refresh, "field 'fansRefresh'", SmartRefreshLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowigActivity target = this.target;
    // target is cleared before anything else, so this check makes a repeated unbind fail instead
    // of touching nulled fields.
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
