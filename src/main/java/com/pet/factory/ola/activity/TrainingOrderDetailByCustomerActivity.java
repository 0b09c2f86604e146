/*
 * Shows one training order to the customer and lets them act on it. onCreate binds the views,
 * attaches an OrderView to a new OrderPresenter, reads the id from the "orderId" extra and passes
 * it to the presenter's query. Any success string handed to that view goes to jsonParse, which
 * refills the horizontal pet list and writes the order fields into the text views. The parsed
 * order is kept in mTrainOrder for the update and again buttons. The complete button posts an "is"
 * = "2" operation for mOrderId, and the cancel button opens a popup with the same id.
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

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainerPickPetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.model.OrderModel;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.popview.TrainCancelOrderByCustomerPopView;
import com.pet.factory.ola.popview.TrainOrderComplateByCustomerPopView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 用户端培训订单详情页
 * </pre>
 */

public class TrainingOrderDetailByCustomerActivity extends BaseActivity<OrderView, OrderPresenter> {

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
     * Backing list of the pet adapter. jsonParse only clears and refills this same object, never
     * replaces it, and then calls notifyDataSetChanged.
     */
    private List<TrainingAndFosterOrderBean.OrderPet> mList = new ArrayList<>();
    private TrainerPickPetAdapter trainerPickPetAdapter;
    private OrderPresenter present;

    private TrainCancelOrderByCustomerPopView trainCancelOrderByCustomerPopView;
    private TrainOrderComplateByCustomerPopView trainOrderComplateByCustomerPopView;

    /**
     * Null when the intent lacks "orderId"; it is then passed as-is to the query, the cancel popup
     * and the complete request.
     */
    private String mOrderId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_order_detail_by_customer);

        // Must follow setContentView, because binding looks the views up in the window's decor
        // view.
        ButterKnife.bind(this);

        present = createPresenter();
        present.attach(createView());

        mOrderId = getIntent().getStringExtra("orderId");
        uuid = Preferences.get().getString("uuid", "");

        trainCancelOrderByCustomerPopView = new TrainCancelOrderByCustomerPopView(this);
        trainOrderComplateByCustomerPopView = new TrainOrderComplateByCustomerPopView(this);

        // initAdapter runs before initData so the adapter exists by the time jsonParse calls
        // notifyDataSetChanged on it.
        initAdapter();
        initData();
    }

    /**
     * A null order leaves the text views holding whatever they showed before.
     */
    private void initView(TrainerBean.TrainOrder trainOrder){
        if(trainOrder != null){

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

    private void initData(){
        present.queryTrainingOrderByOrderId(mOrderId);
    }

    /**
     * Last order parsed by jsonParse. It stays null until a reply containing petTrainerOrder
     * arrives, so updateOrder run before that sends no order extra.
     */
    private TrainerBean.TrainOrder mTrainOrder;

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            @Override
            public void onSuccess(String s) {
                jsonParse(s);
            }

            @Override
            public void onFailure(String e) {

            }
        };
    }

    /**
     * Expects a reply shaped like {"data": {"petTrainerOrder": {...}}}. The nested object is
     * re-serialised with toString() and read by Gson into a TrainOrder. A reply that is not JSON,
     * or has no data object, throws JSONException, which is only printed. A data object without
     * petTrainerOrder skips the update.
     */
    private void jsonParse(String data){
        try {
            // Clearing first makes each reply replace the previous pets instead of appending to
            // them.
            if(!mList.isEmpty()){
                mList.clear();
            }
            Gson gson = new Gson();
            JSONObject jsonObject = new JSONObject(data);
            jsonObject = jsonObject.getJSONObject("data");
            if(jsonObject.has("petTrainerOrder")){
                TrainerBean.TrainOrder trainOrder = gson.fromJson(jsonObject.get("petTrainerOrder").toString(), TrainerBean.TrainOrder.class);

                mTrainOrder = trainOrder;
                List<TrainingAndFosterOrderBean.OrderPet> orderPets = trainOrder.getPetMap();
                // A missing pet list leaves mList empty, and the adapter is still notified, so
                // pets from an earlier reply disappear.
                if(orderPets != null){
                    mList.addAll(orderPets);
                }
                trainerPickPetAdapter.notifyDataSetChanged();
                initView(trainOrder);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every listed view routes here, and the switch picks the action by view id. Update and again
     * both open the edit screen.
     */
    @OnClick({R.id.back_img, R.id.sms_tv, R.id.call_tv, R.id.more_opt, R.id.cancel_order_btn, R.id.update_order_btn, R.id.complate_order_btn, R.id.again_order_btn, R.id.evaluation_order_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.complate_order_btn:
                complateOrder();
                break;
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
            case R.id.update_order_btn:
                updateOrder();
                break;
            case R.id.again_order_btn:
                updateOrder();
                break;
            case R.id.evaluation_order_btn:
                break;
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder(){
        trainCancelOrderByCustomerPopView.showPop(mainView, mOrderId);
    }

    private void updateOrder(){
        Intent intent = new Intent(this, UserUpdateTrainingOrderActivity.class);
        // Without a parsed order, the edit screen opens with no "training_order" extra.
        if(mTrainOrder != null)
        intent.putExtra("training_order", mTrainOrder);
        startActivity(intent);
    }

    private void complateOrder(){
        // The request body is {"id": mOrderId, "is": "2"}. org.json drops the id key entirely when
        // mOrderId is null.
        JSONObject object = new JSONObject();
        try {
            object.put("id", mOrderId);
            object.put("is", "2");
            new OrderModel().userOptOrder(object, new OnHttpListener<String>() {
                @Override
                public void success(String s) {
                    // Success is judged only by the reply text containing 成功; any other reply,
                    // like a failure, shows nothing.
                    if(s.contains("成功")){
                        trainOrderComplateByCustomerPopView.showPop(mainView);
                    }
                }

                @Override
                public void failure(String e) {

                }
            });

        } catch (JSONException e) {
            // put declares JSONException, so the request is skipped if building the body fails.
            e.printStackTrace();
        }
    }

    private void againOrder(){

    }
}
