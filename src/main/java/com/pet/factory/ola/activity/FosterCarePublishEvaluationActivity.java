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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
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

/**
 * 寄养订单评价: the foster twin of TrainPublishEvaluationActivity, showing the family it rates.
 * Extras: "toUserId", "orderId", "familyId", "coverImage", "familyName".
 */
public class FosterCarePublishEvaluationActivity extends BaseActivity<FosterCareView, FosterCarePresenter> implements View.OnClickListener {

    private FosterCarePresenter presenter;
    LinearLayout familyLl;
    ImageView familyCoverImg;
    TextView familyNameTv;
    StarBar evaluationStar;
    EditText fosterEvaluationEt;
    MyGridView addImgGrid;

    private ImageAdapter imageAdapter;
    private List<String> photos = new ArrayList<>(9);
    private final int REQUEST_CODE = 1001;
    private String mToUserId;
    private String mOrderId;
    private LoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_publish_evaluation);
        familyLl = findViewById(R.id.family_ll);
        familyCoverImg = findViewById(R.id.family_cover_img);
        familyNameTv = findViewById(R.id.family_name_tv);
        evaluationStar = findViewById(R.id.evaluation_star);
        fosterEvaluationEt = findViewById(R.id.foster_evaluation_et);
        addImgGrid = findViewById(R.id.add_img_grid);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.add_evaluation_img).setOnClickListener(this);
        findViewById(R.id.publish_btn).setOnClickListener(this);
        presenter = createPresenter();
        presenter.attach(createView());

        Intent intent = getIntent();
        mToUserId = intent.getStringExtra("toUserId");
        mOrderId = intent.getStringExtra("orderId");
        loadDialog = new LoadDialog(this);
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
        initView(intent.getStringExtra("familyName"), intent.getStringExtra("coverImage"));
        initAdapter();
    }

    private void initView(String familyName, String coverImage) {
        evaluationStar.setClickAble(true);
        evaluationStar.setStarCount(5);
        // Without the family extras the row stays hidden.
        if (!TextUtils.isEmpty(familyName) || !TextUtils.isEmpty(coverImage)) {
            familyLl.setVisibility(View.VISIBLE);
            familyNameTv.setText(familyName);
            Glide.with(this).load(coverImage).into(familyCoverImg);
        }
    }

    private void initAdapter() {
        imageAdapter = new ImageAdapter(this, photos);
        addImgGrid.setAdapter(imageAdapter);
        addImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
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
                if (json.contains("成功")) {
                    Toast.makeText(FosterCarePublishEvaluationActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                }
                finish();
            }

            @Override
            public void onFailure(String error) {
                loadDialog.dismiss();
                Toast.makeText(FosterCarePublishEvaluationActivity.this, "发布失败：" + error, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.add_evaluation_img:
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
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> result = data.getStringArrayListExtra("select_result");
            if (result != null) {
                photos.addAll(result);
            }
            imageAdapter.notifyDataSetChanged();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void showLoadDialog() {
        loadDialog.show();
        //设置背景虚化
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void publishEvaluation() {
        String content = fosterEvaluationEt.getText().toString();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        String uuid = Preferences.get().getString("uuid", "");
        float starMark = evaluationStar.getStarMark();
        if (starMark <= 0) {
            Toast.makeText(this, "您还没有评分哦", Toast.LENGTH_SHORT).show();
            return;
        }

        showLoadDialog();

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
            builder.addFormDataPart("imagesList", "");
            presenter.queryFosterCareComment(builder.build());
            return;
        }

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
                            File file = new File(resultPaths.get(i));
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                            builder.addFormDataPart("imagesList", FileUtils.URLEncoder(file.getName()), requestFile);
                        }
                        presenter.queryFosterCareComment(builder.build());
                    }

                    @Override
                    public void onError(String errMsg) {
                        loadDialog.dismiss();
                    }
                }).launch();
    }
}
