/*
 * Shows an existing foster order so the user can change its dates, pets and phone number, then
 * sends the update. onCreate requests the order by the intent's orderId; initData fills default
 * dates, builds mFosterMap from the user's own pets and asks whether those pets are already
 * fostered. Every server reply goes through the view's onSuccess into jsonParse. A fosterOrder
 * reply fills the screen through initView, which then requests the foster home, whose fosterFamily
 * reply sets the per-type prices. mList is shared with the adapter, and mFosterChooseMap and mDays
 * feed both chosenTotal and submit.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterCareChoosePetAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnFosterChoosePetListener;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.entities.FosterPet;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.popview.FosterCareOrderCreateComplatePopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.DialogUtil;
import com.pet.factory.ola.utils.NumLegalUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FosterOrderUpateActivity extends BaseActivity<FosterCareView,FosterCarePresenter> {

    @BindView(R.id.foster_care_menu)
    ImageView fosterCareMenu;
    @BindView(R.id.in_year_month_day)
    TextView inYearMonthDay;
    @BindView(R.id.in_hour_munite)
    TextView inHourMunite;
    @BindView(R.id.out_year_month_day)
    TextView outYearMonthDay;
    @BindView(R.id.out_hour_munite)
    TextView outHourMunite;
    @BindView(R.id.pet_list)
    RecyclerView petList;
    @BindView(R.id.input_call_number)
    EditText inputCallNumber;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.foster_care_protocol)
    TextView fosterCareProtocol;
    @BindView(R.id.order_total_cost_tv)
    TextView orderTotalCostTv;
    @BindView(R.id.submit_order_tv)
    TextView submitOrderTv;
    @BindView(R.id.foster_care_tatol_days)
    TextView fosterCareTatolDays;
    @BindView(R.id.main_view)
    RelativeLayout mainView;

    /**
     * Dates as "yyyy-MM-dd" strings, kept in step with the two date text views and sent unchanged
     * by submit.
     */
    private String startTime;
    private String endTime;
    private String uuid;
    /**
     * Taken from the "orderId" intent extra; used for the first query, as "id" in submit and as
     * the completion popup's order id.
     */
    private String orderId;
    private FosterCarePresenter present;
    /**
     * The same list object is handed to the adapter in initAdapter, so adding to it and calling
     * notifyDataSetChanged updates the rows.
     */
    private List<FosterPet> mList = new ArrayList<>();
    /**
     * The user's own pets keyed by pet id, built in initData and marked fostered or not by the
     * petMap reply.
     */
    private Map<String,FosterPet> mFosterMap = new HashMap<>();
    /**
     * Chosen pets keyed by pet id; both chosenTotal and the remap array in submit read only this
     * map. Pets of the loaded order are put here as chosen.
     */
    private Map<String,FosterPet> mFosterChooseMap = new HashMap<>();
    private FosterCareChoosePetAdapter fosterCareChoosePetAdapter;
    /**
     * Day count used by every price calculation; set from the order's pets in initView and from
     * the date difference in judgeDateAndCalculation.
     */
    private int mDays = 1;
    /**
     * Per-day prices by body type. They stay 0 until the fosterFamily reply arrives, and a price
     * of 0 marks that type as not supported.
     */
    private int mBigDogPrice;
    private int mMidDogPrice;
    private int mSmallDogPrice;
    private int mCatPrice;
    private FosterCareOrderCreateComplatePopView fosterCareOrderCreateComplatePopView;
    private String familyName;
    private String familyId;
    private String familyUserId;
    private String orderUserId;
    private String familyPhone;

    private FosterCareBean.FosterOrder mFosterOrder;

    private int totalMoney = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_reservation);
        ButterKnife.bind(this);
        // The presenter is attached to the anonymous view from createView, so every reply ends up
        // in jsonParse.
        present = createPresenter();
        present.attach(createView());
        orderId = getIntent().getStringExtra("orderId");
        uuid = Preferences.get().getString("uuid","");
        // The order request is sent before initAdapter and initData run, and its reply later
        // overwrites the default dates that initData sets.
        present.queryFosterOrderByOrderId(orderId,uuid);

        initAdapter();
        initPopView();
        initData();
    }

    /**
     * Adds the order's pets to mList, the same list the adapter holds, keeps the order's family and
     * customer for the submit, and shows the order dates.
     * A null order leaves the screen unchanged.
     */
    private void initView(FosterCareBean.FosterOrder fosterOrder) {
        if(fosterOrder != null){

            List<FosterPet> petMap = fosterOrder.getPetMap();

            if(petMap!=null){
                mList.addAll(petMap);
                // Marking the order's pets as chosen makes chosenTotal and submit include them
                // without a tap in the list.
                for (FosterPet orderPet : petMap) mFosterChooseMap.put(orderPet.getPetId(), orderPet);
            }
            familyId = fosterOrder.getFamilyId();
            familyUserId = fosterOrder.getFamilyUserId();
            orderUserId = fosterOrder.getUsersId();
            familyPhone = fosterOrder.getFamilyPhone();
            familyName = fosterOrder.getFamilyName();
            // The family id from the order is the key for the foster home request; its
            // fosterFamily reply supplies the prices.
            Map<String, Object> param = new HashMap<>();
            param.put("id", familyId);
            present.queryFosterHomeDetail(param);
            startTime = fosterOrder.getStartTime();
            endTime = fosterOrder.getEndTime();
            inYearMonthDay.setText(startTime);
            outYearMonthDay.setText(endTime);
            int totleCost = 0;
            // mDays ends up as the counts of the last pet in mList, and the total is the sum of
            // each pet's menoyCounts. For example, pets with "100" and "60" give 160. A
            // non-numeric string makes Integer.parseInt throw NumberFormatException.
            for (int i = 0; i < mList.size(); i++) {
                FosterPet petBean = mList.get(i);
                mDays = Integer.parseInt(petBean.getCounts());
                int menoy = petBean.getMenoy();
                totleCost+=(Integer.parseInt(petBean.getMenoyCounts()));
            }
            fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), mDays));
            orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), totleCost));
        }

    }

    private void initPopView() {
        fosterCareOrderCreateComplatePopView = new FosterCareOrderCreateComplatePopView(this);
    }

    private void initData() {
        // Defaults: start is today and end is one day later. They are shown until the order reply
        // replaces them.
        String currentTime = TimeUtil.getFormatTime("yyyy-MM-dd");
        String dateAfter = TimeUtil.getDateAfter(1);
        startTime = currentTime;
        endTime = dateAfter;
        inYearMonthDay.setText(currentTime);
        outYearMonthDay.setText(dateAfter);
        fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), 0));
        orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), 0));

        // Falls back to an empty UserData when the app holds no user data, so the pet loop below
        // still has an object to read.
        UserInfo.UserData userData = MyApp.getMyApp().getUserInfo().getData() != null
                ? MyApp.getMyApp().getUserInfo().getData() : new UserInfo.UserData();
        List<UserInfo.Pet> pet = userData.getPet();
        for (int i = 0; i < pet.size(); i++) {
            FosterPet fosterPet = new FosterPet();
            String breed = pet.get(i).getBreed();
            String petId = pet.get(i).getId();
            String type = pet.get(i).getPetType();
            String petName = pet.get(i).getName();
            String petType = pet.get(i).getPetType();
            String sex = pet.get(i).getSex();
            String petImage = pet.get(i).getPetImage();

            fosterPet.setPetId(petId);
            fosterPet.setBreed(breed);
            fosterPet.setType(type);
            // The pet type is stored as pet_body; fosterUnitPrice and fosterIsSuport read pet_body
            // again after the prices arrive.
            fosterPet.setPet_body(petType);
            fosterPet.setPetName(petName);
            fosterPet.setSex(sex);
            fosterPet.setPetImage(petImage);
            // Prices may still be 0 at this point; the fosterFamily branch of jsonParse sets menoy
            // and the support flag again for these pets.
            fosterPet.setMenoy(fosterUnitPrice(petType));
            fosterPet.setIs_suport_foster(fosterIsSuport(petType));
            fosterPet.setIs_foster_care(false);

            // Keyed by id, so a second pet with the same id replaces the first.
            mFosterMap.put(petId,fosterPet);
        }

        // Asks the server which of these pets are already fostered; the reply's petMap is applied
        // in jsonParse.
        judgePetIsFoster(pet);

    }

    /**
     * Maps a body type to its per-day price: both "猫" and "cat_body" give the cat price, and any
     * other type gives 0. For example, "mid_dog_body" with mMidDogPrice 80 returns 80. A null type
     * makes the string switch throw NullPointerException.
     */
    private int fosterUnitPrice(String petType) {
        switch (petType) {
            case "猫":
            case "cat_body":
                return mCatPrice;
            case "small_dog_body":
                return mSmallDogPrice;
            case "mid_dog_body":
                return mMidDogPrice;
            case "big_dog_body":
                return mBigDogPrice;
        }
        return 0;
    }

    /**
     * A type is supported only when its price is non-zero, and any unknown type is unsupported.
     */
    private boolean fosterIsSuport(String petType) {
        switch (petType) {
            case "猫":
            case "cat_body":
                return mCatPrice == 0 ? false : true;
            case "small_dog_body":
                return mSmallDogPrice == 0 ? false : true;
            case "mid_dog_body":
                return mMidDogPrice == 0 ? false : true;
            case "big_dog_body":
                return mBigDogPrice == 0 ? false : true;
        }
        return false;
    }

    /**
     * 判断寄养宠物 时间区间里是不是有其他人在寄养
     */
    private void judgePetIsFoster(List<UserInfo.Pet> pets) {
        try {

            // The start date is read from the start view, which initData has just set to today.
            String temptime = inYearMonthDay.getText().toString();

            // Request body has the shape {"listId":[pet ids],"startTime":date}. On a JSONException
            // the trace is printed and no request is sent.
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            for (UserInfo.Pet pet : pets) {
                String petId = pet.getId();
                array.put(petId);
            }
            obj.put("listId", array);
            obj.put("startTime", temptime);
            present.judgePetFoster(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {

        // The adapter gets mList itself, so the position passed to the listener indexes mList.
        fosterCareChoosePetAdapter = new FosterCareChoosePetAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        petList.setLayoutManager(linearLayoutManager);
        petList.setAdapter(fosterCareChoosePetAdapter);

        fosterCareChoosePetAdapter.setOnFosterChoosePetListener(new OnFosterChoosePetListener() {
            @Override
            public void onFosterChoosePet(int position, boolean isChoose, FosterPet fosterPet) {
                // totalMoney is recomputed from all chosen pets after each change, so choosing a
                // pet at 50 per day for 3 days adds 150 and unchoosing it removes it again.
                if (isChoose) {
                    mFosterChooseMap.put(mList.get(position).getPetId(),fosterPet);

                }else {
                    mFosterChooseMap.remove(mList.get(position).getPetId());
                }

                totalMoney = chosenTotal();
                orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), totalMoney));

            }
        });
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String body) {
                jsonParse(body);
            }

            @Override
            public void onFailure(String msg) {
            }
        };
    }

    /**
     * Handles every reply type. The petMap branch adds the user's pets and the fosterOrder branch
     * the order's pets to mList.
     */
    private void jsonParse(String body){
        try {

            JSONObject jsonObject = new JSONObject(body);
            // A reply without a "data" object throws JSONException, which the catch below only
            // prints, so the rest of the reply is ignored.
            JSONObject jsonData = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            if(jsonData.has("petMap")){
                JSONObject remap = jsonData.getJSONObject("petMap");

                for (Map.Entry<String, FosterPet> pet : mFosterMap.entrySet()) {
                    String petId = pet.getKey();
                    FosterPet fosterPet = pet.getValue();

                    // opt returns null for a pet id absent from petMap, which counts as not
                    // fostered. A present value is cast to Boolean, so a non-boolean value throws
                    // ClassCastException.
                    Object isFoster = remap.opt(petId);
                    boolean is_foster_care = isFoster == null?false:(boolean)isFoster;

                    fosterPet.setIs_foster_care(is_foster_care);
                    // Each of the user's pets is appended after any order pets that are already in
                    // mList.
                    mList.add(fosterPet);

                }
                fosterCareChoosePetAdapter.notifyDataSetChanged();
            }

            //msg 为成功的话 弹出
            if(jsonData.toString().contains("成功")){
                fosterCareOrderCreateComplatePopView.setOrderId(orderId);
                fosterCareOrderCreateComplatePopView.showPop(mainView,familyName);
                Toast.makeText(FosterOrderUpateActivity.this,jsonData.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }else if(jsonData.toString().contains("失败")){
                Toast.makeText(FosterOrderUpateActivity.this,jsonData.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }

            if(jsonData.has("fosterOrder")){
                FosterCareBean.FosterOrder fosterOrder = gson.fromJson(jsonData.get("fosterOrder").toString(), FosterCareBean.FosterOrder.class);
                initView(fosterOrder);
            }

            if(jsonData.has("fosterFamily")){
                FosterCareBean.FosterCare fosterCare = gson.fromJson(jsonData.get("fosterFamily").toString(), FosterCareBean.FosterCare.class);
                // An empty price string becomes 0, meaning unsupported, and a non-numeric one
                // throws NumberFormatException. For example, cat "30" gives cat pets a menoy of 30
                // and a support flag of true.
                mCatPrice = TextUtils.isEmpty(fosterCare.getCat()) ? 0 : Integer.parseInt(fosterCare.getCat());
                mSmallDogPrice = TextUtils.isEmpty(fosterCare.getSmallDog()) ? 0 : Integer.parseInt(fosterCare.getSmallDog());
                mMidDogPrice = TextUtils.isEmpty(fosterCare.getCentreDog()) ? 0 : Integer.parseInt(fosterCare.getCentreDog());
                mBigDogPrice = TextUtils.isEmpty(fosterCare.getBigDog()) ? 0 : Integer.parseInt(fosterCare.getBigDog());
                // Both the user's pets and the chosen order pets are repriced. The shown total is
                // not recomputed here; it changes on the next choice or date change.
                List<FosterPet> pets = new ArrayList<>(mFosterMap.values());
                pets.addAll(mFosterChooseMap.values());
                for (FosterPet pet : pets) {
                    pet.setMenoy(fosterUnitPrice(pet.getPet_body()));
                    pet.setIs_suport_foster(fosterIsSuport(pet.getPet_body()));
                }
                fosterCareChoosePetAdapter.notifyDataSetChanged();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.add_others_pet, R.id.back_img,R.id.in_time, R.id.out_time, R.id.submit_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.in_time:
                // judgeDateAndCalculation is passed as the callback, so both date views are read
                // again after a pick.
                DialogUtil.showDatePickerDialog(this, 4, inYearMonthDay, this::judgeDateAndCalculation);
                break;
            case R.id.out_time:
                DialogUtil.showDatePickerDialog(this, 4, outYearMonthDay, this::judgeDateAndCalculation);
                break;
            //增加其他宠物
            case R.id.add_others_pet:
                startActivity(new Intent(FosterOrderUpateActivity.this, EditPetInfoActivity.class));
                break;
            case R.id.submit_order_tv:
                submit();
                break;
        }
    }

    private void judgeDateAndCalculation() {
        startTime = inYearMonthDay.getText().toString();
        endTime = outYearMonthDay.getText().toString();
        String currentTime = TimeUtil.getFormatTime("yyyy-MM-dd");
        // Day differences from today to start and from start to end decide which correction below
        // applies.
        int startDay = TimeUtil.daysBetweenTwoDate(currentTime, startTime, "yyyy-MM-dd");
        int endDay = TimeUtil.daysBetweenTwoDate(currentTime, endTime, "yyyy-MM-dd");
        int dayDiffer = TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd");

        //须start time要大于当前一天
        if(startDay<=0){
            startTime = TimeUtil.getDateAfter(1);
            inYearMonthDay.setText(startTime);
            if(TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd")<1){
                endTime = TimeUtil.getDateAfterByDays(startTime,"yyyy-MM-dd",1);
                outYearMonthDay.setText(endTime);
            }
            Toast.makeText(FosterOrderUpateActivity.this,"选择失败，开始日期不能小于当前日期", Toast.LENGTH_SHORT).show();
        }else {//end time要大于start time
            // Any end date not after the start is reset to start plus one day. For example, start
            // day D with end D gives a difference of 0, so end becomes D+1.
            if(dayDiffer<1){
                endTime = TimeUtil.getDateAfterByDays(startTime,"yyyy-MM-dd",1);
                outYearMonthDay.setText(endTime);
                Toast.makeText(FosterOrderUpateActivity.this,"选择失败，结束日期要大于当前日期", Toast.LENGTH_SHORT).show();
            }
        }
        // mDays comes from the corrected dates and is pushed to the adapter before the total is
        // recomputed. For example, start D+1 and end D+4 give 3 days, and a chosen pet at 40 costs
        // 120.
        mDays = TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd");
        fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), mDays));
        fosterCareChoosePetAdapter.setDays(mDays);
        totalMoney = chosenTotal();
        orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), totalMoney));

    }

    private void submit() {

        try {
            String inputPhone = inputCallNumber.getText().toString();

            // An empty phone or one that NumLegalUtil rejects stops the submit with a toast before
            // any request is built.
            if(TextUtils.isEmpty(inputPhone)){
                Toast.makeText(FosterOrderUpateActivity.this,"请填写您的联系电话", Toast.LENGTH_SHORT).show();
                return;
            }

            if (!NumLegalUtil.isNumLegal(inputPhone)){
                Toast.makeText(FosterOrderUpateActivity.this,"手机号码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }


            // The family, customer and family phone come from the loaded order through initView.
            // The dates and phone come from this screen.
            JSONObject obj = new JSONObject();
            obj.put("familyId", familyId);
            obj.put("familyUserId", familyUserId);
            obj.put("orderUserId",orderUserId);
            obj.put("startTime", startTime);
            obj.put("endTime", endTime);
            obj.put("familyPhone", familyPhone);
            obj.put("userPhone", inputPhone);
            obj.put("id", orderId);

            // One remap entry per chosen pet, each priced with the same current mDays. For
            // example, menoy 50 and 3 days give menoyCounts 150.
            JSONArray remapArray = new JSONArray();
            for (Map.Entry<String, FosterPet> pet : mFosterChooseMap.entrySet()) {
                FosterPet value = pet.getValue();  //宠物bean
                String sKey = pet.getKey();   //宠物Id
                int menoyCounts = mDays*value.getMenoy();
                JSONObject remap = new JSONObject();
                remap.put("petId",value.getPetId());
                remap.put("menoy",value.getMenoy());
                remap.put("counts",mDays);
                remap.put("menoyCounts",menoyCounts);
                remap.put("familyId",familyId);
                remapArray.put(remap);
            }
            obj.put("remap", remapArray);

            // The reply goes through jsonParse, where a 成功 text opens the completion popup.
            present.creatOrUpdateFosterOrder(obj);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

    }

    /**
     * Sums menoy times mDays over the chosen pets; an empty map gives 0. For example, pets at 30
     * and 50 over 2 days give 160.
     */
    private int chosenTotal() {
        int sum = 0;
        for (FosterPet chosen : mFosterChooseMap.values()) sum += chosen.getMenoy()*mDays;
        return sum;
    }

    private String judgePetBodyType(String petType) {
        return null;
    }
}
