/*
 * Serves as either the answer form or the ask-a-question form, chosen by whether the launching
 * intent carries a workId extra. The user writes text and inserts pictures into a RichTextEditor.
 * submit flattens the editor into one string with <img> tags and collects the picture paths in the
 * same pass. It then builds a multipart form, compresses the pictures if there are any, and passes
 * the body to CreateLifePresenter. The presenter replies through the anonymous CreateLifeView,
 * which closes the load dialog and finishes the screen when the reply contains the success word.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.CreateLifeView;
import com.pet.factory.ola.presenter.CreateLifePresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.LoadDialog;
import com.sendtion.xrichtext.RichTextEditor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaosai.imagecompress.ImageCompress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/**
 * 写回答 / 提问
 */
public class CreateAnswerActivity extends BaseActivity<CreateLifeView, CreateLifePresenter> {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.question_title_tv)
    TextView questionTitleTv;
    @BindView(R.id.title_input)
    EditText titleInput;
    @BindView(R.id.content_input)
    RichTextEditor contentInput;

    private CreateLifePresenter presenter;
    private LoadDialog loadDialog;
    private String workId;//问题id，为空时是提问
    private String message;//问题标题

    /**
     * The same code is passed to ImageSelector and checked in onActivityResult; results with any
     * other code are ignored there.
     */
    private final int REQUEST_CODE = 101;
    /**
     * Only getEditData writes this list, and it clears it first, so at submit time it matches the
     * editor's image order.
     */
    private List<String> pictures = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_answer);
        ButterKnife.bind(this);
        presenter = createPresenter();
        // Callbacks from the presenter use loadDialog, which is created just below; no submit can
        // happen before onCreate returns.
        presenter.attach(createView());

        loadDialog = new LoadDialog(this);
        workId = getIntent().getStringExtra("workId");
        message = getIntent().getStringExtra("message");
        // With a workId the question title is fixed and shown read-only, so the title input is
        // hidden. Without one the user types a title, and the question label is hidden instead.
        if (workId != null) {
            titleTv.setText("写回答");
            questionTitleTv.setText(message);
            titleInput.setVisibility(View.GONE);
        } else {
            titleTv.setText("提问");
            questionTitleTv.setVisibility(View.GONE);
        }
    }

    @Override
    public CreateLifePresenter createPresenter() {
        return new CreateLifePresenter();
    }

    @Override
    public CreateLifeView createView() {
        return new CreateLifeView() {
            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                // Success is decided by a substring match on the reply. Any reply without that
                // word, including an empty one, counts as a failure and the screen stays open.
                if (result.contains("成功")) {
                    Toast.makeText(CreateAnswerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    if (workId != null) {
                        // Only answers post the refresh event; a new question just finishes.
                        EventBus.getDefault().post("answer_refresh");
                    }
                    finish();
                } else {
                    Toast.makeText(CreateAnswerActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDialog.dismiss();
                Toast.makeText(CreateAnswerActivity.this, "发布失败：" + msg, Toast.LENGTH_SHORT).show();
            }
        };
    }

    @OnClick({R.id.add_img_btn, R.id.release_btn, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.add_img_btn:
                // Each picker session allows up to 4 images. Every result is appended to the
                // editor, so repeated sessions can add more than 4 in total.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(4) // 图片的最大选择数量
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case R.id.release_btn:
                submit();
                break;
        }
    }

    private void submit() {
        // This must run before the pictures check below because getEditData rebuilds the pictures
        // list as a side effect.
        String content = getEditData().trim();
        String title = titleInput.getText().toString().trim();
        // The title is required only when asking a question; when answering, the input is hidden
        // and its text is ignored.
        if (workId == null && TextUtils.isEmpty(title)) {
            Toast.makeText(this, "请输入问题标题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // Missing preferences fall back to empty strings, which are still sent as form fields.
        String userId = Preferences.get().getString("uuid", "");
        String token = Preferences.get().getString("token", "");

        loadDialog.show();
        // The builder is final because the compression callback adds the image parts to it later.
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // An answer sends questionId plus the original question title, or an empty title if the
        // extra was absent. A question sends the typed title.
        if (workId != null) {
            builder.addFormDataPart("questionId", workId);
            builder.addFormDataPart("title", message == null ? "" : message);
        } else {
            builder.addFormDataPart("title", title);
        }
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("userId", userId);
        builder.addFormDataPart("token", token);

        // With no images the form is sent at once. Otherwise sending waits for compression, and
        // loadDialog stays up until a presenter or compression callback closes it.
        if (pictures.isEmpty()) {
            send(builder.build());
        } else {
            ImageCompress.with(this)
                    .load(pictures)
                    .setTargetDir(FileUtils.cachePicturePath())
                    .ignoreBy(512)
                    .setOnCompressListener(new ImageCompress.OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(String outputPath) {
                        }

                        @Override
                        public void onSuccess(List<String> outputPathList) {
                            // 图片顺序与内容中的<img>顺序一致
                            for (String path : outputPathList) {
                                // Each compressed file becomes one repeated "images" part with a
                                // URL-encoded file name, keeping the list order.
                                File file = new File(path);
                                RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
                                builder.addFormDataPart("images", FileUtils.URLEncoder(file.getName()), imageBody);
                            }
                            // The request goes out only after the whole list is compressed; the
                            // single-path onSuccess above does nothing.
                            send(builder.build());
                        }

                        @Override
                        public void onError(String error) {
                            // On a compression error nothing is sent, and the user can tap release
                            // again.
                            loadDialog.dismiss();
                            Toast.makeText(CreateAnswerActivity.this, "发布失败：" + error, Toast.LENGTH_SHORT).show();
                        }
                    }).launch();
        }
    }

    private void send(MultipartBody body) {
        // The same body goes to a different presenter call depending on the mode chosen in
        // onCreate.
        if (workId != null) {
            presenter.createAnswer(body);
        } else {
            presenter.createQuestion(body);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or foreign results, or a null intent, leave the editor unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data != null) {
            ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
            if (imageList != null) {
                for (String imagePath : imageList) {
                    contentInput.insertImage(imagePath);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取编辑框的内容，图片以<img>标签插入
     */
    private String getEditData() {
        StringBuilder content = new StringBuilder();
        // The list is cleared on each call so repeated submits do not send duplicate images.
        pictures.clear();
        List<RichTextEditor.EditData> editList = contentInput.buildEditData();
        for (RichTextEditor.EditData itemData : editList) {
            // Each edit item is either text or an image, and text wins if both are set. For
            // example, items [text "Hi", image "/a.jpg"] give Hi<img src="/a.jpg"/>, and pictures
            // becomes [/a.jpg].
            if (itemData.inputStr != null) {
                content.append(itemData.inputStr);
            } else if (itemData.imagePath != null) {
                content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                pictures.add(itemData.imagePath);
            }
        }
        LogUtil.e("创建回答：" + content);
        return content.toString();
    }
}
