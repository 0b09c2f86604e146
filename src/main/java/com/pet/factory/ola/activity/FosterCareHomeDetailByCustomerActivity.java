/*
 * Shows a foster family's home page to a customer. onCreate reads the stored uuid and the
 * "familyId" extra, sets up a horizontal image strip, then asks FosterCarePresenter for the
 * family's details along with the device location. The presenter's success callback passes the raw
 * JSON to jsonParse, which turns data.fosterFamily into a FosterCareBean.FosterCare, keeps its
 * user id, phone and the whole object, and fills the screen through initView. Clicks go to
 * onViewClicked; the order button forwards the kept prices, ids and names to
 * FosterCareReservationActivity and does nothing until the details have arrived.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.SlideImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.CommonUtil;
import com.pet.factory.ola.utils.LocalUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.TimeUtil;
import com.pet.factory.ola.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户点击进入寄养家庭主页
 */

public class FosterCareHomeDetailByCustomerActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {

    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.foster_care_menu)
    ImageView fosterCareMenu;
    @BindView(R.id.background_recyclerview)
    RecyclerView backgroundRecyclerview;
    @BindView(R.id.image_index)
    TextView imageIndex;
    @BindView(R.id.shop_introduction)
    TextView shopIntroduction;
    @BindView(R.id.shop_address)
    TextView shopAddress;
    @BindView(R.id.shop_distance)
    TextView shopDistance;
    @BindView(R.id.shop_time)
    TextView shopTime;
    @BindView(R.id.master_avatar_img)
    CircleImageView masterAvatarImg;
    @BindView(R.id.shop_master_name)
    TextView shopMasterName;
    @BindView(R.id.cat_price)
    TextView catPrice;
    @BindView(R.id.small_dog_price)
    TextView smallDogPrice;
    @BindView(R.id.mid_dog_price)
    TextView midDogPrice;
    @BindView(R.id.big_dog_price)
    TextView bigDogPrice;
    @BindView(R.id.foster_care_price_ll)
    LinearLayout fosterCarePriceLl;
    @BindView(R.id.cat_tools)
    TextView catTools;
    @BindView(R.id.dog_tools)
    TextView dogTools;
    @BindView(R.id.commentator_avatar_img)
    CircleImageView commentatorAvatarImg;
    @BindView(R.id.commentator_name)
    TextView commentatorName;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.comment_text)
    TextView commentText;
    @BindView(R.id.view_all_comments)
    TextView viewAllComments;
    @BindView(R.id.foster_care_rule)
    TextView fosterCareRule;

    /**
     * Created and attached in onCreate; its results come back through the view object built in
     * createView.
     */
    private FosterCarePresenter present;
    /**
     * Read from Preferences with "" as the default, and later sent as "orderUserId" when ordering.
     */
    private String uuid;
    private String familyId;
    /**
     * The same list object is held by slideImageAdapter, so images appended in initView appear
     * once the adapter is notified.
     */
    private List<String> imageList = new ArrayList<>();
    private SlideImageAdapter slideImageAdapter;
    /**
     * Set only when a response with "fosterFamily" is parsed, so it is null before that.
     */
    private String mFmailyUserId;
    private String mFmailyPhone;
    /**
     * Null until the details are parsed; createOrder returns early while it is null.
     */
    private FosterCareBean.FosterCare mFosterCare;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_home_detail_by_customer);
        // Binding must come before initImageAdapter, which uses backgroundRecyclerview.
        ButterKnife.bind(this);
        present = createPresenter();
        // The view is attached before initData sends the request, so the presenter has somewhere
        // to deliver the response.
        present.attach(createView());
        uuid = Preferences.get().getString("uuid", "");

        // This is null if the extra is absent; it is sent as "id" in the request and passed on to
        // the reservation screen.
        familyId = getIntent().getStringExtra("familyId");

        // The adapter is set up before the request so that initView can notify it when data
        // arrives.
        initImageAdapter();
        initData();
    }

    private void initImageAdapter() {
        slideImageAdapter = new SlideImageAdapter(this, imageList, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecyclerview.setLayoutManager(manager);
        backgroundRecyclerview.setAdapter(slideImageAdapter);

        backgroundRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                int position = layoutManager.findFirstVisibleItemPosition();
                // For example, with the first visible position at 2 and 5 items, the counter reads
                // "3/5".
                String indexString = (position + 1) + "/" + layoutManager.getItemCount();

                imageIndex.setText(indexString);
            }
        });
    }

    private void initData() {


        Location location = LocalUtil.getLocation(this);
        double lng = location.getLongitude();
        double lat = location.getLatitude();

        // The request body has three keys: "id" for the family and "lng"/"lat" from the device
        // location.
        Map<String, Object> param = new HashMap<>();
        param.put("id", familyId);
        param.put("lng", lng);
        param.put("lat", lat);

        present.queryFosterHomeDetail(param);
    }


    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String string) {
                jsonParse(string);
            }

            @Override
            public void onFailure(String error) {

            }
        };
    }

    private void jsonParse(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            Gson gson = new Gson();
            // getJSONObject throws JSONException if "data" is missing or is not an object; the
            // catch below only logs it, and the screen stays unfilled.
            JSONObject dataObj = jsonObject.getJSONObject("data");

            LogUtil.e("用户点击进入家庭详情：" + string);
            // Without "fosterFamily" nothing is shown, and the kept id, phone and bean stay null.
            if (dataObj.has("fosterFamily")) {
                FosterCareBean.FosterCare fosterCare = gson.fromJson(dataObj.get("fosterFamily").toString(), FosterCareBean.FosterCare.class);
                mFmailyUserId = fosterCare.getUserId();
                mFmailyPhone = fosterCare.getFamilyPhone();

                mFosterCare = fosterCare;
                // The comment count is formatted into the view_all_comments string resource.
                String commentCount = String.format(getResources().getString(R.string.view_all_comments), fosterCare.getCommentCount());
                viewAllComments.setText(commentCount);
                initView(fosterCare);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(FosterCareBean.FosterCare data) {
        //轮播图
        List<String> images = data.getImages();
        if (images != null) {
            // New images are appended; the list is never cleared here.
            imageList.addAll(images);
        }
        slideImageAdapter.notifyDataSetChanged();

        //家庭名称 家庭简介
        shopName.setText(data.getFamilyName());
        shopIntroduction.setText(data.getFamilyContent());
        //家庭主头像
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(data.getUserImage()).apply(options).into(masterAvatarImg);

        //城市 距离 创建时间
        shopAddress.setText(data.getCity());
        shopDistance.setText(data.getAddressDistance());
        shopTime.setText(TimeUtil.dateArrange(data.getCreateTime()));
        shopMasterName.setText(data.getName());//家庭主名字

        String cat = data.getCat();//猫价格
        String smallDog = data.getSmallDog();
        String centreDog = data.getCentreDog();
        String bigDog = data.getBigDog();
        // Each price shows as entered plus "/天", for example "30" becomes "30/天"; a null or empty
        // price shows "不支持". The big dog price uses "/晚" instead.
        if (!TextUtils.isEmpty(cat)) {
            catPrice.setText(cat + "/天");
        } else {
            catPrice.setText("不支持");
        }

        if (!TextUtils.isEmpty(smallDog)) {
            smallDogPrice.setText(smallDog + "/天");
        } else {
            smallDogPrice.setText("不支持");
        }

        if (!TextUtils.isEmpty(centreDog)) {
            midDogPrice.setText(centreDog + "/天");
        } else {
            midDogPrice.setText("不支持");
        }

        if (!TextUtils.isEmpty(bigDog)) {
            bigDogPrice.setText(bigDog + "/晚");
        } else {
            bigDogPrice.setText("不支持");
        }

        String catArticle = data.getCatArticle();//猫用品
        String dogArticle = data.getDogArticle();
        // A null article list shows just the label and a line break.
        catTools.setText("猫\n" + (catArticle == null ? "" : catArticle));
        dogTools.setText("狗\n" + (dogArticle == null ? "" : dogArticle));

        // Only the first comment is shown. With an empty list, the comment views keep whatever the
        // layout gives them.
        List<FosterCareBean.FosterOrderComment> comments = data.getOrderComment().getList();
        try {
            //用户评价
            if (comments.size() > 0) {
                FosterCareBean.FosterOrderComment comment = comments.get(0);
                Glide.with(this).load(comment.getFromUserImage()).apply(options).into(commentatorAvatarImg);
                commentatorName.setText(comment.getFromUserName());
                commentTime.setText(comment.getCreateTime());
                commentText.setText(comment.getContent());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //入住政策
        fosterCareRule.setText("入住政策          1.入住时间12:00以后\n" +
                "          2.离开时间14:00之前\n\n" +
                "其他说明          1.请准备好家庭未提供的寄养用品\n" +
                "          2.切勿隐瞒宠物性格和生活习惯\n" +
                "          3.准时接送宠物入住和回家");

    }

    @OnClick({R.id.back_img, R.id.foster_care_menu, R.id.master_avatar_img, R.id.online_communication_btn, R.id.order_now_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.foster_care_menu:
                break;
            case R.id.master_avatar_img:
                Intent intent = new Intent(this, OtherUserDetail.class);
                // This is null if the details have not arrived yet.
                intent.putExtra("userid", mFmailyUserId);
                startActivity(intent);
                break;
            case R.id.online_communication_btn://电话沟通
                CommonUtil.callPhone(this, mFmailyPhone);
                break;
            case R.id.order_now_btn://下单
                createOrder();
                break;
        }
    }

    private void createOrder() {
        // Ordering needs the parsed details, so a tap before the response arrives is ignored.
        if (mFosterCare == null) {
            return;
        }

        //跳转到预定页面
        Intent intent = new Intent(this, FosterCareReservationActivity.class);
        // The prices are passed as the raw strings from the server, which may be empty, not as the
        // "/天" display text.
        intent.putExtra("cat_price", mFosterCare.getCat());
        intent.putExtra("small_dog_price", mFosterCare.getSmallDog());
        intent.putExtra("mid_dog_price", mFosterCare.getCentreDog());
        intent.putExtra("big_dog_price", mFosterCare.getBigDog());
        intent.putExtra("familyId", familyId);
        intent.putExtra("familyUserId", mFosterCare.getUserId());
        // This is "" when no uuid was stored in Preferences.
        intent.putExtra("orderUserId", uuid);
        intent.putExtra("familyPhone", mFosterCare.getFamilyPhone());
        intent.putExtra("familyName", mFosterCare.getFamilyName());
        startActivity(intent);
    }
}
