/*
 * Shows one foster-care order on the merchant side and handles confirming or cancelling it,
 * contacting the customer, and opening the customer's profile. onCreate attaches an anonymous
 * FosterCareView to a new presenter, then queries the order using the "orderId" extra and the
 * saved uuid. The success reply is parsed in jsonParse into mFosteOrder and the pet list, and then
 * shown in the header. Confirming sends an order operation and, on success, runs the same query
 * again, so the screen refreshes through the same reply path. The contact and profile actions read
 * mFosteOrder and do nothing until it is set.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.pet.factory.ola.popview.FosterCareCancelOrderByMerchantPopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FosterCareOrderDetailByMerchantActivity extends BaseActivity<FosterCareView,FosterCarePresenter> {
    @BindView(R.id.foster_care_order_state)
    TextView fosterCareOrderState;
    @BindView(R.id.more_opt)
    TextView moreOpt;
    @BindView(R.id.customer_avatar_img)
    CircleImageView customerAvatarImg;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.order_serial_number)
    TextView orderSerialNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.foster_care_week)
    TextView fosterCareWeek;
    @BindView(R.id.pet_list)
    RecyclerView petList;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    /**
     * Stays null until the first parsed reply, and the profile, call and SMS actions check it
     * before use.
     */
    private FosterCareBean.FosterOrder mFosteOrder;
    private FosterCarePresenter present;
    /**
     * Shared with the adapter and refilled in place by jsonParse, never reassigned.
     */
    private List<FosterPet> mList = new ArrayList<>();
    private FosterCareChoosePetAdapter fosterCareChoosePetAdapter;
    private String mOrderId;
    /**
     * Kept as a field so that confirmOrder's success callback can send the query again.
     */
    private String uuid;
    private FosterCareCancelOrderByMerchantPopView fosterCareCancelOrderByMerchantPopView;

    @BindView(R.id.cancel_order_btn)
    Button cancelOrderBtn;
    @BindView(R.id.confirm_order_btn)
    Button confirmOrderBtn;
    @BindView(R.id.evaluation_order_btn)
    Button evaluationOrderBtn;
    @BindView(R.id.back_img)
    ImageView backImg;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_order_detail_by_merchant);
        ButterKnife.bind(this);
        present = createPresenter();
        // Attached before the query runs, because the reply reaches jsonParse only through this
        // view.
        present.attach(createView());

        mOrderId = getIntent().getStringExtra("orderId");
        uuid = Preferences.get().getString("uuid", "");

        fosterCareCancelOrderByMerchantPopView = new FosterCareCancelOrderByMerchantPopView(this);
        // The adapter must exist before the query's reply calls notifyDataSetChanged.
        initAdapter();
        present.queryFosterOrderByOrderId(mOrderId, uuid);
    }

    /**
     * Fills the header from an order, and a null order leaves it untouched. The cover image goes
     * into the customer avatar view, using the launcher icon as placeholder and error image and
     * with disk caching off.
     */
    private void initView(FosterCareBean.FosterOrder order) {
        if(order != null) {
            fosterCareOrderState.setText(order.getStaus());
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this).load(order.getCoverImage()).apply(requestOptions).into(customerAvatarImg);
            customerName.setText(order.getUsersName());
            orderSerialNumber.setText(order.getOrderNumber());
            orderTime.setText(order.getCreateTime());
        }
    }

    private void initAdapter(){
        fosterCareChoosePetAdapter = new FosterCareChoosePetAdapter(this,mList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        petList.setLayoutManager(mLayoutManager);
        petList.setAdapter(fosterCareChoosePetAdapter);
    }


    /**
     * Expects {"data": {"fosterOrder": {...}}}. The pet list is cleared first, so a reply without
     * fosterOrder leaves it empty while the header keeps its old values. A missing "data" object
     * or malformed text throws JSONException, which is only printed.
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
                // The value is turned back into a JSON string so that Gson can map it onto
                // FosterOrder.
                FosterCareBean.FosterOrder fosterOrder = mGson.fromJson(data.get("fosterOrder").toString(), FosterCareBean.FosterOrder.class);
                mFosteOrder = fosterOrder;
                List<FosterPet> petMap = fosterOrder.getPetMap();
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
     * One handler covers all the listed ids, and the switch chooses the action from the clicked
     * view's id.
     */
    @OnClick({R.id.back_img, R.id.customer_relative, R.id.sms_tv, R.id.call_tv, R.id.more_opt, R.id.cancel_order_btn, R.id.confirm_order_btn, R.id.evaluation_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.customer_relative://点解头像进入客户详情
                // Ignored until an order has loaded, because the profile screen gets the user id
                // from it.
                if(mFosteOrder == null){
                    break;
                }
                Intent mIntent = new Intent(FosterCareOrderDetailByMerchantActivity.this, OtherUserDetail.class);
                mIntent.putExtra("userid",mFosteOrder.getUsersId());
                startActivity(mIntent);
                break;
            case R.id.cancel_order_btn:
                cancelOrder();
                break;
            case R.id.call_tv:
                callPhone();
                break;
            case R.id.sms_tv:
                // Opens a messaging app to the customer with a fixed greeting as the draft text.
                sendSMS("您好");
                break;
            case R.id.more_opt:

                break;
            case R.id.confirm_order_btn:
                confirmOrder();
                break;
        }
    }

    private void cancelOrder(){
        // The host's cancel popup (is 5), anchored on the root layout.
        fosterCareCancelOrderByMerchantPopView.showPop(mainView,mOrderId);
    }

    /**
     * Sends the order id with "is" set to "1". On a reply the order is loaded again, so the screen
     * shows its state; a failed request shows a toast.
     */
    private void confirmOrder(){
        try {
            JSONObject obj = new JSONObject();
            obj.put("id",mOrderId);
            obj.put("is","1");
            new FosterCareModel().fosterOrderOpt(obj, new OnHttpListener<String>() {
                @Override
                public void success(String s) {
                    // Querying again reuses the presenter path, so jsonParse rebuilds the pet list
                    // and header with the updated state.
                    present.queryFosterOrderByOrderId(mOrderId, uuid);
                }

                @Override
                public void failure(String s) {
                    // Only a failed request gives feedback to the user.
                    Toast.makeText(FosterCareOrderDetailByMerchantActivity.this, "失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 打电话
     */
    private void callPhone(){
        // With no order loaded there is no phone number, so nothing happens.
        if(mFosteOrder == null){
            return;
        }
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call.
        Intent intent = new Intent();
        //启动系统的拨打电话的Activity
        intent.setAction(Intent.ACTION_DIAL);
        //设置拨打电话的号码
        intent.setData(Uri.parse("tel:" + mFosteOrder.getUserPhone()));
        // Starts the dialer in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void sendSMS(String content) {
        if(mFosteOrder == null){
            return;
        }
        // An smsto: URI with ACTION_SENDTO targets messaging apps, and "sms_body" fills in the
        // draft text.
        Uri uri = Uri.parse("smsto:" + mFosteOrder.getUserPhone());
        Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
        sendIntent.putExtra("sms_body", content);
        startActivity(sendIntent);
    }


}
