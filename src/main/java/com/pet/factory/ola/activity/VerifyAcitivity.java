/*
 * Confirms a phone number by SMS code for one of two flows, chosen by the "type" extra: 1 logs the
 * user in and 2 leads on to a password reset. onCreate masks and shows the number, asks the
 * presenter to send a code and starts a once-a-second countdown on the handler that locks the
 * resend button. Submitting the code sends a request whose shape depends on type. The presenter's
 * success reply goes to submitResult, which either stores the login or opens the next screen. The
 * countdown lives on the handler, so onDestroy must remove it.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.gson.Gson;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.presenter.LoginPresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CodeEditText;
import com.pet.factory.ola.view.VerifyCodeView;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyAcitivity extends BaseActivity<LoginView,LoginPresenter>{

    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.timer_btn)
    TextView timerBtn;
    @BindView(R.id.number1)
    EditText number1;
    @BindView(R.id.number2)
    EditText number2;
    @BindView(R.id.number3)
    EditText number3;
    @BindView(R.id.number4)
    EditText number4;
    @BindView(R.id.number5)
    EditText number5;
    @BindView(R.id.number6)
    EditText number6;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.verify_code_tv)
    VerifyCodeView verifyCodeTv;
    @BindView(R.id.et_sms_code)
    CodeEditText etSmsCode;

    private LoginPresenter presenter;
    /**
     * Main-thread handler that drives the countdown; the runnable re-posts itself through it.
     */
    private Handler handler = new Handler();
    private boolean isVerify = true;
    /**
     * Milliseconds left before a new code may be requested; the runnable subtracts 1000 per tick
     * and restores 120000 when it reaches 0.
     */
    private int timer = 120 * 1000;
    String phone;
    int type;
    String verifyCode;

    /**
     * One countdown tick. The first run happens right away via handler.post, so timer goes from
     * 120000 to 119000 and the button shows "119". It then shows 118, 117 and so on down to 1. The
     * tick that reaches 0 shows the resend text, enables the button and resets timer for the next
     * request.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            timer = timer - 1000;
            if (timer > 0) {
                timerBtn.setText("" + (timer / 1000));
                // A disabled view takes no clicks, so getVerifyCode cannot start a second,
                // overlapping chain of ticks while one is running.
                timerBtn.setEnabled(false);
                handler.postDelayed(runnable, 1000);
            } else {
                timerBtn.setText("重新获取");
                timerBtn.setEnabled(true);
                timer = 120 * 1000;
                handler.removeCallbacks(runnable);
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verity);
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The presenter has to be attached before getVerifyCode below, because that call goes
        // through it.
        presenter.attach(createView());
        Intent intent = getIntent();
        phone = intent.getStringExtra("phone");
        type = intent.getIntExtra("type",0);
        // Numbers shorter than 11 characters stop setup here: nothing is masked, no code is
        // requested and the countdown never starts.
        if(phone.length() < 11){
            return;
        }
        // Masks characters 3 to 6: "12345678901" is shown as "123****8901".
        String maskedPhone = phone.substring(0,3) + "****" + phone.substring(7);
        phoneTv.setText(maskedPhone);
        getVerifyCode();
        verifyCodeTv.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

            }

            @Override
            public void invalidContent() {

            }
        });
    }

    /**
     * Sends the code request with "is" set to "1" plus the phone, then starts the countdown. If
     * building the JSON fails, neither the request nor the countdown happens.
     */
    private void getVerifyCode() {
        JSONObject object = new JSONObject();
        try {
            object.put("is","1");
            object.put("phone",phone);
            presenter.obtainVerifySMS(object);
            handler.post(runnable);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending tick so the runnable stops touching this activity's views once it is
        // destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        // Every onSuccess from the presenter, whatever request it answers, is handed to
        // submitResult, which acts only when the reply carries the fields for the current type.
        return new LoginView() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("验证请求成功：" + result);
                submitResult(result);
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.e("验证错误:" + msg);
                Toast.makeText(VerifyAcitivity.this,"验证码错误",Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Reads the reply's "data" object. With type 1 and a "petUser" entry, that entry is passed
     * through FileUtils.decodeStr, parsed as JSON and mapped to UserInfo.PetUser. Its id, tel and
     * identity (1 when absent) are saved in Preferences, the full user info is fetched in the
     * background, and MainActivity opens without waiting for it. With type 2, a false "flag" shows
     * the error toast and a true one opens UpdatePasswordActivity with the same phone and type.
     * Any other reply or parse error leaves the screen as it is.
     */
    private void submitResult(String s){
        try {
            JSONObject jsonObject = new JSONObject(s);
            JSONObject jsonObjectData = jsonObject.getJSONObject("data");
            if(jsonObjectData.has("petUser") && type == 1){
                String data = jsonObjectData.get("petUser").toString();
                data = FileUtils.decodeStr(data);
                JSONObject petUserJSon = new JSONObject(data);
                LogUtil.e("登录成功 petUser ："  + petUserJSon.toString());
                UserInfo.PetUser petUser = new Gson().fromJson(petUserJSon.toString(), UserInfo.PetUser.class);
                Preferences.get().putString("uuid", petUser.getId());
                Preferences.get().putString("username", petUser.getTel());
                Preferences.get().putInt("identity", petUserJSon.optInt("identity", 1));
                getUserInfo(petUser.getId());
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else if(type == 2) {
                if(jsonObjectData.has("flag")){
                    boolean flag = jsonObjectData.getBoolean("flag");
                    if(!flag){
                        Toast.makeText(this,"验证码错误",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        Intent intent = new Intent(this,UpdatePasswordActivity.class);
                        intent.putExtra("phone",phone);
                        intent.putExtra("type",type);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*登录成功，调用查询用的接口*/
    private void getUserInfo(String id) {
        BaseModel baseModel = new BaseModel();
        if(!TextUtils.isEmpty(id)){
            baseModel.getUserAll(id, new OnHttpListener<UserInfo>() {
                @Override
                public void success(UserInfo userInfo) {
                    MyApp.getMyApp().setUserInfo(userInfo);
                }

                @Override
                public void failure(String s) {

                }
            });
        }
    }

    @OnClick({R.id.timer_btn, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.timer_btn:
                getVerifyCode();
                break;
            case R.id.login_btn:/*提交验证码*/
                submit();
                break;
        }
    }

    private void submit(){
        String verifyCode1 = number1.getText().toString();
        String verifyCode2 = number2.getText().toString();
        String verifyCode3 = number3.getText().toString();
        String verifyCode4 = number4.getText().toString();
        String verifyCode5 = number5.getText().toString();
        String verifyCode6 = number6.getText().toString();
        String verifyCode = etSmsCode.getText().toString();
        LogUtil.e("验证码长度：" + verifyCode.length());

        // The code is read only from etSmsCode and needs at least six characters; an empty or
        // shorter entry shows a toast and sends nothing.
        if(TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6){
            Toast.makeText(this,"请正确填写验证码",Toast.LENGTH_SHORT).show();
            return;
        }
        JSONObject object = new JSONObject();
        try {
            // Type 1 sends "is" "0" to the login check and type 2 sends "is" "2" to the plain SMS
            // check; any other type sends nothing.
            if (type == 1) {
                object.put("is", "0");
                object.put("code", verifyCode);
                object.put("phone", phone);
                presenter.verifySMSLogin(object);
            }else if(type == 2) {
                object.put("is", "2");
                object.put("phone", phone);
                object.put("code", verifyCode);
                presenter.verifySMS(object);
            }
        }catch (Exception e){

        }

    }
}
