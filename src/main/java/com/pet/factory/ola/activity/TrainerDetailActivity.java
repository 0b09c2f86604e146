/*
 * Shows one trainer's details. onCreate reads the trainer id from the intent, sets up an
 * ImageFetcher and asks TrainerPresenter for that trainer's info. The success callback parses the
 * JSON into TrainerBean types, fills in the name, description and cover image, and keeps the phone
 * number. Until that number is stored, the call and show-number buttons do nothing. Showing the
 * number hides its button and puts the number on the call button.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.mvpview.TrainerView;
import com.pet.factory.ola.presenter.TrainerPresenter;
import com.pet.factory.ola.utils.CommonUtil;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;

import org.json.JSONObject;

public class TrainerDetailActivity extends BaseActivity<TrainerView, TrainerPresenter> {

  private TrainerPresenter presenter;
  private String id;
  /**
   * Loads the cover image asynchronously with a memory cache; it is created in onCreate before the
   * query, so initView can use it.
   */
  private ImageFetcher mImageFetcher;

  @BindView(R.id.trainer_name)
  TextView trainerName;
  @BindView(R.id.cover_image)
  ImageView coverImage;
  @BindView(R.id.trainer_des_tv)
  TextView trainerDesTv;
  @BindView(R.id.call_btn)
  Button callBtn;
  @BindView(R.id.look_tel_btn)
  Button lookTelBtn;
  /**
   * Stays null until a response containing petTrainerDetails is parsed; both phone click handlers
   * check it.
   */
  private String mTelNumber;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_trainer_detail);
    ButterKnife.bind(this);
    presenter = createPresenter();
    presenter.attach(createView());
    id = getIntent().getStringExtra("id");
    initImageFetcher();
    initData();
  }

  private void initData() {
    presenter.queryTrainerInfo(id);
  }

  private void initImageFetcher() {
    int wPixels = getResources().getDisplayMetrics().widthPixels;
    int hPixels = getResources().getDisplayMetrics().heightPixels;

    // Sizes derive from the screen; for example, a 1080x1920 display gives 720 and 1280.
    int mImageThumbSize = wPixels * 2 / 3;
    int mImageThumbSpacing = hPixels * 2 / 3;

    final ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
    cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of mem class

    // The ImageFetcher takes care of loading images into our ImageView children asynchronously
    mImageFetcher = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
    mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
    mImageFetcher.addImageCache(cacheParams);
  }

  private void initView(TrainerBean.TrainerDetail petTrainerDetails) {
    // The image is requested before the try block, so it still loads even if the text handling
    // below throws.
    mImageFetcher.loadImage(petTrainerDetails.getImage(), coverImage);
    try {
      String des = petTrainerDetails.getContent();
      LogUtil.e("驯养师详情sss：" + des);
      // Turns each literal "Enter" in the text into a newline; for example, "a Enter b" becomes "a
      // \n b".
      String des2 = des.replaceAll("Enter", "\n");
      trainerName.setText(petTrainerDetails.getUserId());
      trainerDesTv.setText(des2);
      LogUtil.e("驯养师详情：" + des2);
    } catch (Exception e) {
      LogUtil.e("驯养师详情 Exception ：" + e.toString());
    }
  }

  private void jsonParse(String json) {
    try {
      JSONObject jsonObject = new JSONObject(json);
      Gson gson = new Gson();
      // Responses without the petTrainerDetails key are ignored; parse errors are only printed, so
      // the screen stays empty.
      if (json.contains("petTrainerDetails")) {
        TrainerBean.TrainerData trainerData = gson.fromJson(jsonObject.get("data").toString(), TrainerBean.TrainerData.class);
        TrainerBean.TrainerDetail petTrainerDetails = trainerData.getPetTrainerDetails();
        initView(petTrainerDetails);
        // The number is stored only after initView returns, and it passes through
        // FileUtils.decodeStr first.
        mTelNumber = FileUtils.decodeStr(petTrainerDetails.getTel());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public TrainerPresenter createPresenter() {
    return new TrainerPresenter();
  }

  @Override
  public TrainerView createView() {
    return new TrainerView() {
      @Override
      public void onSuccess(String json) {
        jsonParse(json);
      }

      @Override
      public void onFailure(String error) {

      }
    };
  }

  @OnClick({R.id.back_img, R.id.call_btn, R.id.look_tel_btn})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.back_img:
        finish();
        break;
      case R.id.call_btn:
        // With no number stored yet, the tap is ignored.
        if (TextUtils.isEmpty(mTelNumber)) {
          break;
        }
        CommonUtil.callPhone(this, mTelNumber);
        break;
      case R.id.look_tel_btn:
        if (TextUtils.isEmpty(mTelNumber)) {
          break;
        }
        // Reveals the number by hiding this button and showing the number as the call button's
        // text; later taps on that button dial it.
        lookTelBtn.setVisibility(View.GONE);
        callBtn.setText(mTelNumber);
        callBtn.setVisibility(View.VISIBLE);
        break;
    }
  }
}
