/*
 * Lets the user give stars, write text and attach pictures as an evaluation, then sends it all as
 * a multipart form through FosterCarePresenter. onCreate reads the target user and order ids from
 * the intent, binds views, attaches the presenter's callbacks and wires the picture grid. Pictures
 * picked in the image selector come back in onActivityResult and are added to the photos list
 * shown by ImageAdapter. Tapping a picture removes it. On publish the form is built, the pictures
 * are compressed first if there are any, and the presenter's success or failure callback dismisses
 * the loading dialog.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.ImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.MyGridView;
import com.pet.factory.ola.view.StarBar;
import com.pet.factory.ola.widget.LoadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaosai.imagecompress.ImageCompress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TrainPublishEvaluationActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {

  /**
   * Created and attached in onCreate; publishEvaluation and the compression callback both send
   * through it.
   */
  private FosterCarePresenter presenter;
  @BindView(R.id.evaluation_level_tv)
  TextView evaluationLevelTv;

  @BindView(R.id.evaluation_star)
  StarBar evaluationStar;

  @BindView(R.id.foster_evaluation_et)
  EditText fosterEvaluationEt;

  @BindView(R.id.add_img_grid)
  MyGridView addImgGrid;

  private ImageAdapter imageAdapter;
  /**
   * Passed to ImageAdapter in initAdapter; each change here is followed by notifyDataSetChanged so
   * the grid redraws.
   */
  private List<String> photos = new ArrayList<>(9);
  /**
   * onActivityResult matches this code to recognise the image selector's result.
   */
  private final int REQUEST_CODE = 1001;
  private String mToUserId;
  private String mOrderId;
  private LoadDialog loadDialog;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_foster_care_publish_evaluation);
    ButterKnife.bind(this);
    presenter = createPresenter();
    presenter.attach(createView());

    Intent intent = getIntent();
    // Either extra is null if the caller did not supply it; both are sent as form fields on
    // publish.
    mToUserId = intent.getStringExtra("toUserId");
    mOrderId = intent.getStringExtra("orderId");
    loadDialog = new LoadDialog(this);
    // Restores full window opacity whenever the loading dialog closes, undoing the 0.3 alpha set
    // in showLoadDialog.
    loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialog) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 1f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
      }
    });
    initView();
    initAdapter();
  }

  private void initView() {
    // Makes the star bar tappable with five stars; publishEvaluation refuses to send while the
    // mark is zero.
    evaluationStar.setClickAble(true);
    evaluationStar.setStarCount(5);
  }

  private void initAdapter() {
    imageAdapter = new ImageAdapter(this, photos);
    addImgGrid.setAdapter(imageAdapter);
    addImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping any picture in the grid removes the entry at that position from photos.
        photos.remove(i);
        imageAdapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public FosterCarePresenter createPresenter() {
    return new FosterCarePresenter();
  }

  @Override
  public FosterCareView createView() {
    return new FosterCareView() {
      @Override
      public void onSuccess(String json) {
        loadDialog.dismiss();
        // Only the toast depends on the response text; the activity finishes on every success
        // callback.
        if (json.contains("成功")) {
          Toast.makeText(TrainPublishEvaluationActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
        }
        finish();
      }

      @Override
      public void onFailure(String error) {
        loadDialog.dismiss();
        // The activity stays open on failure, so the user can tap publish again.
        Toast.makeText(TrainPublishEvaluationActivity.this, "发布失败：" + error, Toast.LENGTH_SHORT).show();
      }
    };
  }

  @OnClick({R.id.back_img, R.id.add_evaluation_img, R.id.publish_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.add_evaluation_img:
        // One pick returns at most nine paths, but results are appended, so several picks can add
        // more than nine in total.
        ImageSelector.builder()
            .useCamera(true) // 设置是否使用拍照
            .setSingle(false) //设置是否单选
            .setMaxSelectCount(9) // 图片的最大选择数量
            .canPreview(true)
            .start(this, REQUEST_CODE); // 打开相册
        break;
      case R.id.publish_btn:
        publishEvaluation();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

    // Ignores cancelled picks and results belonging to other request codes.
    if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {

      ArrayList<String> result = data.getStringArrayListExtra("select_result");
      if (result != null) {
        photos.addAll(result);
      }
      imageAdapter.notifyDataSetChanged();
    }

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Shows the progress dialog and dims the activity window to 0.3 alpha; the dismiss listener set
   * in onCreate restores it.
   */
  private void showLoadDialog() {
    loadDialog.show();
    //设置背景虚化
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.alpha = 0.3f;
    getWindow().setAttributes(lp);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

  }

  /**
   * Checks the text and the star mark before any network work. For example, with content "good"
   * and four stars, the form carries the stored uuid, toUserId, content "good", goodReputation
   * "4.0", voild "2" and orderId.
   */
  private void publishEvaluation() {
    String content = fosterEvaluationEt.getText().toString();
    if (TextUtils.isEmpty(content)) {
      Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // Falls back to an empty string when no uuid is stored, and that value is still sent.
    String uuid = Preferences.get().getString("uuid", "");
    float starMark = evaluationStar.getStarMark();
    // A mark of zero or below means no star has been chosen yet.
    if (starMark <= 0) {
      Toast.makeText(this, "您还没有评分哦", Toast.LENGTH_SHORT).show();
      return;
    }

    // The dialog is shown before the async work; the presenter callbacks and the compression error
    // path each dismiss it.
    showLoadDialog();

    // Declared final so the compression callback can add image parts to this same builder later.
    final MultipartBody.Builder builder = new MultipartBody.Builder();
    builder.setType(MultipartBody.FORM);
    builder.addFormDataPart("fromUserId", uuid);
    builder.addFormDataPart("toUserId", mToUserId);
    builder.addFormDataPart("content", content);
    builder.addFormDataPart("goodReputation", starMark + "");
    builder.addFormDataPart("voild", "2");
    builder.addFormDataPart("orderId", mOrderId);

    //图片压缩
    if (photos.isEmpty()) {
      // With no pictures, an empty imagesList text field is sent and the request goes out at once,
      // with no compression step.
      builder.addFormDataPart("imagesList", "");
      presenter.queryFosterCareComment(builder.build());
      return;
    }

    // Compresses the chosen files into the cache picture directory; the request is sent only from
    // the callback that receives the list of results.
    ImageCompress.with(this)
        .load(photos)
        .setTargetDir(FileUtils.cachePicturePath())
        .ignoreBy(512)
        .setOnCompressListener(new ImageCompress.OnCompressListener() {
          @Override
          public void onStart() {
            Log.e("compress", "onStart");
          }

          @Override
          public void onSuccess(String resultPath) {
            Log.e("compress", "onSuccess=" + resultPath);
          }

          @Override
          public void onSuccess(List<String> resultPaths) {
            for (int i = 0; i < resultPaths.size(); i++) {
              String path = resultPaths.get(i);
              File file = new File(path);
              RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
              builder.addFormDataPart("imagesList", FileUtils.URLEncoder(file.getName()), requestFile);
            }
            presenter.queryFosterCareComment(builder.build());
          }

          @Override
          public void onError(String errMsg) {
            // When compression fails, publishing ends here and no request is sent.
            loadDialog.dismiss();
            Toast.makeText(TrainPublishEvaluationActivity.this, "发布失败：" + errMsg, Toast.LENGTH_SHORT).show();
          }
        }).launch();
  }
}
