/*
 * Settings screen that opens profile editing, feedback and two web pages, and handles logout. It
 * uses no presenter or view layer. Logout finishes every other activity MyApp tracks, resets the
 * shared user data, blanks the stored uuid and token, opens the login screen, and finally finishes
 * itself.
 */
package com.pet.factory.ola.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.Preferences;

/**
 * Extends the raw BaseActivity type, matching the null presenter and view returned below.
 */
public class SettingsActivity extends BaseActivity {
    @BindView(R.id.edit_data)
    RelativeLayout editData;
    @BindView(R.id.feedback_rl)
    RelativeLayout feedbackRl;
    @BindView(R.id.about_rl)
    RelativeLayout aboutRl;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    @BindView(R.id.privicy_rl)
    RelativeLayout privicyRl;
    @BindView(R.id.protocol_rl)
    RelativeLayout protocolRl;




    //用户协议路径
    String userUrl=Contras.IMAGES_URL+"user.html";

    //隐私策略路径
    String privacUrl=Contras.IMAGES_URL+"privacy.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);
    }

    /**
     * No presenter is used here, so both factory methods return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * The privacy and protocol rows both open ProtocolWebActivity, passing the page address in the
     * "url" extra.
     */
    @OnClick({R.id.edit_data, R.id.feedback_rl, R.id.privicy_rl, R.id.protocol_rl, R.id.about_rl, R.id.login_out_btn, R.id.back_img})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.edit_data:
                intent=new Intent(this, EditUserInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.feedback_rl:
                intent=new Intent(this,FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.login_out_btn:
                exitLogin();
                break;
            case R.id.privicy_rl:
                intent=new Intent(this,ProtocolWebActivity.class);
                intent.putExtra("url",privacUrl);
                startActivity(intent);
                break;
            case R.id.protocol_rl:
                intent=new Intent(this,ProtocolWebActivity.class);
                intent.putExtra("url",userUrl);
                startActivity(intent);

                break;
        }

    }


    /**
     * 描述：退出登录
     */
    public void exitLogin() {
        // Activities are matched by simple class name, so this screen stays alive long enough to
        // start LoginActivity.
        for (Activity activity : MyApp.getMyApp().getActivities()) {
            if (!activity.getClass().getSimpleName().equals("SettingsActivity")){
                activity.finish();
            }
        }
        // An empty UserData replaces the old one rather than null, so later getData calls still
        // return an object.
        UserInfo.UserData data=new UserInfo.UserData();
        MyApp.getMyApp().getUserInfo().setData(data);
        Preferences.get().putString("uuid","");
        Preferences.get().putString("token","");
        // The login screen is started before this activity finishes, so the app always has a
        // screen to show.
        Intent intent=new Intent(SettingsActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
