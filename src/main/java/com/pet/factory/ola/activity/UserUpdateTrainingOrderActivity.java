/*
 * Edits an existing training order on the create-order layout and sends it again. The order
 * arrives either whole, in the "training_order" extra, and is shown at once, or as an "orderId"
 * that is queried first. In that case the reply's petTrainerOrder is parsed and shown through the
 * same initView. The address comes back from AddressMapActivity, the date from a dialog and the
 * demand from a pop view; each writes into its TextView, and submit reads these back. Submit first
 * asks for confirmation, then checks the fields and sends a JSON body to republishTrainingOrder.
 * onSuccess tells a detail reply from a submit reply by the petTrainerOrder key.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainerPickPetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.popview.TrainingSubjectPopView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.DialogUtil;
import com.pet.factory.ola.utils.NumLegalUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.TipDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改/再来一单(训练订单): the create screen's layout, filled from the order, sent through
 * OrderPresenter.republishTrainingOrder. Extras: "training_order" (TrainOrder) or "orderId".
 */
public class UserUpdateTrainingOrderActivity extends BaseActivity<OrderView, OrderPresenter> implements View.OnClickListener {

    /**
     * Looked up with findViewById in onCreate.
     */
    RecyclerView trainerRecyclerview;
    EditText phoneEt;
    TextView placeTv;
    TextView appointmentTv;
    TextView demandTv;
    CheckBox checkboxProtocol;
    LinearLayout mainView;

    private TrainerPickPetAdapter trainerPickPetAdapter;
    /**
     * The pets shown in the picker. The adapter holds this same list, so initView clears and
     * refills it rather than replacing it.
     */
    private List<TrainingAndFosterOrderBean.OrderPet> mList = new ArrayList<>();
    /**
     * Ids the user has picked. onPick keeps at most one entry per id.
     */
    private List<String> mPetId = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise the address picker's result.
     */
    private final int REQUEST_ADDRESS_CODE = 105;
    private TrainingSubjectPopView trainingSubjectPopView;
    /**
     * Starts true and afterwards follows the protocol checkbox.
     */
    private boolean isAgree = true;
    private OrderPresenter presenter;
    /**
     * Null when only the whole order was passed.
     */
    private String mOrderId;
    private TrainerBean.TrainOrder mTrainOrder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the create-order layout, so the same view ids apply.
        setContentView(R.layout.activity_create_order);
        trainerRecyclerview = findViewById(R.id.trainer_recyclerview);
        phoneEt = findViewById(R.id.phone_et);
        placeTv = findViewById(R.id.place_tv);
        appointmentTv = findViewById(R.id.appointment_tv);
        demandTv = findViewById(R.id.demand_tv);
        checkboxProtocol = findViewById(R.id.checkbox_protocol);
        mainView = findViewById(R.id.main_view);
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.place_rl).setOnClickListener(this);
        findViewById(R.id.appointment_rl).setOnClickListener(this);
        findViewById(R.id.submit_btn).setOnClickListener(this);
        findViewById(R.id.add_demand).setOnClickListener(this);
        presenter = createPresenter();
        presenter.attach(createView());
        trainingSubjectPopView = new TrainingSubjectPopView(this);
        // Must come before initView, which calls notifyDataSetChanged on the adapter created here.
        initAdapter();
        checkboxProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });

        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        // A passed order takes priority; orderId is queried only when no order came with the
        // intent.
        TrainerBean.TrainOrder trainOrder = (TrainerBean.TrainOrder) intent.getSerializableExtra("training_order");
        if (trainOrder != null) {
            initView(trainOrder);
        } else if (mOrderId != null) {
            // From the order list only the id is known, so the order is loaded first.
            presenter.queryTrainingOrderByOrderId(mOrderId);
        }
    }

    private void initView(TrainerBean.TrainOrder trainOrder) {
        mTrainOrder = trainOrder;
        // The phone field is not filled from the order, so the user has to enter it before submit
        // will send anything.
        placeTv.setText(trainOrder.getPetRegion());
        appointmentTv.setText(trainOrder.getFromTime());
        demandTv.setText(trainOrder.getContent());
        mList.clear();
        // A null pet map leaves the picker empty.
        if (trainOrder.getPetMap() != null) {
            mList.addAll(trainOrder.getPetMap());
        }
        trainerPickPetAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        trainerPickPetAdapter = new TrainerPickPetAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        trainerRecyclerview.setLayoutManager(linearLayoutManager);
        trainerRecyclerview.setAdapter(trainerPickPetAdapter);
        trainerPickPetAdapter.setOnTrainingPickPetListener(new TrainerPickPetAdapter.OnTrainingPickPetListener() {
            @Override
            public void onPick(int position, boolean isPick, String petId) {
                if (isPick) {
                    if (!mPetId.contains(petId))
                        mPetId.add(petId);
                } else {
                    if (mPetId.contains(petId))
                        mPetId.remove(petId);
                }
            }
        });
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            @Override
            public void onSuccess(String info) {
                try {
                    // optJSONObject returns null instead of throwing when data is absent.
                    JSONObject data = new JSONObject(info).optJSONObject("data");
                    /**
                     * 订单详情
                     */
                    if (data != null && data.has("petTrainerOrder")) {
                        // Gson turns the detail into a TrainOrder, and initView fills the form and
                        // sets mTrainOrder.
                        initView(new Gson().fromJson(data.get("petTrainerOrder").toString(), TrainerBean.TrainOrder.class));
                    } else if (info.contains("成功")) {
                        // Success is recognised by the raw reply text containing 成功 anywhere; on
                        // success the screen closes.
                        Toast.makeText(UserUpdateTrainingOrderActivity.this, "修改成功，请耐心等待", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        // Any other reply without order details counts as a failed update.
                        Toast.makeText(UserUpdateTrainingOrderActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Unparsable replies are only logged, with no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String info) {
                // Request failures show the presenter's message.
                Toast.makeText(UserUpdateTrainingOrderActivity.this, "失败:" + info, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /**
     * Asks for confirmation; only Yes goes on to submit, and No does nothing.
     */
    private void showTipDialog() {
        TipDialog tipDialog = new TipDialog(this);
        tipDialog.setMessage("您是否确定提交订单？");
        tipDialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                submit();
            }
        });
        tipDialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {

            }
        });
        tipDialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.place_rl:
                // The chosen address comes back in onActivityResult under this request code.
                startActivityForResult(new Intent(this, AddressMapActivity.class), REQUEST_ADDRESS_CODE);
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.appointment_rl:
                // The dialog writes the chosen time into appointmentTv, which submit reads back.
                DialogUtil.showDatePickerDialog(this, 4, appointmentTv);
                break;
            case R.id.submit_btn:
                showTipDialog();
                break;
            case R.id.add_demand:
                // The pop view is given demandTv, which submit reads back.
                trainingSubjectPopView.showPop(mainView, demandTv);
                break;
        }
    }

    private void submit() {
        String uuid = Preferences.get().getString("uuid", "");
        String place = placeTv.getText().toString();
        String appointment = appointmentTv.getText().toString();
        String demand = demandTv.getText().toString();
        String phone = phoneEt.getText().toString();
        // A field still showing the 添加 placeholder counts as empty. The demand is not checked, so
        // an unset demand is sent as empty.
        if (place.equals("添加")) place = "";
        if (appointment.equals("添加")) appointment = "";
        if (demand.equals("添加")) demand = "";
        // Checks run in order: agreement, phone present, phone format, address, time. The first
        // failure toasts and stops.
        if (!isAgree) {
            Toast.makeText(this, "驯养协议未勾选", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "电话未填写", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NumLegalUtil.isNumLegal(phone)) {
            Toast.makeText(this, "电话号码格式非法", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(place)) {
            Toast.makeText(this, "地址未添加", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(appointment)) {
            Toast.makeText(this, "期望上门时间未添加", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject params = new JSONObject();
            JSONArray petId = new JSONArray();
            // With no pet picked, the order keeps the pets it has.
            if (mPetId.isEmpty()) {
                // For example, an order with pets A and B and nothing picked sends [A, B]; picking
                // only C sends [C].
                for (TrainingAndFosterOrderBean.OrderPet pet : mList) {
                    petId.put(pet.getId());
                }
            } else {
                // Picked ids replace the order's pet list completely rather than adding to it.
                for (int i = 0; i < mPetId.size(); i++) {
                    petId.put(mPetId.get(i));
                }
            }
            // TrainOrder carries no id, so the order number identifies it when only the order was passed.
            params.put("id", mOrderId);
            // Set by initView in both start paths, so an order loaded by id sends both id and
            // orderNumber. org.json's put drops the key when the value is null, so a null mOrderId
            // leaves id out.
            if (mTrainOrder != null) params.put("orderNumber", mTrainOrder.getOrderNumber());
            params.put("userTel", phone);
            params.put("content", demand);
            params.put("userId", uuid);
            params.put("petRegion", place);
            params.put("fromTime", appointment);
            params.put("petList", petId);
            // The reply arrives in onSuccess, which closes the screen if the text contains 成功.
            presenter.republishTrainingOrder(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled picks and missing data leave the shown address unchanged.
        if (resultCode == RESULT_OK && requestCode == REQUEST_ADDRESS_CODE && data != null) {
            placeTv.setText(data.getStringExtra("address"));
        }
        // The superclass still sees every result, including ones not handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
