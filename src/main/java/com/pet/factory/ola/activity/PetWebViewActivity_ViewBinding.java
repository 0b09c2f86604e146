/*
 * Binds PetWebViewActivity's webview field to the WebView with id webview, searching the decor
 * view by default. The lookup throws if the id is missing or is not a WebView. unbind clears the
 * field and throws if called again.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class PetWebViewActivity_ViewBinding implements Unbinder {
  private PetWebViewActivity target;

  @UiThread
  public PetWebViewActivity_ViewBinding(PetWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetWebViewActivity_ViewBinding(final PetWebViewActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
