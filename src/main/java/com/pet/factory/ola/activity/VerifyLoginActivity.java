/*
 * Collects a phone number and hands it to VerifyAcitivity with type 1 for SMS login, or opens
 * LoginActivity for account-and-password login. It attaches a LoginPresenter whose view callbacks
 * do nothing, and nothing shown here calls that presenter.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.presenter.LoginPresenter;

public class VerifyLoginActivity extends BaseActivity<LoginView,LoginPresenter> {

    @BindView(R.id.acount)
    EditText acount;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.acount_login)
    TextView acountLogin;

    private LoginPresenter presenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verity_login);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        // Both callbacks are empty, so any result the presenter reports is ignored here.
        return new LoginView() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }

    @OnClick({R.id.login_btn, R.id.acount_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                getVeify();
                break;
            // The account-login screen opens on top without finishing this one, so pressing back
            // returns here.
            case R.id.acount_login:/*跳转账号密码登录*/
                Intent intent = new Intent(this,LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void getVeify(){
        String phone = acount.getText().toString();
        // Only emptiness is checked here; VerifyAcitivity stops its setup for numbers under 11
        // characters.
        if(TextUtils.isEmpty(phone)){
            Toast.makeText(this,"手机号未填写",Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this,VerifyAcitivity.class);
        intent.putExtra("phone",phone);
        intent.putExtra("type",1);/*手机号登录*/
        startActivity(intent);
        // Finishing removes this screen, so pressing back from the code screen does not return
        // here.
        finish();
    }
}
