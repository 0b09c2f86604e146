/*
 * Links a MessageAdapter.VH to the four views of its row and later detaches them. The constructor
 * fills the holder's fields from the row view by id. unbind clears those fields and the stored
 * holder, so calling it twice fails.
 */
package com.pet.factory.ola.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class MessageAdapter$VH_ViewBinding implements Unbinder {
  private MessageAdapter.VH target;

  @UiThread
  public MessageAdapter$VH_ViewBinding(MessageAdapter.VH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row or its view is not of the given
    // class; the quoted field name goes into that error message.
    target.messageSource = Utils.findRequiredViewAsType(source, R.id.message_source, "field 'messageSource'", TextView.class);
    target.messageTime = Utils.findRequiredViewAsType(source, R.id.message_time, "field 'messageTime'", TextView.class);
    target.messageBody = Utils.findRequiredViewAsType(source, R.id.message_body, "field 'messageBody'", TextView.class);
    target.messageIcon = Utils.findRequiredViewAsType(source, R.id.message_icon, "field 'messageIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.VH target = this.target;
    // A null target means unbind already ran, so a repeated call throws instead of clearing the
    // holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageSource = null;
    target.messageTime = null;
    target.messageBody = null;
    target.messageIcon = null;
  }
}
