/*
 * Connects VerifyLoginActivity's phone field, login button and account-login text to its layout,
 * and sends clicks on the last two to onViewClicked. The two clickable views are kept here so
 * unbind can remove their listeners after clearing the target's fields. A second unbind throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class VerifyLoginActivity_ViewBinding implements Unbinder {
  private VerifyLoginActivity target;

  private View loginBtnView;
  private View acountLoginView;

  @UiThread
  public VerifyLoginActivity_ViewBinding(VerifyLoginActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyLoginActivity_ViewBinding(final VerifyLoginActivity target, View source) {
    this.target = target;

    View view;
    target.acount = Utils.findRequiredViewAsType(source, R.id.acount, "field 'acount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    // Clicks pass through DebouncingOnClickListener, so rapid repeated taps do not each start
    // VerifyAcitivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reuses the local view variable; the login button stays reachable through loginBtnView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.acount_login, "field 'acountLogin' and method 'onViewClicked'");
    target.acountLogin = Utils.castView(view, R.id.acount_login, "field 'acountLogin'", TextView.class);
    acountLoginView = view;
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
    VerifyLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acount = null;
    target.loginBtn = null;
    target.acountLogin = null;

    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    acountLoginView.setOnClickListener(null);
    acountLoginView = null;
  }
}
