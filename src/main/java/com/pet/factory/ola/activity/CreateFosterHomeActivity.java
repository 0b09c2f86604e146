/*
 * Runs a form screen for creating or editing the user's foster home. On start it binds the views,
 * attaches a FosterCarePresenter, and asks it for two things: the existing record (sent with the
 * device's coordinates) and the verification flag. Every reply comes back through the view's
 * onSuccess into jsonParse, which fills the fields, sets the verification label or shows a
 * message. Edits arrive from two pop-ups, an edit dialog, the address map screen and the picture
 * screen. They are held in fields and views until submit gathers them into one multipart form for
 * the presenter.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.SlideImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.popview.FosterCareHomeCreateComplatePopView;
import com.pet.factory.ola.popview.FosterCareServicePopView;
import com.pet.factory.ola.popview.FosterCareToolsPopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.LocalUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.EditDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form screen for a foster home. It loads the user's existing record through FosterCarePresenter
 * and fills the fields from it. Service and supply choices from the pop-ups are collected as form
 * parts in mServiceParts and mToolsParts.
 */
public class CreateFosterHomeActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {
    @BindView(R.id.preview_or_submit_btn)
    Button previewOrSubmitBtn;
    @BindView(R.id.current_img)
    TextView currentImg;
    @BindView(R.id.backgroud_recyclerview)
    RecyclerView backgroudRecyclerview;
    @BindView(R.id.input_home_name)
    EditText inputHomeName;
    @BindView(R.id.home_addresss_tv)
    TextView homeAddresssTv;
    @BindView(R.id.home_addresss_relative)
    RelativeLayout homeAddresssRelative;
    @BindView(R.id.house_number_tv)
    TextView houseNumberTv;
    @BindView(R.id.house_number_relative)
    RelativeLayout houseNumberRelative;
    @BindView(R.id.foster_care_service_tv)
    TextView fosterCareServiceTv;
    @BindView(R.id.foster_care_service_relative)
    RelativeLayout fosterCareServiceRelative;
    @BindView(R.id.foster_care_tools_tv)
    TextView fosterCareToolsTv;
    @BindView(R.id.foster_care_tools_relative)
    RelativeLayout fosterCareToolsRelative;
    @BindView(R.id.personal_information_tv)
    TextView personalInformationTv;
    @BindView(R.id.personal_information_relative)
    RelativeLayout personalInformationRelative;
    @BindView(R.id.contact_number_tv)
    TextView contactNumberTv;
    @BindView(R.id.contact_number_relative)
    RelativeLayout contactNumberRelative;
    @BindView(R.id.verified_tv)
    TextView verifiedTv;
    @BindView(R.id.verified_relative)
    RelativeLayout verifiedRelative;
    @BindView(R.id.input_home_description)
    EditText inputHomeDescription;
    @BindView(R.id.submit_or_publish)
    Button submitOrPublish;
    @BindView(R.id.body)
    NestedScrollView body;
    /**
     * User id read from preferences in onCreate, empty when none is stored; it is sent as userId
     * in the detail query and in every submit.
     */
    private String uuid;
    /**
     * Backing list of the slider adapter, so it is changed in place and followed by
     * notifyDataSetChanged; it holds the record's images, the picture screen's result, or a single
     * "" entry.
     */
    private List<String> imageList = new ArrayList<>();
    private SlideImageAdapter slideImageAdapter;
    private FosterCarePresenter present;
    /**
     * Modes for showEditDialog, telling it which label to prefill and which label receives the
     * confirmed text.
     */
    private final int HOUSE_NUMBER = 0;
    private final int CALL_NUMBER = 1;
    private FosterCareServicePopView fosterCareServicePopView;
    private FosterCareToolsPopView fosterCareToolsPopView;
    private FosterCareHomeCreateComplatePopView fosterCareHomeCreateComplatePopView;
    /**
     * One builder serves the whole screen and holds the user id; the pop-up choices are kept in
     * mServiceParts and mToolsParts. Each submit copies them into a form of its own. Each pop-up
     * confirmation replaces the parts of its earlier confirmation.
     */
    private MultipartBody.Builder mBuilder;
    /**
     * Parts from the latest service pop-up confirmation; empty until one happens, and afterwards
     * only the non-empty choices are present.
     */
    private List<MultipartBody.Part> mServiceParts = new ArrayList<>();
    /**
     * After the tools pop-up confirms, this holds exactly two parts, catArticle and dogArticle;
     * before that it is empty.
     */
    private List<MultipartBody.Part> mToolsParts = new ArrayList<>();
    /**
     * Path chosen as cover on the picture screen; submit sends the matching entry of mImageList
     * under coverImage instead of images.
     */
    private String mCoverImage;
    /**
     * Paths that submit uploads, each opened as a File; filled only from the picture screen's
     * result, with the cover inserted at index 0.
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * Request codes that let onActivityResult tell the picture screen's result from the address
     * screen's.
     */
    private final int REQUEST_CODE = 102;
    private final int REQUEST_ADDRESS_CODE = 103;
    /**
     * Last record loaded by jsonParse and handed to both pop-ups when they open; null until the
     * detail reply arrives.
     */
    private FosterCareBean.FosterCare mFosterCare;
    /**
     * Sent as the area field; set from the record's area or from the address screen's city extra.
     */
    private String mCity = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_foster_home);
        // Binding must come before anything below touches a view field.
        ButterKnife.bind(this);
        // The presenter is attached before initData calls it, so its replies can reach jsonParse.
        present = createPresenter();
        present.attach(createView());
        uuid = Preferences.get().getString("uuid", "");
        mBuilder = new MultipartBody.Builder().addFormDataPart("userId", uuid);
        // The adapter must exist before any detail reply arrives, since initView notifies it.
        initImageAdapter();//初始化图片展示轮播
        initPopView();//初始化各种弹窗
        getUserInfo();//获得个人信息填写情况
        // Runs last because it fires the network calls whose replies use the adapter, labels and
        // completion pop-up set up above.
        initData();
    }

    /**
     * Both pop-ups are built once and reused. Their confirm callbacks replace their stored parts.
     */
    private void initPopView() {
        fosterCareServicePopView = new FosterCareServicePopView(this);
        fosterCareToolsPopView = new FosterCareToolsPopView(this);
        fosterCareHomeCreateComplatePopView = new FosterCareHomeCreateComplatePopView(this);

        // The four choices are passed on by name, which reorders them to addServiceParams'
        // parameter order.
        fosterCareServicePopView.setOnFosterCareServiceListener(new FosterCareServicePopView.OnFosterCareServiceListener() {
            @Override
            public void onFosterService(String cat, String centreDog, String smallDog, String bigDog) {
                addServiceParams(cat, smallDog, centreDog, bigDog);
            }
        });

        fosterCareToolsPopView.setOnFosterCareToolsListener(new FosterCareToolsPopView.OnFosterCareToolsListener() {
            @Override
            public void onFosterTools(List<String> catArticleList, List<String> dogArticleList) {
                addToolsParams(catArticleList, dogArticleList);
            }

        });

    }

    /**
     * 添加寄养服务信息
     */
    private void addServiceParams(String cat, String smallDog, String centreDog, String bigDog) {
        // Starting from an empty list keeps a choice cleared in the pop-up from being sent again;
        // a null or empty value adds no part. Example: cat "1" with bigDog "" yields only the cat
        // part.
        mServiceParts.clear();
        if (!TextUtils.isEmpty(cat)) {
            mServiceParts.add(MultipartBody.Part.createFormData("cat", cat));
        }
        if (!TextUtils.isEmpty(smallDog)) {
            mServiceParts.add(MultipartBody.Part.createFormData("smallDog", smallDog));
        }
        if (!TextUtils.isEmpty(centreDog)) {
            mServiceParts.add(MultipartBody.Part.createFormData("centreDog", centreDog));
        }
        if (!TextUtils.isEmpty(bigDog)) {
            mServiceParts.add(MultipartBody.Part.createFormData("bigDog", bigDog));
        }

    }

    /**
     * 添加寄养用品信息
     */
    private void addToolsParams(List<String> catArticleList, List<String> dogArticleList) {
        // Each item is appended with a leading comma, so ["a", "b"] gives ",a,b", and a null or
        // empty list gives "".
        String catArticle = "";
        String dogArticle = "";
        if (catArticleList != null) {
            for (int i = 0; i < catArticleList.size(); i++) {
                catArticle += "," + catArticleList.get(i);
            }
        }

        if (dogArticleList != null) {
            for (int i = 0; i < dogArticleList.size(); i++) {
                dogArticle += "," + dogArticleList.get(i);
            }
        }

        // Both parts are sent even when their values are empty, and they replace what an earlier
        // confirmation stored.
        mToolsParts.clear();
        mToolsParts.add(MultipartBody.Part.createFormData("catArticle", catArticle));
        mToolsParts.add(MultipartBody.Part.createFormData("dogArticle", dogArticle));
    }

    /**
     * 个人信息验证
     */
    private void getUserInfo() {
        // When the cached user info has no data, a new PetUserVos is read instead, so the getters
        // below always have a receiver.
        UserInfo.PetUserVos petUserVos = MyApp.getMyApp().getUserInfo().getData() != null
                ? MyApp.getMyApp().getUserInfo().getData().getPetUserVos() : new UserInfo.PetUserVos();
        String name = petUserVos.getName();
        String brityday = petUserVos.getBrityday();
        String city = petUserVos.getCity();
        String sex = petUserVos.getSex();
        String userImage = petUserVos.getUserImage();
        String phone = Preferences.get().getString("username", "");

        // The label reads 已填写 in brown only when every listed field and the stored username are
        // non-empty, and 未填写 in gray otherwise.
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(brityday) && !TextUtils.isEmpty(city)
                && !TextUtils.isEmpty(sex) && !TextUtils.isEmpty(brityday) && !TextUtils.isEmpty(userImage) && !TextUtils.isEmpty(phone)) {
            personalInformationTv.setText("已填写");
            personalInformationTv.setTextColor(getResources().getColor(R.color.brown));

        } else {
            personalInformationTv.setText("未填写");
            personalInformationTv.setTextColor(getResources().getColor(R.color.gray_seekbar));
        }


    }

    /**
     * The slider scrolls horizontally, and each scroll updates the position counter in currentImg.
     */
    private void initImageAdapter() {
        slideImageAdapter = new SlideImageAdapter(CreateFosterHomeActivity.this, imageList, null);
        LinearLayoutManager manager = new LinearLayoutManager(CreateFosterHomeActivity.this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroudRecyclerview.setLayoutManager(manager);
        // The "" entry is added before the adapter is set, so the slider has one item, and
        // therefore a click target, before any images load.
        imageList.add("");
        backgroudRecyclerview.setAdapter(slideImageAdapter);

        backgroudRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Shows the first visible slide as 1-based over the total; first visible position
                // 0 with 3 items reads "1/3".
                String text = layoutManager.findFirstVisibleItemPosition() + 1 + "/" + layoutManager.getItemCount();
                currentImg.setText(text);

            }
        });

        // Any slide opens the picture screen with the current cover and upload list; the clicked
        // position is not used.
        slideImageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                Intent intent = new Intent(CreateFosterHomeActivity.this, FosterCareHomePictureActivity.class);
                intent.putExtra("cover_image", mCoverImage);
                // The cast holds because mImageList is created as an ArrayList and is only ever
                // cleared and appended to.
                intent.putStringArrayListExtra("images", (ArrayList<String>) mImageList);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onLongItemClick(int i) {

            }
        });

    }

    private void initData() {
        // The coordinates go into the detail query along with the user id.
        Location location = LocalUtil.getLocation(this);
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        Map<String, Object> map = new HashMap<>();
        map.put("userId", uuid);
        map.put("lng", longitude);
        map.put("lat", latitude);

        // The two calls produce separate replies; each arrives on its own in jsonParse, which
        // checks which keys it carries.
        present.queryFosterHomeDetail(map);
        present.judgeVerified(uuid);

    }


    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {


            @Override
            public void onSuccess(String str) {
                jsonParse(str);
            }

            @Override
            public void onFailure(String str) {

            }
        };
    }


    private void jsonParse(String str) {
        try {
            JSONObject object = new JSONObject(str);
            Gson gson = new Gson();
            // The keys below are checked independently, so one reply can set the record, the flag
            // and the message together. A reply without a data object throws JSONException, which
            // is only printed, so the screen stays unchanged.
            JSONObject data = object.getJSONObject("data");
            LogUtil.e("创建/修改寄养家庭：" + str);
            if (data.has("fosterFamily")) {
                FosterCareBean.FosterCare fosterCare = gson.fromJson(data.get("fosterFamily").toString(), FosterCareBean.FosterCare.class);
                // The fields are filled before the record is stored in mFosterCare for the
                // pop-ups.
                initView(fosterCare);
                mFosterCare = fosterCare;
            }
            if (data.has("flag")) {
                boolean flag = data.getBoolean("flag");

                // true shows 已认证 in brown; false shows 未认证 in gray.
                if (flag == true) {
                    verifiedTv.setText("已认证");
                    verifiedTv.setTextColor(getResources().getColor(R.color.brown));
                } else {
                    verifiedTv.setText("未认证");
                    verifiedTv.setTextColor(getResources().getColor(R.color.gray_seekbar));
                }
            }
            if (data.has("msg")) {
                Toast.makeText(this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                // Only a message containing 成功 opens the completion pop-up over the scroll view;
                // any other message is just toasted.
                if (data.getString("msg").contains("成功")) fosterCareHomeCreateComplatePopView.showPop(body);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void initView(FosterCareBean.FosterCare fosterCare) {
        if (fosterCare == null) {
            return;
        }
        List<String> images = fosterCare.getImages();
        // The reply's images replace the slides. A null list leaves a single "" entry, which gives
        // the slider exactly one item.
        imageList.clear();
        if (images != null) {
            imageList.addAll(images);
        } else {
            imageList.add("");
        }
        slideImageAdapter.notifyDataSetChanged();
        inputHomeName.setText(fosterCare.getFamilyName());
        // The label shown as the address is filled from the record's city and is sent back as the
        // city field.
        homeAddresssTv.setText(fosterCare.getCity());
        houseNumberTv.setText(fosterCare.getAddress());
        contactNumberTv.setText(fosterCare.getFamilyPhone());
        // mCity takes the record's area, matching the area field that submit sends.
        mCity = fosterCare.getArea();
        inputHomeDescription.setText(fosterCare.getFamilyContent());


    }


    @OnClick({R.id.submit_or_publish, R.id.preview_or_submit_btn, R.id.home_addresss_relative, R.id.house_number_relative, R.id.foster_care_service_relative,
            R.id.foster_care_tools_relative, R.id.personal_information_relative, R.id.contact_number_relative, R.id.verified_relative,R.id.back_img})
    public void onViewClicked(View view) {
        // Clicks route by view id to another screen, a pop-up, an edit dialog, finish or submit;
        // results from the two screens return through onActivityResult.
        switch (view.getId()) {
            case R.id.home_addresss_relative:
                startActivityForResult(new Intent(this, AddressMapActivity.class), REQUEST_ADDRESS_CODE);
                break;

            case R.id.house_number_relative:
                showEditDialog(HOUSE_NUMBER);
                break;

            case R.id.foster_care_service_relative:
                // The pop-ups receive the loaded record, which is null if the detail reply has not
                // arrived yet.
                fosterCareServicePopView.showPop(this.body, mFosterCare);
                break;

            case R.id.foster_care_tools_relative:
                fosterCareToolsPopView.showPop(this.body, mFosterCare);
                break;
            case R.id.personal_information_relative:
                startActivity(new Intent(this, EditUserInfoActivity.class));
                break;

            case R.id.contact_number_relative:
                showEditDialog(CALL_NUMBER);
                break;

            case R.id.back_img:
                finish();
                break;

            case R.id.submit_or_publish:
                submit();
                break;
        }
    }


    private void submit() {
        // Each submit starts a new FORM builder, so the stored parts are copied in and stay
        // available for later submits.
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // build() turns the shared builder into a body only to read its parts; it always holds
        // userId, so it never has zero parts.
        for (MultipartBody.Part part : mBuilder.build().parts()) form.addPart(part);
        for (MultipartBody.Part part : mServiceParts) form.addPart(part);
        for (MultipartBody.Part part : mToolsParts) form.addPart(part);
        // The text values are read from the views at submit time, so whatever dialogs, replies or
        // screen results last put there is what gets sent.
        form.addFormDataPart("familyName", inputHomeName.getText().toString())
                .addFormDataPart("familyContent", inputHomeDescription.getText().toString())
                .addFormDataPart("familyPhone", contactNumberTv.getText().toString())
                .addFormDataPart("city", homeAddresssTv.getText().toString())
                .addFormDataPart("area", mCity)
                .addFormDataPart("address", houseNumberTv.getText().toString());
        // A path equal to mCoverImage is sent as coverImage and every other path as images; with
        // cover /a.jpg and list [/a.jpg, /b.jpg], that gives a coverImage part named a.jpg and an
        // images part named b.jpg.
        for (String path : mImageList) {
            File file = new File(path);
            form.addFormDataPart(path.equals(mCoverImage) ? "coverImage" : "images", file.getName(),
                    RequestBody.create(MediaType.parse("image/*"), file));
        }
        // The presenter's reply to this form returns through onSuccess to jsonParse like the
        // others.
        present.registerOrUpdateFosterHome(form.build());
    }

    /**
     * type picks the title, the prefill and the input mode, and the same value later decides which
     * label the confirmed text goes into.
     */
    private void showEditDialog(int type){
        EditDialog dialog = new EditDialog(this);
        if (type == HOUSE_NUMBER){
            dialog.setTitle("门牌号");
            dialog.setName(houseNumberTv.getText().toString());
        }else if (type == CALL_NUMBER){
            dialog.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
            dialog.setTitle("电话号码");
            dialog.setName(this.contactNumberTv.getText().toString());
        }

        dialog.setNotext("取消");
        dialog.setYestext("确定");
        dialog.setYesListener(new EditDialog.onYesClickListener() {
            @Override
            public void onYesClick(String text) {
                if (type == HOUSE_NUMBER){
                    houseNumberTv.setText(text);
                }else if (type == CALL_NUMBER){
                    contactNumberTv.setText(text);
                }

            }
        });
        dialog.setNoListener(new EditDialog.onNoClickListener() {
            @Override
            public void onNoClick() {
                dialog.dismiss();
            }
        });
        // However the dialog is dismissed, this restores the full window opacity that is lowered
        // below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = CreateFosterHomeActivity.this.getWindow().getAttributes();
                attributes.alpha = 1f;
                CreateFosterHomeActivity.this.getWindow().setAttributes(attributes);
                CreateFosterHomeActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        dialog.show();
        // The window is dimmed to 0.3 alpha only after the dialog is shown.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        attributes.alpha = 0.3f;
        this.getWindow().setAttributes(attributes);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        //预览界面回传
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            // For the picture screen's result, a returned list replaces mImageList, and then a
            // non-empty cover is inserted at index 0.
            if (data != null) {
                ArrayList<String> images = data.getStringArrayListExtra("images");
                if (images != null) {
                    mImageList.clear();
                    mImageList.addAll(images);
                }
                String coverImage = data.getStringExtra("cover_image");
                if (!TextUtils.isEmpty(coverImage)){
                    mCoverImage  = coverImage;
                    mImageList.add(0,mCoverImage);
                }


            }
            // The slider then mirrors mImageList, even when data was null; an empty mImageList
            // leaves the slider with no items.
            imageList.clear();
            imageList.addAll(mImageList);
            slideImageAdapter.notifyDataSetChanged();

        }
        //地址页面返回
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS_CODE) {
            // For the address screen's result, the address extra fills the label that is sent as
            // city, and the city extra becomes mCity, which is sent as area.
            if (data != null) {
                String address = data.getStringExtra("address");
                homeAddresssTv.setText(address);
                mCity = data.getStringExtra("city");
            }
        }




        super.onActivityResult(requestCode, resultCode, data);
    }
}
