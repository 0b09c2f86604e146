/*
 * Shows a merchant's foster-home detail page. On creation it binds the views, attaches a presenter
 * to an anonymous view callback, builds a horizontal image slider, and asks the presenter for the
 * detail using the stored uuid and the device's current longitude and latitude. The presenter's
 * success JSON goes to jsonParse, which maps data.fosterFamily through Gson into a FosterCare
 * bean. initView then copies that bean's fields into the bound views. imageList is shared between
 * the slider adapter and initView, so the adapter must be built before any response is handled.
 */
package com.pet.factory.ola.activity;

import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.pet.factory.ola.utils.LocalUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商家寄养详情
 */

public class FosterCareHomeDetailByMerchantActivity extends BaseActivity<FosterCareView,FosterCarePresenter> {
    @BindView(R.id.back_img)
    ImageView backImg;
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
    /**
     * Created and attached in onCreate; the detail query goes through it.
     */
    private FosterCarePresenter present;
    private SlideImageAdapter slideImageAdapter;
    /**
     * Backing list handed to the slider adapter. initView appends to it and then notifies the
     * adapter, so this must stay the same list instance the adapter was given.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Read from Preferences in onCreate and sent as userId. It falls back to an empty string when
     * nothing is stored.
     */
    private String uuid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_home_detail_by_merchant);
        ButterKnife.bind(this);
        // The presenter is attached to the anonymous view before initData runs, so the query's
        // success can reach jsonParse.
        present = createPresenter();
        present.attach(createView());
        // uuid has to be read before initData, which puts it into the request params.
        uuid = Preferences.get().getString("uuid", "");
        // The slider is set up before the query, because initView calls notifyDataSetChanged on
        // slideImageAdapter.
        initImageAdapter();
        initData();
    }

    private void initImageAdapter() {

        slideImageAdapter = new SlideImageAdapter(this, imageList,null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        backgroundRecyclerview.setLayoutManager(linearLayoutManager);
        backgroundRecyclerview.setAdapter(slideImageAdapter);
        backgroundRecyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager1 = (LinearLayoutManager) recyclerView.getLayoutManager();
                // findFirstVisibleItemPosition is zero-based, so one is added for a one-based
                // counter. With the first of three images in view, the label reads 1/3.
                int pos = linearLayoutManager1.findFirstVisibleItemPosition() + 1;
                String text = pos + "" + "/" + linearLayoutManager1.getItemCount();
                imageIndex.setText(text);
            }
        });
    }

    private void initData() {
        // The current longitude and latitude go out as lng and lat alongside userId.
        Location location = LocalUtil.getLocation(this);
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", uuid);
        params.put("lng", longitude);
        params.put("lat", latitude);
        present.queryFosterHomeDetail(params);
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String successJson) {
                jsonParse(successJson);
            }

            @Override
            public void onFailure(String failureJson) {

            }
        };
    }

    private void jsonParse(String json) {
        try {
            JSONObject baseObj = new JSONObject(json);
            Gson gson = new Gson();
            // getJSONObject throws JSONException when data is missing or is not an object, and the
            // catch below only logs it. When data has no fosterFamily, the views are left
            // untouched.
            JSONObject dataObj = baseObj.getJSONObject("data");
            if (dataObj.has("fosterFamily")){
                // The nested object is turned back into a JSON string so Gson can map it onto
                // FosterCare.
                FosterCareBean.FosterCare fosterCare = gson.fromJson(dataObj.get("fosterFamily").toString(), FosterCareBean.FosterCare.class);
                initView(fosterCare);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView(FosterCareBean.FosterCare fosterCare) {
        // Images are appended to whatever the list already holds. A null list adds one empty
        // entry, so the slider still has a single item.
        List<String> images = fosterCare.getImages();
        if (images != null) {
            imageList.addAll(images);
        }else {
            imageList.add("");
        }
        slideImageAdapter.notifyDataSetChanged();
        shopName.setText(fosterCare.getFamilyName());
        shopIntroduction.setText(fosterCare.getFamilyContent());
        // The launcher icon is shown while loading and on failure. Disk caching is off, so the
        // avatar is fetched again each time.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(this).load(fosterCare.getUserImage()).apply(options).into(masterAvatarImg);
        shopAddress.setText(fosterCare.getCity());
        shopDistance.setText(fosterCare.getAddressDistance());
        shopTime.setText(fosterCare.getCreateTime());
        shopMasterName.setText(fosterCare.getName());
        String cat = fosterCare.getCat();
        String smallDog = fosterCare.getSmallDog();
        String centreDog = fosterCare.getCentreDog();
        String bigDog = fosterCare.getBigDog();
        // Each of the four prices shows the value with the per-night suffix; for example, a cat
        // value of 50 becomes 50/晚. A null or empty value shows the fixed not-supported label
        // instead.
        if(!TextUtils.isEmpty(cat)){
            catPrice.setText(String.format("%s/晚",cat));
        }else {
            catPrice.setText(String.format("%s","不支持"));
        }

        if(!TextUtils.isEmpty(smallDog)){
            smallDogPrice.setText(String.format("%s/晚",smallDog));
        }else {
            smallDogPrice.setText(String.format("%s","不支持"));
        }

        if(!TextUtils.isEmpty(centreDog)){
            midDogPrice.setText(String.format("%s/晚",centreDog));
        }else {
            midDogPrice.setText(String.format("%s","不支持"));
        }

        if(!TextUtils.isEmpty(bigDog)){
            bigDogPrice.setText(String.format("%s/晚",bigDog));
        }else {
            bigDogPrice.setText(String.format("%s","不支持"));
        }
        // Each tools text starts with its animal label on its own line, followed by the article
        // text.
        String catArticle = fosterCare.getCatArticle();
        String dogArticle = fosterCare.getDogArticle();
        // A null article shows nothing under the heading.
        catTools.setText(String.format("猫\n%s", catArticle == null ? "" : catArticle));
        dogTools.setText(String.format("狗\n%s",dogArticle == null ? "" : dogArticle));
    }
}
