/*
 * Lets the user write a complaint about one order, mixing text and pictures in a rich text editor,
 * and sends it as a multipart form. Pictures picked in the image selector come back through
 * onActivityResult; insertImagesSync handles them on an io thread and inserts them into the editor
 * on the main thread. On submit, getEditData rebuilds the text, with img tags, along with the
 * pictures list. submit then posts the form at once, or first compresses the pictures and adds
 * them as "images" parts. The presenter's callbacks close the load dialog and either finish the
 * activity or show the error.
 */
package com.pet.factory.ola.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.CommonUtil;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.ImageUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.LoadDialog;
import com.sendtion.xrichtext.RichTextEditor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.xiaosai.imagecompress.ImageCompress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投诉界面
 */
public class ComplaintActivity extends BaseActivity<OrderView,OrderPresenter> {

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.content_input)
    RichTextEditor contentInput;
    @BindView(R.id.add_img_btn)
    ImageView addImgBtn;
    @BindView(R.id.release_btn)
    Button releaseBtn;

    /**
     * Taken from the "orderid" intent extra and sent as the "orderId" form field.
     */
    private String orderId;

    private OrderPresenter presenter;

    private LoadDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());

        orderId = getIntent().getStringExtra("orderid");

        loadDialog = new LoadDialog(this);
        // Every path that ends a submission (success, failure, compression error) dismisses
        // loadDialog, so this listener always restores the full window alpha that showLoadDialog
        // lowered to 0.3.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {//添加dismiss监听，窗口恢复正常
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        // The screen size must be known before any picture is inserted, because insertImagesSync
        // passes it to getSmallBitmap as the target bounds.
        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        initView();
    }

    /**
     * Shows the dialog and lowers the activity window's alpha to 0.3 until the dialog is
     * dismissed.
     */
    private void showLoadDialog(){
        loadDialog.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();//添加透明效果
        lp.alpha=0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A missing or mistyped "code" or "success" reads as 0 or false.
                    int code = jsonObject.optInt("code");
                    boolean success = jsonObject.optBoolean("success");
                    // The request counts as done if either the code is 20000 or success is true;
                    // otherwise no message is shown and the activity stays open, with the dialog
                    // already closed.
                    if (code == 20000 || success){
                        Toast.makeText(ComplaintActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(ComplaintActivity.this,"提交失败："+e.getMessage(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String msg) {
                loadDialog.dismiss();
                Toast.makeText(ComplaintActivity.this,"提交失败："+msg,Toast.LENGTH_SHORT).show();
            }
        };
    }


    /**
     * Shown while the picked pictures are being inserted into the editor.
     */
    ProgressDialog insertDialog;
    /**
     * Kept so that onDestroy can stop an insertion that is still running.
     */
    private Disposable subsInsert;
    private Disposable subsLoading;

    private int screenWidth;
    private int screenHeight;

    private void initView() {
        insertDialog = new ProgressDialog(this);
        insertDialog.setMessage("正在插入图片...");
        insertDialog.setCanceledOnTouchOutside(false);
    }

    @OnClick({R.id.add_img_btn, R.id.release_btn, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.add_img_btn:
                // A single pick allows up to 4 pictures, with the camera available; the result
                // returns to onActivityResult under REQUEST_CODE.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(4) // 图片的最大选择数量
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case R.id.release_btn:
                // getEditData also rebuilds the pictures list, and submit calls it again right
                // after, so both calls see the same editor content.
                LogUtil.e("创建问题："+getEditData());
                submit();
                break;
        }
    }

    /**
     * Used both to start the selector and to match its result in onActivityResult.
     */
    private final int REQUEST_CODE = 101;
    /**
     * Filled only by getEditData, from the image items currently in the editor.
     */
    private List<String> pictures = new ArrayList<>();

    private void submit(){
        // The content field holds the editor text with an img tag for each picture, trimmed at
        // both ends.
        final String title = getEditData().trim();

        // The preferences fall back to empty strings when no user id or token is stored.
        final String userId = Preferences.get().getString("uuid","");
        String token = Preferences.get().getString("token","");

        // The dialog is shown before the parts are built; each outcome below dismisses it.
        showLoadDialog();//显示加载框
        // The builder is final because the compression listener adds the image parts to it later,
        // on completion.
        final MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("userId",userId);
        builder.addFormDataPart("orderId",orderId);
        builder.addFormDataPart("content",title);
        builder.addFormDataPart("token",token);

        // With no pictures, the text-only form is posted at once.
        if (pictures.isEmpty()){
            presenter.userOrderComplaint(builder.build());//提交投诉
        }else {
            // The pictures are compressed into FileUtils.cachePicturePath(), and the form is
            // posted from the list callback only after compression finishes.
            ImageCompress.with(this)
                    .load(pictures)
                    .setTargetDir(FileUtils.cachePicturePath())
                    .ignoreBy(512)
                    .setOnCompressListener(new ImageCompress.OnCompressListener() {

                        @Override
                        public void onStart() {
                            Log.e("compress", "onStart");
                        }

                        @Override
                        public void onSuccess(String outputPath) {
                            Log.e("compress", "onSuccess=" + outputPath);
                        }

                        @Override
                        public void onSuccess(List<String> outputPathList) {
                            for (int i = 0; i < outputPathList.size(); i++) {
                                String imgUrl = outputPathList.get(i);
                                File file = new File(imgUrl);
                                RequestBody imageBody =
                                        RequestBody.create(MediaType.parse("image/*"),file);
                                builder.addFormDataPart("images", FileUtils.URLEncoder(file.getName()), imageBody);
                            }
                            presenter.userOrderComplaint(builder.build());//提交投诉
                        }

                        @Override
                        public void onError(String error) {
                            // A compression failure ends the submission without sending any
                            // request.
                            loadDialog.dismiss();
                            Toast.makeText(ComplaintActivity.this,"提交失败："+error,Toast.LENGTH_SHORT).show();
                        }
                    }).launch();
        }

    }

    /**
     * 同步方式插入图片
     */
    private void insertImagesSync(final Intent data) {
        // The dialog is shown before the work starts and is closed in onComplete or onError.
        insertDialog.show();

        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {

                try {
                    contentInput.measure(0, 0);
                    // If the "select_result" extra is missing, the loop throws a
                    // NullPointerException, which is caught and passed to onError.
                    ArrayList<String> imageList = data.getStringArrayListExtra("select_result");
                    for (String imagePath : imageList) {
                        // The scaled bitmap is not used, and the value emitted is the original
                        // path, so the editor receives the picked files themselves.
                        ImageUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);//压缩图片
                        emitter.onNext(imagePath);
                    }
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String value) {
                        contentInput.insertImage(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error only closes the dialog; pictures inserted before the error stay
                        // in the editor.
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (insertDialog != null && insertDialog.isShowing()) {
                            insertDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 处理图片选择结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for REQUEST_CODE with non-null data triggers an insertion;
        // super is called in every case.
        if (resultCode == RESULT_OK) {
            //选择图片返回
            switch (requestCode) {
                case REQUEST_CODE:
                    if (data != null) {
                        insertImagesSync(data);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops any insertion still in progress from delivering more paths to the editor
        // after the activity is destroyed.
        if (subsInsert != null && !subsInsert.isDisposed()) {
            subsInsert.dispose();
        }
        super.onDestroy();
    }

    /**
     * 获取编辑框的内容
     */
    private String getEditData() {
        StringBuilder content = new StringBuilder();
        // 每次重新收集编辑框中的图片
        pictures.clear();
        try {
            List<RichTextEditor.EditData> editList = contentInput.buildEditData();
            // Each item adds either its text or, when the text is null, an img tag plus a pictures
            // entry. For example, text "bad" followed by an image at /a.jpg gives bad<img
            // src="/a.jpg"/> and pictures holding /a.jpg.
            for (RichTextEditor.EditData itemData : editList) {
                if (itemData.inputStr != null) {
                    content.append(itemData.inputStr);
                } else if (itemData.imagePath != null) {
                    content.append("<img src=\"").append(itemData.imagePath).append("\"/>");
                    pictures.add(itemData.imagePath);
                }
            }
        } catch (Exception e) {
            // If building the items fails, the content and pictures collected so far are kept and
            // returned.
            e.printStackTrace();
        }
        return content.toString();
    }
}
