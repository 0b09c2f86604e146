/*
 * Lets the user type a reason for a report and send it to the server, and closes on success.
 * onCreate binds the views and reads reportId and reportUserId from the launching Intent. A
 * TextWatcher greys out and disables the submit button while the text is empty. Tapping submit
 * builds a JSON body from the reason, the stored token and the uuid, then passes it to
 * BaseModel.report. Its callback shows a toast and finishes the activity only on success, while
 * the back image finishes it without sending.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报界面
 */
public class ReportActivity extends BaseActivity {

  @BindView(R.id.report_tv) EditText reportTv;
  @BindView(R.id.submit_btn) Button submitBtn;
  /**
   * Both values come from the launching Intent and are null when the extra was not supplied.
   */
  private String reportId;
  private String reportUserId;
  @Override public BasePresenter createPresenter() {
    return null;
  }

  @Override public BaseView createView() {
    return null;
  }
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    ButterKnife.bind(this);
    // The layout starts the button disabled; submit() repeats the empty check on its own.
    reportTv.addTextChangedListener(textWatcher);
    // The grey background is set here because the watcher runs only when the text changes, not for
    // the initial empty field.
    submitBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_coner_bg));
    Intent intent = getIntent();
    reportId = intent.getStringExtra("reportId");
    reportUserId = intent.getStringExtra("reportUserId");
  }

  /**
   * Of the three callbacks only afterTextChanged acts, and it re-reads the whole field instead of
   * the changed span.
   */
  private TextWatcher textWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override public void afterTextChanged(Editable s) {
      String reportStr = reportTv.getText().toString();
      // Empty text, for example after deleting the last character, greys and disables the button;
      // any other text, even a single space, enables it with the brown background.
      if (TextUtils.isEmpty(reportStr)){
        submitBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
        submitBtn.setEnabled(false);
      }else {
        submitBtn.setBackground(getResources().getDrawable(R.drawable.brown_coner_solid_bg));
        submitBtn.setEnabled(true);
      }
    }
  };

  /**
   * The token and uuid fall back to an empty string when they are absent from Preferences, and
   * nothing is sent when the reason is empty.
   */
  private void submit(){
    String reason = reportTv.getText().toString();
    String token = Preferences.get().getString("token", "");
    String uuid = Preferences.get().getString("uuid", "");
    LogUtil.e("举报："+uuid+"    "+reportId+"    "+reportUserId);
    if (!TextUtils.isEmpty(reason)){
      JSONObject object = new JSONObject();
      try {
        // The body carries reportId and reportReason, plus a reportUserId key filled from the
        // stored uuid; the token is added last.
        object.put("reportId",reportId);
        object.put("reportUserId",uuid);
        object.put("reportReason",reason);
        // logged before the token is added so it never reaches the log
        LogUtil.e("举报参数："+object);
        object.put("token",token);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      // On failure the activity stays open with the typed text intact, so the user can tap submit
      // again.
      new BaseModel().report(object, new OnHttpListener<String>() {
        @Override public void success(String result) {
          Toast.makeText(ReportActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
          ReportActivity.this.finish();
        }

        @Override public void failure(String result) {
          Toast.makeText(ReportActivity.this, "提交失败", Toast.LENGTH_SHORT).show();

        }
      });
    }
  }

  /**
   * report_tv is in the list, so taps on the text field also come here, but its case does nothing.
   */
  @OnClick({ R.id.report_tv, R.id.submit_btn, R.id.back_img }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.report_tv:
        break;
      case R.id.submit_btn:
        submit();
        break;
      case R.id.back_img:
        finish();
        break;
    }
  }
}
