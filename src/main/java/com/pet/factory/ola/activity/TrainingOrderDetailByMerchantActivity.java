/*
 * Shows one training order from the merchant side, using the same display logic as the customer
 * screen but different actions. onCreate binds the views, attaches a FosterCareView to a
 * FosterCarePresenter and reads "orderId" from the intent. It then queries the order directly
 * through a new OrderModel. That reply, like any success string given to the attached view, goes
 * to jsonParse, which refills the horizontal pet list and the order text views. The cancel button
 * opens a popup for mOrderId, and the confirm button posts an "is" = "1" operation for it.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainerPickPetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.model.OrderModel;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.popview.TrainCancelOrderByMerchantPopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 商户端培训订单详情页
 * </pre>
 */

public class TrainingOrderDetailByMerchantActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {

    @BindView(R.id.training_care_order_state)
    TextView trainingCareOrderState;
    @BindView(R.id.training_pets_recyclerview)
    RecyclerView trainingPetsRecyclerview;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.demand_tv)
    TextView demandTv;
    @BindView(R.id.order_serial_number)
    TextView orderSerialNumber;
    @BindView(R.id.order_time)
    TextView orderTime;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    private String uuid;
    /**
     * Adapter data, cleared and refilled in place by jsonParse before each notifyDataSetChanged.
     */
    private List<TrainingAndFosterOrderBean.OrderPet> mList = new ArrayList<>();
    private TrainerPickPetAdapter trainerPickPetAdapter;
    /**
     * Attached to the FosterCareView in onCreate, though the order query below goes through
     * OrderModel instead.
     */
    private FosterCarePresenter present;

    private TrainCancelOrderByMerchantPopView trainCancelOrderByMerchantPopView;

    /**
     * Read once from the "orderId" extra. If that extra is absent this is null, and org.json then
     * omits the id key from the confirm body.
     */
    private String mOrderId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_order_detail_by_merchant);

        ButterKnife.bind(this);

        present = createPresenter();
        present.attach(createView());

        mOrderId = getIntent().getStringExtra("orderId");
        uuid = Preferences.get().getString("uuid", "");

        trainCancelOrderByMerchantPopView = new TrainCancelOrderByMerchantPopView(this);

        // The adapter is created before the request is sent, because jsonParse notifies it on both
        // its success path and its error path.
        initAdapter();
        new OrderModel().queryTrainingOrderByOrderId(mOrderId, new OnHttpListener<String>() {
            @Override
            public void success(String s) {
                jsonParse(s);
            }

            @Override
            public void failure(String e) {

            }
        });
    }

    /**
     * Latest parsed order; null until a reply with petTrainerOrder arrives.
     */
    private TrainerBean.TrainOrder mTrainOrder;

    /**
     * A null order leaves the text views unchanged.
     */
    private void initView(TrainerBean.TrainOrder trainOrder){
        if(trainOrder != null && trainOrder != null){

            trainingCareOrderState.setText(trainOrder.getStaus());
            addressTv.setText(trainOrder.getPetRegion());
            timeTv.setText(trainOrder.getFromTime());
            demandTv.setText(trainOrder.getContent());
            orderSerialNumber.setText(trainOrder.getOrderNumber());
            orderTime.setText(trainOrder.getCreateTime());
        }
    }

    private void initAdapter(){
        trainerPickPetAdapter = new TrainerPickPetAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        trainingPetsRecyclerview.setLayoutManager(linearLayoutManager);
        trainingPetsRecyclerview.setAdapter(trainerPickPetAdapter);
    }

    /**
     * Reads data.petTrainerOrder with Gson after re-serialising it. The order's pets go to mList
     * and its other fields go to the text views.
     */
    private void jsonParse(String data){
        try {
            if(!mList.isEmpty()){
                mList.clear();
            }
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(data);
            // Throws JSONException when data is absent. For example, a reply of {} reaches the
            // catch below after mList has already been cleared.
            jsonObject = jsonObject.getJSONObject("data");
            if(jsonObject.has("petTrainerOrder")){
                TrainerBean.TrainOrder trainOrder = gson.fromJson(jsonObject.get("petTrainerOrder").toString(), TrainerBean.TrainOrder.class);

                mTrainOrder = trainOrder;
                List<TrainingAndFosterOrderBean.OrderPet> orderPets = trainOrder.getPetMap();
                if(orderPets != null){
                    mList.addAll(orderPets);
                }
                trainerPickPetAdapter.notifyDataSetChanged();
                initView(trainOrder);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // mList may already be empty at this point, so notifying keeps the list on screen in
            // step with it; the toast reports the failed load.
            trainerPickPetAdapter.notifyDataSetChanged();
            Toast.makeText(TrainingOrderDetailByMerchantActivity.this, "订单数据加载失败", Toast.LENGTH_SHORT).show();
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
            public void onSuccess(String s) {
                jsonParse(s);
            }

            @Override
            public void onFailure(String e) {

            }
        };
    }

    private void cancelOrder(){
        trainCancelOrderByMerchantPopView.showPop(mainView, mOrderId);
    }

    /**
     * Posts {"id": mOrderId, "is": "1"} through trainerOptOrder. The reply is not used, so the
     * screen keeps the state loaded in onCreate.
     */
    private void confirmOrder(){
        JSONObject object = new JSONObject();
        try {
            object.put("id", mOrderId);
            object.put("is", "1");
            new OrderModel().trainerOptOrder(object, new OnHttpListener<String>() {
                @Override
                public void success(String s) {

                }

                @Override
                public void failure(String e) {

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void callPhone(){

    }

    private void sendSMS(String number){

    }

    /**
     * The switch dispatches on the clicked view's id: back closes the screen, cancel opens the
     * popup and confirm posts the confirmation.
     */
    @OnClick({R.id.back_img, R.id.sms_tv, R.id.call_tv, R.id.more_opt, R.id.cancel_order_btn, R.id.confirm_order_btn, R.id.evaluation_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.sms_tv:
                break;
            case R.id.call_tv:
                break;
            case R.id.more_opt:
                break;
            case R.id.cancel_order_btn:
                cancelOrder();
                break;
            case R.id.confirm_order_btn:
                confirmOrder();
                break;
            case R.id.evaluation_order_btn:
                break;
        }
    }
}
