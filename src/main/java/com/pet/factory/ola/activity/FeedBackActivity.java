/*
 * Collects free-text feedback and posts it as a multipart form through BaseModel. A TextWatcher
 * keeps the submit button enabled and brown only while the text box holds characters, and onCreate
 * starts the button grey. Clicks reach onViewClicked, which either closes the screen or calls
 * submit. submit builds the form from the typed text and the stored token. On success it shows a
 * toast and closes the activity; on failure it logs and toasts, leaving the screen open with the
 * text kept for another try.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import okhttp3.MultipartBody;

/**
 * Describe: APP意见反馈
 */

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.suggest_tv)
    EditText suggestTv;

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Rereads the whole field after every edit, so deleting the last character greys and
            // disables the button again.
            if (TextUtils.isEmpty(suggestTv.getText().toString())){
                submitBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
                submitBtn.setEnabled(false);
            }else {
                submitBtn.setBackground(getResources().getDrawable(R.drawable.brown_coner_solid_bg));
                submitBtn.setEnabled(true);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);

        suggestTv.addTextChangedListener(textWatcher);


        // The grey background matches the empty field at start; the watcher sets the look and the
        // enabled state from the first edit on.
        submitBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));

    }

    /**
     * No presenter or view is supplied; submit goes to BaseModel directly instead of through an
     * MVP pair.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    private void submit() {
        String content = suggestTv.getText().toString();
        // If no token is stored, the default is read and still sent as the token part.
        String token = Preferences.get().getString("token", "");
        // Repeats the watcher's emptiness check, so a click with no text sends nothing and shows
        // nothing.
        if (!TextUtils.isEmpty(content)) {

            MultipartBody.Builder builder =  new MultipartBody.Builder().setType(MultipartBody.FORM);
                    builder.addFormDataPart("content", content);
                    // The tel and image parts are always present but blank; only content and token
                    // carry entered or stored data.
                    builder.addFormDataPart("tel","");
                    builder.addFormDataPart("image", "");
                    builder.addFormDataPart("token", token);
                    BaseModel model = new BaseModel();
            model.feedback(builder.build(), new OnHttpListener<String>() {
                @Override
                public void success(String meg) {
                    Toast.makeText(FeedBackActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("提交反馈失败："+error);
                    Toast.makeText(FeedBackActivity.this, "提交失败", Toast.LENGTH_SHORT).show();


                }
            });
        }

    }

    private void test(MultipartBody part){

    }


    /**
     * suggest_tv is routed here too, but its case does nothing; only the back image and submit
     * button act.
     */
    @OnClick({R.id.back_img, R.id.suggest_tv,R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.suggest_tv:
                break;
            case R.id.submit_btn:
                submit();
                break;
        }
    }
}
