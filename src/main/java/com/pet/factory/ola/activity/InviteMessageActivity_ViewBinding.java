/*
 * Binds six view fields of an InviteMessageActivity to its layout through Butter Knife and sends
 * debounced clicks on back_img to onViewClicked. Each field lookup uses findRequiredViewAsType,
 * which throws if the id is absent or the view has the wrong type, with the description string
 * naming the field. The click view is kept so unbind can detach its listener; unbind nulls every
 * field and may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InviteMessageActivity_ViewBinding implements Unbinder {
  private InviteMessageActivity target;

  /**
   * Held only so unbind can remove the click listener from the back_img view.
   */
  private View view7f08005d;

  @UiThread
  public InviteMessageActivity_ViewBinding(InviteMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteMessageActivity_ViewBinding(final InviteMessageActivity target, View source) {
    this.target = target;

    View view;
    target.inviteRecycler = Utils.findRequiredViewAsType(source, R.id.invite_recycler, "field 'inviteRecycler'", RecyclerView.class);
    target.inviteRefresh = Utils.findRequiredViewAsType(source, R.id.invite_refresh, "field 'inviteRefresh'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    // back_img has no field in the activity, only a click method, so it is looked up without a
    // cast.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view7f08005d = view;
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
    InviteMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the views are cleared, so a second unbind throws above instead of
    // running again.
    this.target = null;

    target.inviteRecycler = null;
    target.inviteRefresh = null;
    target.layout = null;
    target.iconImg = null;
    target.noMessagePice = null;
    target.errorMsgTv = null;

    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
  }
}
