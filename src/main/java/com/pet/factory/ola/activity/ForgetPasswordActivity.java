/*
 * Starts the password-reset flow. The submit click reads a phone number from the text box bound as
 * password and stops with a toast if it is empty. Otherwise it opens VerifyAcitivity with that
 * number and a type of 2, then closes this screen. createView supplies only empty callbacks, so
 * any presenter results are ignored here.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.presenter.LoginPresenter;

/**
 * Describe: 忘记密码
 */

public class ForgetPasswordActivity extends BaseActivity<LoginView,LoginPresenter> {


    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.submit)
    Button submit;

    private String phone;

    private LoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        return new LoginView() {
            @Override
            public void onSuccess(String message) {

            }

            @Override
            public void onFailure(String message) {

            }
        };
    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        // The field named password is where the phone number is typed on this screen.
        String phone = password.getText().toString();
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this, "电话号码未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VerifyAcitivity.class);
        intent.putExtra("phone",phone);
        // The type extra is set to 2 for VerifyAcitivity.
        intent.putExtra("type",2);

        startActivity(intent);
        // Finishing here means going back from the verify screen skips this one.
        finish();
    }


}
