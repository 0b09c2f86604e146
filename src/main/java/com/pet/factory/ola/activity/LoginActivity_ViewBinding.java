/*
 * Connects LoginActivity's layout views to its eight @BindView fields. Clicks on the login,
 * code-login, forgot-password, agreement text and just-look views go to onViewClicked through
 * debounced listeners. Lookups search beneath the given root and fail at once if an id is absent
 * or has the wrong class. The five click views are also held here, so unbind can remove their
 * listeners after clearing the activity's fields. unbind may be called only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are released and makes a second unbind
   * throw.
   */
  private LoginActivity target;

  /**
   * Kept only for unbind, as are the other four click-view fields.
   */
  private View loginBtnClickView;

  private View verifyLoginClickView;

  private View forgetPasswordClickView;

  private View protocolTvClickView;

  private View justLookBtnClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so setContentView must come first, as LoginActivity.onCreate
    // does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each description string appears in the exception if the view is missing or castView finds
    // another class.
    view = Utils.findRequiredView(source, R.id.acount, "field 'acount'");
    target.acount = Utils.castView(view, R.id.acount, "field 'acount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password, "field 'password'");
    target.password = Utils.castView(view, R.id.password, "field 'password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnClickView = view;
    // The debounced listener ignores extra clicks until the current one completes, so a rapid
    // double tap on login reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.verify_login, "field 'verifyLogin' and method 'onViewClicked'");
    target.verifyLogin = Utils.castView(view, R.id.verify_login, "field 'verifyLogin'", TextView.class);
    verifyLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // protocol_tv gets this listener as well as the link spans that initView sets up;
    // onViewClicked has no case for it.
    view = Utils.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
    target.protocolTv = Utils.castView(view, R.id.protocol_tv, "field 'protocolTv'", TextView.class);
    protocolTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The checkbox is bound as a field only, with no click handling.
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.just_look_btn, "field 'justLookBtn' and method 'onViewClicked'");
    target.justLookBtn = Utils.castView(view, R.id.just_look_btn, "field 'justLookBtn'", Button.class);
    justLookBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on click-view
    // fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acount = null;
    target.password = null;
    target.loginBtn = null;
    target.verifyLogin = null;
    target.forgetPassword = null;
    target.protocolTv = null;
    target.checkbox = null;
    target.justLookBtn = null;

    // Detaching each listener drops the view's reference to the activity held by the anonymous
    // listener.
    loginBtnClickView.setOnClickListener(null);
    loginBtnClickView = null;
    verifyLoginClickView.setOnClickListener(null);
    verifyLoginClickView = null;
    forgetPasswordClickView.setOnClickListener(null);
    forgetPasswordClickView = null;
    protocolTvClickView.setOnClickListener(null);
    protocolTvClickView = null;
    justLookBtnClickView.setOnClickListener(null);
    justLookBtnClickView = null;
  }
}
