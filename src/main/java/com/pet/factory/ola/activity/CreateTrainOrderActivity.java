/*
 * Runs the screen for creating a pet-training order: it asks an OrderPresenter for trainers and
 * for the user's pets' training eligibility, lets the user pick pets and fill in phone, address,
 * visit time and demand, then posts the order after a confirmation dialog. Every server reply
 * arrives in the one OrderView built by createView, which tells the replies apart by which key
 * names appear in the raw text. Picks from the adapter build mPetId, the address comes back
 * through onActivityResult, and submit reads all fields from the views at the moment of sending.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainerPickPetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.TrainerBean;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.entities.UserInfo;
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

public class CreateTrainOrderActivity extends BaseActivity<OrderView, OrderPresenter> {

    /**
     * Set from the first entry of a petTrainerList reply; stays empty if that reply never comes or
     * its list is empty.
     */
    private String trainerId = "";
    private String trainerTel = "";
    @BindView(R.id.trainer_recyclerview)
    RecyclerView trainerRecyclerview;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.appointment_tv)
    TextView appointmentTv;
    @BindView(R.id.demand_tv)
    TextView demandTv;
    @BindView(R.id.checkbox_protocol)
    CheckBox checkboxProtocol;
    @BindView(R.id.trainer_protocol)
    TextView trainerProtocol;
    @BindView(R.id.main_view)
    LinearLayout mainView;
    private TrainerPickPetAdapter trainerPickPetAdapter;
    /**
     * Backing list handed to the adapter; replies append to it and then notify the adapter, so it
     * must stay the same list instance.
     */
    private List<TrainingAndFosterOrderBean.OrderPet> mList = new ArrayList<>();
    /**
     * Pet ids the user has currently ticked, kept without duplicates by the adapter listener and
     * sent as petList on submit.
     */
    private List<String> mPetId = new ArrayList<>();
    /**
     * Request code for the address screen; onActivityResult only handles results carrying this
     * code.
     */
    private final int REQUEST_ADDRESS_CODE = 105;
    private TrainingSubjectPopView trainingSubjectPopView;
    /**
     * Starts true, so submission passes the agreement check until the checkbox reports it is
     * unchecked.
     */
    private boolean isAgree = true;
    private OrderPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_order);
        // Views must be bound before any later step here touches them.
        ButterKnife.bind(this);
        // The presenter is created and attached before queryTrainer and judgePetTraining, both of
        // which call into it.
        presenter = createPresenter();
        presenter.attach(createView());
        trainingSubjectPopView = new TrainingSubjectPopView(this);
        queryTrainer();
        initAdapter();
        initProcotol();
        // Called after initAdapter, so the adapter exists for the tarinerList branch in onSuccess.
        judgePetTraining();
        checkboxProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isAgree = isChecked;
            }
        });
    }

    private void judgePetTraining() {
        // Sends {"petList":[ids of all the user's pets]}; with pets "a" and "b" that is
        // {"petList":["a","b"]}. Nothing is sent when the user data or its pet list is null, and
        // the list shown then stays empty.
        UserInfo.UserData userData = MyApp.getMyApp().getUserInfo().getData();
        List<UserInfo.Pet> pets = userData == null ? null : userData.getPet();
        if(pets == null)return;
        JSONObject params = new JSONObject();
        JSONArray array = new JSONArray();
        for (UserInfo.Pet pet : pets) {
            array.put(pet.getId());
        }
        try {
            params.put("petList",array);
            presenter.judgePetTraining(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initProcotol() {
        // Turns characters 2 to 9 of the protocol label into a tappable, coloured span; the
        // label's text must be at least 10 characters long or setSpan throws.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(trainerProtocol.getText().toString());
        ClickableSpan span1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

            }
        };

        builder.setSpan(span1, 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        trainerProtocol.setText(builder);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#cfaa71")), 2, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what passes taps on the TextView to its ClickableSpan.
        trainerProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        trainerProtocol.setText(builder);
    }

    private void queryTrainer() {
        presenter.queryTrainer();
    }

    private void initAdapter() {
        // Horizontal pick list; the listener keeps mPetId in step with each tick, e.g. ticking
        // "p1" twice leaves one entry and unticking removes it by value.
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
        // The replies are told apart by substring. A reply containing petTrainerList gives the
        // trainer; one containing tarinerList fills the pet list; any other reply is taken as a
        // successful order submission, shows a toast and closes the screen.
        return new OrderView() {
            @Override
            public void onSuccess(String info) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    JSONObject data = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    /**
                     * 查询训宠师
                     */
                    if (info.contains("petTrainerList")) {
                        // Only the data object is parsed, so its fields must match
                        // TrainerBean.TrainerData.
                        TrainerBean.TrainerData trainerData = gson.fromJson(data.toString(), TrainerBean.TrainerData.class);
                        List<TrainerBean.Trainer> trainerList = trainerData.getPetTrainerList();
                        if (trainerList != null && trainerList.size() > 0) {
                            trainerId = trainerList.get(0).getUserId();
                            trainerTel = trainerList.get(0).getTel();
                        }
                    } else if (!info.contains("tarinerList")) {
                        Toast.makeText(CreateTrainOrderActivity.this, "成功，请耐心等待", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    /**
                     * 可选宠物列表
                     */
                    if (info.contains("tarinerList")) {
                        // Runs after the check above, whose else branch skips replies carrying
                        // this key.
                        TrainingAndFosterOrderBean.TrainingAndFosterOrderData data1 = gson.fromJson(jsonObject.get("data").toString(), TrainingAndFosterOrderBean.TrainingAndFosterOrderData.class);
                        if (data1.getTarinerList() != null)
                        mList.addAll(data1.getTarinerList());
                        trainerPickPetAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String info) {
                // Any failure reported by the presenter just shows its message; no field or list
                // is reset.
                Toast.makeText(CreateTrainOrderActivity.this, "失败:" + info, Toast.LENGTH_SHORT).show();
            }
        };
    }

    private void showTipDialog() {
        // The order is sent only when the user confirms; declining leaves the form as it is.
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

    @OnClick({R.id.back_img, R.id.place_rl, R.id.appointment_rl, R.id.submit_btn, R.id.add_demand})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 地址添加
             */
            case R.id.place_rl:
                Intent intent = new Intent(this, AddressMapActivity.class);
                startActivityForResult(intent, REQUEST_ADDRESS_CODE);
                break;
            /**
             * 返回
             */
            case R.id.back_img:
                finish();
                break;
            /**
             * 添加期望上门时间
             */
            case R.id.appointment_rl:
                // The date picker writes the picked value straight into appointmentTv, which
                // submit then reads back.
                DialogUtil.showDatePickerDialog(this, 4, appointmentTv);
                break;
            /**
             * 提交
             */
            case R.id.submit_btn:
                showTipDialog();
                break;
            /**
             * 添加训练需求
            */
            case R.id.add_demand:
                trainingSubjectPopView.showPop(mainView,demandTv);
                break;
        }
    }

    /**
     * 数据提交
     */
    private void submit() {
        // Each view still showing the label 添加 counts as empty. Checks run in order: agreement
        // ticked, phone present, phone format, address, visit time, and the first failure shows a
        // toast and stops. Demand may be empty and mPetId may be empty, giving petList [].
        // Example: phone valid, place set, time set, no pets ticked gives params with petList []
        // and content "" when demand is unset.
        Preferences preferences = Preferences.get();
        // userId comes from the stored uuid and is sent as "" if none is stored.
        String uuid = preferences.getString("uuid", "");
        String place = placeTv.getText().toString();
        String appointment = appointmentTv.getText().toString();
        String demand = demandTv.getText().toString();
        String phone = phoneEt.getText().toString();
        if (place.equals("添加")) place = "";
        if (appointment.equals("添加")) appointment = "";
        if (demand.equals("添加")) demand = "";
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
            for (int i = 0; i < mPetId.size(); i++) {
                petId.put(mPetId.get(i));
            }
            params.put("userTel", phone);
            params.put("content", demand);
            params.put("userId", uuid);
            params.put("petRegion", place);
            params.put("fromTime", appointment);
            params.put("petList", petId);
            presenter.addTrainingOrder(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful address pick is used; its address text goes into placeTv and later
        // becomes petRegion in submit.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADDRESS_CODE:
                    if (data != null) {
                        String address = data.getStringExtra("address");
                        data.getStringExtra("city");
                        placeTv.setText(address);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
