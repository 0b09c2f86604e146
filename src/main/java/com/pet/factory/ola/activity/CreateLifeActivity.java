/*
 * Builds and posts a community post made of text, a board ("channel"), optional tagged pets and up
 * to four images per gallery pick. At creation the layout is bound, the presenter is attached, and
 * the board list is fetched; jsonParse fills the spinner list and the name-to-id map that later
 * turns a spinner pick into channelId. Pets from the popup and images from the picker are
 * collected in mList and photos, and tapping an item removes it. On release, submit validates,
 * shows the dimming dialog, compresses the photos, and then hands a multipart form to the
 * presenter, whose result comes back through createLifeView.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.AddPetAdapter;
import com.pet.factory.ola.adapter.ImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnPopChoosePetListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.model.CommunityModel;
import com.pet.factory.ola.mvpview.CreateLifeView;
import com.pet.factory.ola.popview.ChoosePetPopView;
import com.pet.factory.ola.presenter.CreateLifePresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.JsonUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.MyGridView;
import com.pet.factory.ola.widget.LoadDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.xiaosai.imagecompress.ImageCompress;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布动态页面
 */
public class CreateLifeActivity extends BaseActivity<CreateLifeView, CreateLifePresenter> {


    @BindView(R.id.save_draft_btn)
    Button saveDraftBtn;
    @BindView(R.id.release_btn)
    Button releaseBtn;
    @BindView(R.id.pet_species)
    TextView petSpecies;
    @BindView(R.id.plate_spinner)
    Spinner plateSpinner;
    @BindView(R.id.pet_recycler)
    RecyclerView petRecycler;
    @BindView(R.id.add_img_grid)
    MyGridView addImgGrid;
    @BindView(R.id.add_img_btn)
    ImageView addImgBtn;
    @BindView(R.id.buttom)
    LinearLayout buttom;
    @BindView(R.id.content_input)
    EditText contentInput;
    @BindView(R.id.add_pet_btn)
    ImageView addPetBtn;
    @BindView(R.id.layout)
    LinearLayout layout;

    /**
     * Created in onCreate and attached to createLifeView, so its create results land in onSuccess
     * or onFailure below.
     */
    private CreateLifePresenter presenter;
    private ImageAdapter imageAdapter;
    private AddPetAdapter addPetAdapter;

    /**
     * Local paths of the chosen images, shared by the grid adapter, the picker result and the
     * upload step.
     */
    private List<String> photos = new ArrayList<>();
    private List<String> mSpinnerList = new ArrayList<>();
    /**
     * Maps each spinner label to its board id; keys are the same strings stored in mSpinnerList.
     */
    private Map<String, String> mTopicMap = new HashMap<>();
    private ArrayAdapter<String> arrayAdapter;
    private LoadDialog loadDialog;
    private final int REQUEST_CODE = 102;
    /**
     * Stays null until the spinner reports a selection, and submit refuses to send while it is
     * empty.
     */
    private String channelId;
    /**
     * Pets tagged on the post, shared with AddPetAdapter; its order sets the order of ids in the
     * petId field.
     */
    private List<UserInfo.Pet> mList = new ArrayList<>();
    private CommunityModel communityModel;
    private ChoosePetPopView choosePetPopView;

    /**
     * Both callbacks dismiss the loading dialog first, which in turn restores the window alpha
     * through the dismiss listener set in onCreate.
     */
    private CreateLifeView createLifeView = new CreateLifeView() {
        @Override
        public void onSuccess(String message) {

            loadDialog.dismiss();
            Toast.makeText(CreateLifeActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
            // A successful post closes the page; a failed one leaves it open with its input kept,
            // so the user can retry.
            finish();
        }

        @Override
        public void onFailure(String message) {
            loadDialog.dismiss();
            Toast.makeText(CreateLifeActivity.this, "发布失败：" + message, Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_my_topic);
        // Binding must come before any field view is used, since initView and the input filter
        // line below dereference them.
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        communityModel = new CommunityModel();
        choosePetPopView = new ChoosePetPopView(this);
        loadDialog = new LoadDialog(this);
        // Undoes the 0.3 alpha set in showLoadDialog, so every dismissal path, including success,
        // failure and compression error, returns the window to full opacity.
        loadDialog.setOnDismissListener(dialog -> {
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1f;
            getWindow().setAttributes(params);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        });
        // initView must run after communityModel and choosePetPopView are created, because it
        // fetches boards and registers the pet popup listener on them.
        initView();
        initAdapter();
        // The filter field is initialised when the object is built, so it already exists here.
        contentInput.setFilters(new InputFilter[]{inputFilter});
    }

    private void showLoadDialog() {
        loadDialog.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void initView() {
        // The adapter wraps mSpinnerList itself, so jsonParse only has to change that list and
        // call notifyDataSetChanged.
        arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, mSpinnerList);
        plateSpinner.setAdapter(arrayAdapter);
        addPetAdapter = new AddPetAdapter(this, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        petRecycler.setLayoutManager(layoutManager);
        petRecycler.setAdapter(addPetAdapter);
        // The request starts after arrayAdapter is assigned, because jsonParse calls
        // notifyDataSetChanged on it. Failures are ignored, which leaves the spinner empty.
        communityModel.getTopic(new OnHttpListener<String>() {
            @Override
            public void success(String result) {
                jsonParse(result);
            }

            @Override
            public void failure(String errorMsg) {
            }
        });
        addPetAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping a tagged pet removes it, and position indexes mList directly because the
                // adapter shows that same list.
                mList.remove(position);
                addPetAdapter.notifyDataSetChanged();
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
        choosePetPopView.setOnPopChoosePetListener(new OnPopChoosePetListener() {
            @Override
            public void onChooseResult(List<UserInfo.Pet> pets) {
                for (UserInfo.Pet pet : pets) {
                    // Skips pets already tagged, as judged by List.contains, so choosing the same
                    // pet twice keeps one entry.
                    if (!mList.contains(pet)) {
                        mList.add(pet);
                    }
                }
                addPetAdapter.notifyDataSetChanged();
            }
        });
        plateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Looks up the label at the picked index, for example "都不选", to get the id stored
                // for it in jsonParse.
                channelId = mTopicMap.get(mSpinnerList.get(i));
                LogUtil.e("发布模块选择：" + channelId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void initAdapter() {
        imageAdapter = new ImageAdapter(this, photos);
        addImgGrid.setAdapter(imageAdapter);
        addImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Tapping an image removes it, and the grid index matches the photos index because
                // the adapter wraps that list.
                photos.remove(i);
                imageAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Expects {"data":{"channel":[{"id":..,"model":..},...]}}. The "全部" entry is shown as "都不选"
     * with the same id, and "关注" is left out. For example, models [全部, 关注, 猫] give spinner items
     * [都不选, 猫]. If two entries share a name, the later id wins in the map.
     */
    private void jsonParse(String jsonString) {
        try {
            LogUtil.e("请求动态模块：" + jsonString);
            JSONObject json = new JSONObject(jsonString);
            JSONObject data = (JSONObject) JsonUtil.get(json, "data");
            JSONArray channel = (JSONArray) JsonUtil.get(data, "channel");
            // The list is refilled on every parse. A cast failure or missing key other than a
            // JSONException is not caught here.
            if (!mSpinnerList.isEmpty()) {
                mSpinnerList.clear();
            }
            for (int i = 0; i < channel.length(); i++) {
                String id = JsonUtil.getByArray("id", "", i, channel);
                String name = JsonUtil.getByArray("model", "", i, channel);
                if (name.equals("全部")) {
                    mSpinnerList.add("都不选");
                    mTopicMap.put("都不选", id);
                } else if (!name.equals("关注")) {
                    mSpinnerList.add(name);
                    mTopicMap.put(name, id);
                }
            }
            arrayAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public CreateLifePresenter createPresenter() {
        return new CreateLifePresenter();
    }

    @Override
    public CreateLifeView createView() {
        return createLifeView;
    }

    /**
     * Only release, image, pet and back have behaviour, and the draft case does nothing.
     */
    @OnClick({R.id.save_draft_btn, R.id.release_btn,R.id.add_img_btn, R.id.add_pet_btn, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_draft_btn:

                break;
            case R.id.release_btn:
                submit();
                break;
            case R.id.add_img_btn:
                // Each pick is capped at four, but results are appended to photos, so repeated
                // picks add up.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false)  //设置是否单选
                        .setMaxSelectCount(4) // 图片的最大选择数量
                        .canPreview(true) //是否可以预览图片
                        .start(CreateLifeActivity.this, REQUEST_CODE); // 打开相册
                break;
            case R.id.add_pet_btn:
                choosePetPopView.showPop(layout);
                break;
            case R.id.back_img:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // "select_result" holds the chosen paths. A cancelled or unrelated result leaves photos
        // unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("select_result");
                if (images != null) {
                    photos.addAll(images);
                }
                LogUtil.e("发布动态图片长度：" + photos.size());
                imageAdapter.notifyDataSetChanged();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Checks run before the dialog is shown, so a rejected submit leaves the window undimmed.
     * Images are required, and a board must be picked.
     */
    private void submit() {
        String content = contentInput.getText().toString();
        final String token = Preferences.get().getString("token", "");
        LogUtil.e("发布动态token："+token);
        if (photos.isEmpty()) {
            Toast.makeText(this, "图片为必选项", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(channelId)) {
            Toast.makeText(this, "未选择板块", Toast.LENGTH_SHORT).show();
            return;
        }
        String userId = Preferences.get().getString("uuid", "");
        String city;
        // Falls back to "北京" when user info is missing or when its city is empty.
        if (MyApp.getMyApp().getUserInfo() != null && MyApp.getMyApp().getUserInfo().getData() != null) {
            city = MyApp.getMyApp().getUserInfo().getData().getPetUserVos().getCity();
        } else {
            city = "北京";
        }
        if (TextUtils.isEmpty(city)) {
            city = "北京";
        }
        String petId = "";
        // Joins pet ids with commas in tag order. For example, ids 3 and 7 give "3,7", and no
        // tagged pets gives "".
        for (int i = 0; i < mList.size(); i++) {
            if (i == 0) {
                petId = mList.get(i).getId();
            } else {
                petId = petId + "," + mList.get(i).getId();
            }
        }
        showLoadDialog();
        // The builder is final so the compress callback can append image parts to the same form
        // before building it.
        final MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("title", "");
        builder.addFormDataPart("petId", petId);
        builder.addFormDataPart("channelId", channelId);
        builder.addFormDataPart("content", content);
        builder.addFormDataPart("city", city);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("userId", userId);
        if (photos.isEmpty()) {
            builder.addFormDataPart("imagesList", "");
            presenter.createDynamic(builder.build());
        }
        // Compressed copies go to the picture cache directory, and the listener below receives
        // their paths.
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
                    public void onSuccess(String imgPath) {
                        Log.e("compress", "onSuccess=" + imgPath);

                    }

                    @Override
                    public void onSuccess(List<String> imgPaths) {
                        // Adds one "imagesList" part per compressed file, named with the
                        // URL-encoded file name, and then sends the whole form once.
                        for (int i = 0; i < imgPaths.size(); i++) {
                            String fileName = imgPaths.get(i);
                            File file = new File(fileName);
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                            builder.addFormDataPart("imagesList", FileUtils.URLEncoder(file.getName()), requestBody);
                        }
                        presenter.createDynamic(builder.build());
                    }

                    @Override
                    public void onError(String message) {
                        // Only the dialog is dismissed here, with no message and no request sent.
                        loadDialog.dismiss();
                    }
                }).launch();
    }
    /**
     * Rejects the whole inserted chunk if any character matches. For example, typing or pasting
     * "hi☀" (U+2600 falls in the third range) inserts nothing and shows a toast. Otherwise the
     * text is kept as typed.
     */
    InputFilter inputFilter = new InputFilter() {
        // The first two ranges cover surrogate pairs led by D83C or D83D, and the third is the
        // block from U+2600 to U+27FF.
        Pattern emoji = Pattern.compile("[\\uD83C\\uDC00-\\uD83C\\uDFFF]|[\\uD83D\\uDC00-\\uD83D\\uDFFF]|[\\u2600-\\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                Toast.makeText(CreateLifeActivity.this, "不能包含表情或者特殊字符", Toast.LENGTH_SHORT).show();
                return "";
            }
            return source;
        }
    };
}
