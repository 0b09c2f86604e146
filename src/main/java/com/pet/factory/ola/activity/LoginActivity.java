/*
 * Login screen that checks a phone number and password, asks the presenter to log in, and on a
 * successful reply stores the user's id, phone, token and identity in Preferences before opening
 * MainActivity. onCreate binds views, attaches a LoginView to the presenter and builds the
 * agreement text with two tappable links. The LoginView's onSuccess hands the raw reply to
 * loginResult, which parses and decodes it. A successful parse also fires a user-details request
 * whose result is stored on MyApp. The other buttons open the forgot-password screen, the
 * code-login screen, or MainActivity without logging in, finishing this screen each time.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.presenter.LoginPresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.JsonUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.NumLegalUtil;
import com.pet.factory.ola.utils.Preferences;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity<LoginView, LoginPresenter> {

    @BindView(R.id.acount)
    EditText acount;

    @BindView(R.id.password)
    EditText password;


    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.protocol_tv)
    TextView protocolTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.verify_login)
    TextView verifyLogin;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.just_look_btn)
    Button justLookBtn;
    /**
     * Created and attached in onCreate; login() calls it, so it must be set before any click
     * reaches login.
     */
    private LoginPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding runs after setContentView because the lookups search the content already
        // inflated, and before initView, which uses protocolTv.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The view passed here is the anonymous LoginView from createView, whose callbacks route
        // replies into loginResult.
        presenter.attach(createView());
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }


    @Override
    public LoginView createView() {
        // onSuccess passes the whole reply text to loginResult, which can still reject it;
        // onFailure only logs and shows a toast.
        return new LoginView() {
            @Override
            public void onSuccess(String result) {

                loginResult(result);
            }

            @Override
            public void onFailure(String result) {
                LogUtil.e("登录失败----："+ result);
                Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
            }


        };
    }

    //用户信息
    private void loginResult(String result) {
        try {
            // "data" must be a JSON object. If it is missing or not an object, a JSONException is
            // thrown, which is logged and reported to the user as a failed login.
            JSONObject jsonObject = new JSONObject(result);
            String data = jsonObject.getJSONObject("data").toString();
            // The data object is turned back into text and passed through FileUtils.JSONTokener;
            // after the next step its output must parse as a JSON object.
            String s = FileUtils.JSONTokener(data);
            // Doubles every backslash, for example a\b becomes a\\b, so the parse on the next line
            // keeps each one as a literal backslash rather than reading it as an escape.
            String replace = s.replace("\\", "\\\\");
            JSONObject object = new JSONObject(replace);
            LogUtil.e("*************");
            // A reply without petUser counts as a rejection and shows its msg field, empty when
            // absent, instead of navigating.
            if (object.has("petUser")) {

                // The token sits beside petUser in the same object and defaults to an empty
                // string.
                String info = JsonUtil.get(object, "token", "");

                LogUtil.e("登录成功解码 ：" + object.get("petUser"));
                LogUtil.e("*************");
                // petUser must decode through FileUtils.decodeStr to JSON object text, or the
                // JSONObject constructor below throws and the catch reports a failed login.
                String petUser = FileUtils.decodeStr(object.get("petUser").toString());

                JSONObject json = new JSONObject(petUser);
                LogUtil.e("登录成功 petUser ：" + json.toString());


                UserInfo.PetUser user = new Gson().fromJson(json.toString(), UserInfo.PetUser.class);
                Preferences.get().putString("uuid", user.getId());
                Preferences.get().putString("username", user.getTel());
                Preferences.get().putString("token", info);
                // identity is read from the decoded petUser JSON, not from the Gson object, and is
                // stored as 1 when it is absent or not a number.
                Preferences.get().putInt("identity", json.optInt("identity", 1));
                // Started before navigating; its result lands on MyApp rather than on this
                // activity, which finishes next.
                getUserInfo(user.getId());//存储用户信息
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {

                Toast.makeText(this, "错误:"+JsonUtil.get(object, "msg", ""), Toast.LENGTH_SHORT).show();

            }
        } catch (JSONException e) {
            // Any JSONException from the parsing steps above ends here, so malformed data, a
            // non-object petUser or bad decode output all show the same generic failure toast.
            LogUtil.e("登录失败*****："+e.toString());
            e.printStackTrace();
            Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_SHORT).show();
        }

    }

/*
 * @Description 获取用户详细信息
 **/
    private void getUserInfo(String id) {

        BaseModel baseModel = new BaseModel();
        // A null or empty id skips the request, and failures are ignored, so MyApp keeps whatever
        // user info it already had.
        if (!TextUtils.isEmpty(id)) {
            baseModel.getUserAll(id, new OnHttpListener<UserInfo>() {
                @Override
                public void success(UserInfo result) {
                    MyApp.getMyApp().setUserInfo(result);

                }
                @Override
                public void failure(String msg) {

                }
            });
        }
    }

    private void initView() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // In this 11-character string 隐私政策 occupies indexes 2 to 5 and 用户协议 7 to 10, so the
        // end-exclusive ranges 2..6 and 7..11 cover the two titles and leave 和 at index 6 outside
        // both.
        builder.append("同意隐私政策和用户协议");
        // Each span opens ProtocolWebActivity with a url built on Contras.IMAGES_URL: this one the
        // privacy page, the next one user.html.
        ClickableSpan click1 = new ClickableSpan() {//当查看详情文本框被点击后触发
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolWebActivity.class);
                intent.putExtra("url", Contras.IMAGES_URL + "privacy.html");
                startActivity(intent);
            }
        };
        ClickableSpan click2 = new ClickableSpan() {//当查看详情文本框被点击后触发
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, ProtocolWebActivity.class);
                intent.putExtra("url", Contras.IMAGES_URL + "user.html");
                startActivity(intent);
            }
        };
//首先设置可点击的字段，再设置字体颜色
        builder.setSpan(click1, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(click2, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        protocolTv.setText(builder);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#cfaa71"));
        builder.setSpan(colorSpan, 2, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(colorSpan, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan receives taps only when the TextView uses LinkMovementMethod; the second
        // setText shows the builder with the colour span added after the first setText.
        protocolTv.setMovementMethod(LinkMovementMethod.getInstance());
        protocolTv.setText(builder);
    }


    /**
     * protocol_tv is listed but has no case, so a tap on it outside its link spans does nothing
     * here.
     */
    @OnClick({R.id.forget_password, R.id.just_look_btn, R.id.login_btn, R.id.verify_login, R.id.protocol_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                //忘记密码

                startActivity(new Intent(LoginActivity.this, ForgetPasswordActivity.class));
                // Finishing means Back from the next screen does not return to login; the other
                // navigation cases do the same.
                finish();

                break;
            case R.id.just_look_btn:
                //只看看
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();

                break;
            case R.id.login_btn:
                //登录
                login();
                break;
            case R.id.verify_login:
                //验证码登录

                startActivity(new Intent(LoginActivity.this, VerifyLoginActivity.class));
                finish();

                break;
        }
    }

    private void login() {
        String phone = acount.getText().toString();
        String pwd = password.getText().toString();
        // Checks run in order and the first failure shows its toast and returns, so an empty phone
        // is reported as missing rather than badly formatted; presenter.login runs only when all
        // four checks pass.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(LoginActivity.this, "手机号未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NumLegalUtil.isNumLegal(phone)) {
            Toast.makeText(LoginActivity.this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(LoginActivity.this, "密码未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NumLegalUtil.checkPwd(pwd)) {
            Toast.makeText(LoginActivity.this, "密码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        presenter.login(phone, pwd);
    }

}
