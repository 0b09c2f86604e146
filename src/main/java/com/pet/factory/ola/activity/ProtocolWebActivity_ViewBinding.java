/*
 * Gives ProtocolWebActivity its WebView by looking up id webview under the given root, the
 * window's decor view by default. A missing or wrongly typed view throws at bind time, and unbind
 * nulls the field once, rejecting a repeat call.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class ProtocolWebActivity_ViewBinding implements Unbinder {
  private ProtocolWebActivity target;

  @UiThread
  public ProtocolWebActivity_ViewBinding(ProtocolWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolWebActivity_ViewBinding(final ProtocolWebActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
