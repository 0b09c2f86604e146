/*
 * Connects CommentMessageActivity's annotated fields and its back-button handler to the views of a
 * layout, and releases them again. The constructor looks up each view by id and attaches a click
 * listener to back_img that calls onViewClicked. unbind clears the same fields and removes that
 * listener, and it can run only once.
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

public class CommentMessageActivity_ViewBinding implements Unbinder {
  private CommentMessageActivity target;

  private View view7f08005d;

  @UiThread
  public CommentMessageActivity_ViewBinding(CommentMessageActivity target) {
    // Uses the window's decor view as the root in which every view id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentMessageActivity_ViewBinding(final CommentMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // of the given class.
    target.messageRefresh = Utils.findRequiredViewAsType(source, R.id.message_refresh, "field 'messageRefresh'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", RecyclerView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.errorMsgTv = Utils.findRequiredViewAsType(source, R.id.error_msg_tv, "field 'errorMsgTv'", TextView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    // The back-button view is kept so that unbind can remove its click listener later.
    view7f08005d = view;
    // The debouncing listener drops clicks that arrive in quick succession, so one tap does not
    // finish the activity twice.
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
    CommentMessageActivity target = this.target;
    // target is cleared below, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageRefresh = null;
    target.layout = null;
    target.messageRecycler = null;
    target.iconImg = null;
    target.errorMsgTv = null;
    target.noMessagePice = null;

    view7f08005d.setOnClickListener(null);
    view7f08005d = null;
  }
}
