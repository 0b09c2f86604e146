/*
 * Connects VerifyAcitivity's annotated fields to the views in its layout and routes clicks on the
 * timer and login views to onViewClicked. The constructor looks up each required view by id, casts
 * it and stores it on the target. It also keeps the two clickable views here so unbind can detach
 * their listeners. unbind clears the target's fields and those listeners, and may be called only
 * once.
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
import com.pet.factory.ola.view.CodeEditText;
import com.pet.factory.ola.view.VerifyCodeView;

public class VerifyAcitivity_ViewBinding implements Unbinder {
  private VerifyAcitivity target;

  private View timerBtnView;
  private View loginBtnView;

  @UiThread
  public VerifyAcitivity_ViewBinding(VerifyAcitivity target) {
    // Uses the window's decor view as the root to search, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyAcitivity_ViewBinding(final VerifyAcitivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type; the quoted text names the field in that error.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timer_btn, "field 'timerBtn' and method 'onViewClicked'");
    target.timerBtn = Utils.castView(view, R.id.timer_btn, "field 'timerBtn'", TextView.class);
    timerBtnView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from each reaching onViewClicked, which
    // would otherwise send duplicate requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.number1 = Utils.findRequiredViewAsType(source, R.id.number1, "field 'number1'", EditText.class);
    target.number2 = Utils.findRequiredViewAsType(source, R.id.number2, "field 'number2'", EditText.class);
    target.number3 = Utils.findRequiredViewAsType(source, R.id.number3, "field 'number3'", EditText.class);
    target.number4 = Utils.findRequiredViewAsType(source, R.id.number4, "field 'number4'", EditText.class);
    target.number5 = Utils.findRequiredViewAsType(source, R.id.number5, "field 'number5'", EditText.class);
    target.number6 = Utils.findRequiredViewAsType(source, R.id.number6, "field 'number6'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.verifyCodeTv = Utils.findRequiredViewAsType(source, R.id.verify_code_tv, "field 'verifyCodeTv'", VerifyCodeView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", CodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAcitivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.timerBtn = null;
    target.number1 = null;
    target.number2 = null;
    target.number3 = null;
    target.number4 = null;
    target.number5 = null;
    target.number6 = null;
    target.loginBtn = null;
    target.verifyCodeTv = null;
    target.etSmsCode = null;

    // Removing the listeners drops their references to the target, which they captured in the
    // constructor.
    timerBtnView.setOnClickListener(null);
    timerBtnView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
