/*
 * Wires MessageFragment to its layout. It looks up each required view by id, stores it in the
 * fragment's fields, and routes clicks on six views to onViewClicked through debouncing listeners.
 * References to the clickable views are kept here, so unbind can detach their listeners after
 * nulling the fragment's fields. The constructor runs once for each view creation, and a second
 * unbind throws.
 */
package com.pet.factory.ola.fragment;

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

public class MessageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared marker.
   */
  private MessageFragment target;

  /**
   * Kept so unbind can remove the click listener; train_ll and foster_ll have no fragment field,
   * so trainLlView and fosterLlView are their only references here.
   */
  private View inviteMessageView;
  private View answerMessageView;
  private View favoriteMessageView;
  private View fansMessageView;
  private View trainLlView;
  private View fosterLlView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView then checks
    // that the view is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.invite_message, "field 'inviteMessage' and method 'onViewClicked'");
    target.inviteMessage = Utils.castView(view, R.id.invite_message, "field 'inviteMessage'", LinearLayout.class);
    inviteMessageView = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one, so a double tap does not
    // open the detail screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view, so onViewClicked can switch on its id; target is
        // final so the anonymous class can capture it.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_message, "field 'answerMessage' and method 'onViewClicked'");
    target.answerMessage = Utils.castView(view, R.id.answer_message, "field 'answerMessage'", LinearLayout.class);
    answerMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.favorite_message, "field 'favoriteMessage' and method 'onViewClicked'");
    target.favoriteMessage = Utils.castView(view, R.id.favorite_message, "field 'favoriteMessage'", LinearLayout.class);
    favoriteMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_message, "field 'fansMessage' and method 'onViewClicked'");
    target.fansMessage = Utils.castView(view, R.id.fans_message, "field 'fansMessage'", LinearLayout.class);
    fansMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound by id and type only, with no listeners attached.
    target.messageRecycler = Utils.findRequiredViewAsType(source, R.id.message_recycler, "field 'messageRecycler'", RecyclerView.class);
    target.inviteMessageNumber = Utils.findRequiredViewAsType(source, R.id.invite_message_number, "field 'inviteMessageNumber'", TextView.class);
    target.answerMessageNumber = Utils.findRequiredViewAsType(source, R.id.answer_message_number, "field 'answerMessageNumber'", TextView.class);
    target.fansMessageNumber = Utils.findRequiredViewAsType(source, R.id.fans_message_number, "field 'fansMessageNumber'", TextView.class);
    target.iconImg = Utils.findRequiredViewAsType(source, R.id.icon_img, "field 'iconImg'", ImageView.class);
    target.noMessagePice = Utils.findRequiredViewAsType(source, R.id.no_message_pice, "field 'noMessagePice'", RelativeLayout.class);
    target.trainMessageIcon = Utils.findRequiredViewAsType(source, R.id.train_message_icon, "field 'trainMessageIcon'", ImageView.class);
    target.fosterMessageIcon = Utils.findRequiredViewAsType(source, R.id.foster_message_icon, "field 'fosterMessageIcon'", ImageView.class);
    // This id has no field in the fragment, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.train_ll, "method 'onViewClicked'");
    trainLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foster_ll, "method 'onViewClicked'");
    fosterLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds target already null and throws, so the release runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteMessage = null;
    target.answerMessage = null;
    target.favoriteMessage = null;
    target.fansMessage = null;
    target.messageRecycler = null;
    target.inviteMessageNumber = null;
    target.answerMessageNumber = null;
    target.fansMessageNumber = null;
    target.iconImg = null;
    target.noMessagePice = null;
    target.trainMessageIcon = null;
    target.fosterMessageIcon = null;

    // Listeners are detached after the fields are cleared, so a later click on these views no
    // longer reaches the fragment.
    inviteMessageView.setOnClickListener(null);
    inviteMessageView = null;
    answerMessageView.setOnClickListener(null);
    answerMessageView = null;
    favoriteMessageView.setOnClickListener(null);
    favoriteMessageView = null;
    fansMessageView.setOnClickListener(null);
    fansMessageView = null;
    trainLlView.setOnClickListener(null);
    trainLlView = null;
    fosterLlView.setOnClickListener(null);
    fosterLlView = null;
  }
}
