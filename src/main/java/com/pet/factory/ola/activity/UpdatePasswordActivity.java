/*
 * Lets the user set a new password for the phone number passed in the intent. submit checks the
 * two entries locally and, only if all checks pass, calls LoginPresenter.updatePassword. The reply
 * reaches onSuccess and updateResult. A true data.flag sends the user to a fresh LoginActivity and
 * closes this screen. Any other reply shows a failure toast.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.LoginView;
import com.pet.factory.ola.presenter.LoginPresenter;
import com.pet.factory.ola.utils.JsonUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.NumLegalUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class UpdatePasswordActivity extends BaseActivity<LoginView, LoginPresenter> implements View.OnClickListener {

    /**
     * Views are looked up with findViewById in onCreate rather than bound by annotation.
     */
    ImageView backImg;
    EditText newPasswordEt;
    EditText confirmPasswordEt;
    Button submitBtn;

    private LoginPresenter presenter;
    /**
     * Read from the "phone" extra and passed to updatePassword unchanged, so a missing extra sends
     * null.
     */
    private String phone;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        backImg = findViewById(R.id.back_img);
        newPasswordEt = findViewById(R.id.new_password_et);
        confirmPasswordEt = findViewById(R.id.confirm_password_et);
        submitBtn = findViewById(R.id.submit_btn);
        backImg.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        // Attached before any click can reach submit, so the reply always has a view to report to.
        presenter = createPresenter();
        presenter.attach(createView());
        // Both callers pass the account's phone; "type" (2) needs no handling here.
        phone = getIntent().getStringExtra("phone");
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public LoginView createView() {
        return new LoginView() {
            @Override
            public void onSuccess(String result) {
                updateResult(result);
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.e("修改密码失败：" + msg);
                // A request failure shows a toast and leaves the form filled for another try.
                Toast.makeText(UpdatePasswordActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * data.flag true: the password is changed, so the user logs in again with it.
     */
    private void updateResult(String result) {
        try {
            // A reply without data throws JSONException and falls to the generic failure toast
            // below.
            JSONObject data = new JSONObject(result).getJSONObject("data");
            // A missing flag counts as failure without raising an exception.
            if (data.has("flag") && data.getBoolean("flag")) {
                Toast.makeText(this, "修改成功，请重新登录", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP closes any activities above an existing LoginActivity in the task
                // before it is shown.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                // Appends the reply's msg to the failure text.
                Toast.makeText(this, "修改失败:" + JsonUtil.get(data, "msg", ""), Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(this, "修改失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // The back image and the submit button share this listener.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }

    private void submit() {
        String newPwd = newPasswordEt.getText().toString();
        String confirmPwd = confirmPasswordEt.getText().toString();
        // The checks run in order: new password present, format, confirmation present, match. The
        // first one that fails shows its toast and stops. For example, "a1b2c3" and "a1b2c4" pass
        // the first three (if the format accepts them) and stop at the mismatch.
        if (TextUtils.isEmpty(newPwd)) {
            Toast.makeText(this, "新密码未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NumLegalUtil.checkPwd(newPwd)) {
            Toast.makeText(this, "密码格式不正确", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(confirmPwd)) {
            Toast.makeText(this, "请再次输入新密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // An exact comparison: case and spaces count.
        if (!newPwd.equals(confirmPwd)) {
            Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after all four checks pass.
        presenter.updatePassword(phone, newPwd);
    }
}
