/*
 * Butter Knife view binding for CommunityChildFragment. The constructor looks up five views by id
 * in the inflated layout and stores them in the fragment's fields. unbind sets those fields back
 * to null. The fragment keeps the returned Unbinder and calls it from onDestroyView.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommunityChildFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and this is how a repeated unbind is detected.
   */
  private CommunityChildFragment target;

  @UiThread
  public CommunityChildFragment_ViewBinding(CommunityChildFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different type, so a layout change fails at bind time.
    target.communityChildRecycler = Utils.findRequiredViewAsType(source, R.id.community_child_recycler, "field 'communityChildRecycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityChildFragment target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.communityChildRecycler = null;
    target.smartRefresh = null;
    target.iconImg = null;
    target.errorMsgTv = null;
    target.noMessagePice = null;
  }
}
