/*
 * Shows one foster-care order to the customer who placed it and handles the customer's actions on
 * that order. onCreate binds the views and attaches an anonymous FosterCareView to a new
 * presenter. It then reads the order id from the "orderId" extra and the uuid from preferences,
 * sets up the pet list, and asks the presenter for the order. A success reply arrives as a JSON
 * string, and jsonParse turns it into a FosterOrder stored in mFosteOrder, refills mList and fills
 * the header views. Click handling then uses mOrderId and mFosteOrder to show popups, open other
 * screens or send an order operation.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterCareChoosePetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.entities.FosterPet;
import com.pet.factory.ola.model.FosterCareModel;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.popview.FosterCareCancelOrderByCustomerPopView;
import com.pet.factory.ola.popview.FosterCareOrderComplateByCustomerPopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FosterCareOrderDetailByCustomerActivity extends BaseActivity<FosterCareView,FosterCarePresenter> {
    @BindView(R.id.foster_care_order_state)
    TextView fosterCareOrderState;
    @BindView(R.id.foster_shop_background)
    CustomImageView fosterShopBackground;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.foster_care_name)
    TextView fosterCareName;
    @BindView(R.id.foster_care_address)
    TextView fosterCareAddress;
    @BindView(R.id.pet_list)
    RecyclerView petList;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    /**
     * Holds the last order parsed from a reply and stays null until a reply carrying a fosterOrder
     * arrives. The evaluation click checks it before reading from it.
     */
    private FosterCareBean.FosterOrder mFosteOrder;
    private FosterCarePresenter present;
    /**
     * This list is shared with fosterCareChoosePetAdapter. jsonParse clears and refills it in
     * place rather than reassigning it, then notifies the adapter.
     */
    private List<FosterPet> mList = new ArrayList<>();
    private FosterCareChoosePetAdapter fosterCareChoosePetAdapter;
    /**
     * Comes from the "orderId" intent extra, so it is null when the extra is absent, and it is
     * passed on unchanged to the query, the popup and the next screens.
     */
    private String mOrderId;
    /**
     * Read with an empty-string default, so it is never null here.
     */
    private String uuid;
    private FosterCareCancelOrderByCustomerPopView fosterCareCancelOrderByCustomerPopView;
    private FosterCareOrderComplateByCustomerPopView fosterCareOrderComplateByCustomerPopView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_order_detail_by_customer);
        ButterKnife.bind(this);
        // The view must be attached before initData runs, because the query's reply comes back
        // through that view into jsonParse.
        present = createPresenter();
        present.attach(createView());
        mOrderId = getIntent().getStringExtra("orderId");
        uuid = Preferences.get().getString("uuid", "");
        fosterCareCancelOrderByCustomerPopView = new FosterCareCancelOrderByCustomerPopView(this);
        fosterCareOrderComplateByCustomerPopView = new FosterCareOrderComplateByCustomerPopView(this);

        // initAdapter must run before initData so the adapter already exists when a reply reaches
        // notifyDataSetChanged.
        initAdapter();
        initData();
    }

    private void initView(FosterCareBean.FosterOrder order) {
        if(order != null) {
            fosterCareOrderState.setText(order.getStaus());
            // With disk caching off, the cover is fetched again on each load, and the banner
            // placeholder shows while loading and when loading fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(order.getCoverImage())
                    .apply(options)
                    .into(fosterShopBackground);
            fosterCareName.setText(order.getFamilyName());
            fosterCareAddress.setText(order.getCity());
        }
    }

    private void initAdapter(){
        fosterCareChoosePetAdapter = new FosterCareChoosePetAdapter(this,mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        petList.setLayoutManager(mLayoutManager);
        petList.setAdapter(fosterCareChoosePetAdapter);
    }

    private void initData(){
        present.queryFosterOrderByOrderId(mOrderId,uuid);
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String success) {
                jsonParse(success);
            }

            @Override
            public void onFailure(String failure) {

            }
        };
    }

    /**
     * Expects a reply shaped like {"data": {"fosterOrder": {...}}}. The pet list is emptied first,
     * so a reply without fosterOrder leaves the list empty while mFosteOrder and the header keep
     * their old values. A missing "data" object or malformed text throws JSONException, which is
     * only printed.
     */
    private void jsonParse(String success){
        try {
            if(!mList.isEmpty()){
                mList.clear();
            }
            Gson mGson = new Gson();
            JSONObject mJsonObject = new JSONObject(success);
            JSONObject data = mJsonObject.getJSONObject("data");
            if(data.has("fosterOrder")){
                // The fosterOrder value is turned back into a JSON string so that Gson can map it
                // onto the FosterOrder class.
                FosterCareBean.FosterOrder fosterOrder = mGson.fromJson(data.get("fosterOrder").toString(), FosterCareBean.FosterOrder.class);
                mFosteOrder = fosterOrder;
                List<FosterPet> petMap = fosterOrder.getPetMap();
                // When petMap is null the list stays empty and the adapter shows no pets.
                if(petMap != null){
                    mList.addAll(petMap);
                }
                fosterCareChoosePetAdapter.notifyDataSetChanged();

                initView(fosterOrder);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_img, R.id.more_opt,  R.id.cancel_order_btn,R.id.update_order_btn, R.id.complate_order_btn, R.id.again_order_btn, R.id.evaluation_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.more_opt:
                break;
            case R.id.cancel_order_btn:
                cancelOrder();
                break;
            case R.id.update_order_btn:
                updateOrder();
                break;
            case R.id.complate_order_btn:
                complateOrder();
                break;
            // This button opens the same update screen as update_order_btn, with only the order
            // id.
            case R.id.again_order_btn:
                updateOrder();
                break;
            case R.id.evaluation_order_btn:
                // Ignored until an order has loaded, because every extra except the order id is
                // read from mFosteOrder.
                if(mFosteOrder == null){
                    break;
                }
                Intent intent = new Intent(FosterCareOrderDetailByCustomerActivity.this, FosterCarePublishEvaluationActivity.class);
                intent.putExtra("toUserId", mFosteOrder.getFamilyUserId());
                intent.putExtra("orderId",mOrderId);
                intent.putExtra("familyId",mFosteOrder.getFamilyId());
                intent.putExtra("coverImage",mFosteOrder.getCoverImage());
                intent.putExtra("familyName",mFosteOrder.getFamilyName());
                startActivity(intent);
                break;
        }
    }


    /**
     * Anchors the customer cancel popup on the root layout and passes it the order id.
     */
    private void cancelOrder(){
        fosterCareCancelOrderByCustomerPopView.showPop(mainView,mOrderId);
    }

    private void updateOrder(){
        Intent intent =new Intent(FosterCareOrderDetailByCustomerActivity.this, FosterOrderUpateActivity.class);
        intent.putExtra("orderId",mOrderId);
        startActivity(intent);

    }

    /**
     * Sends the order id with "is" set to "2" through a new FosterCareModel. Neither reply
     * callback changes this screen, so the displayed state stays as it was.
     */
    private void complateOrder(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("id",mOrderId);
            obj.put("is","2");
            new FosterCareModel().fosterOrderOpt(obj, new OnHttpListener<String>() {
                @Override
                public void success(String s) {

                }

                @Override
                public void failure(String s) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void againOrder(){

    }



}
