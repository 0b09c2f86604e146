/*
 * Lets the user book foster care for their own pets with a family. Per-size daily prices arrive as
 * intent extras, the user's pets become FosterPet entries, and their current foster status is
 * requested from the presenter. The presenter answers through the view's onSuccess, where
 * jsonParse rebuilds the list the adapter shows and also reacts to order-creation replies. Ticking
 * pets and changing dates keep mDays, mFosterChooseMap and totalMoney in step, and submit sends
 * the chosen pets with those dates to create or update an order. The presenter must be attached
 * before initData, because initData sends the first request.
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
import com.pet.factory.ola.utils.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FosterCareReservationActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {


    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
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

    private FosterCareChoosePetAdapter fosterCareChoosePetAdapter;
    /**
     * The same list instance is handed to the adapter, so it is cleared and refilled in place and
     * then followed by notifyDataSetChanged.
     */
    private List<FosterPet> mList = new ArrayList<>();
    private FosterCarePresenter present;
    /**
     * startTime and endTime hold yyyy-MM-dd dates; they begin as today and tomorrow and are the
     * dates submit sends.
     */
    private String startTime;
    private String endTime;
    /**
     * Ids and phone numbers are copied from the intent extras in onCreate and sent unchanged in
     * the order request; familyName is only shown in the completion popup.
     */
    private String familyUserId;
    private String orderUserId;
    private String familyId;
    private String familyPhone;
    private String familyName;

    /**
     * Every pet of the signed-in user, keyed by pet id and built in initData; jsonParse sets each
     * one's foster flag and copies them into mList, so a repeated id replaces the earlier pet.
     */
    private Map<String, FosterPet> mFosterMap = new HashMap<>();
    /**
     * Pets currently ticked, keyed by pet id; submit builds the order lines from it and
     * judgeDateAndCalculation recomputes totalMoney from it.
     */
    private Map<String, FosterPet> mFosterChooseMap = new HashMap<>();
    private FosterCareOrderCreateComplatePopView fosterCareOrderCreateComplatePopView;

    private FosterCareBean.FosterOrder mFosterOrder;
    /**
     * Days between start and end; it starts at 1 to match the default today-to-tomorrow span and
     * multiplies every unit price.
     */
    private int mDays = 1;
    /**
     * Daily price for each size, taken from the intent; 0 means the size is not offered, see
     * fosterIsSuport.
     */
    private int mCatPrice;
    private int mSmallDogPrice;
    private int mMidDogPrice;
    private int mBigDogPrice;

    private String orderId;
    /**
     * Running total changed on each tick or untick by unit price times mDays, and recomputed from
     * the ticked pets when the dates change.
     */
    private int totalMoney = 0;

    /**
     * Prices are parsed before initData because fosterUnitPrice and fosterIsSuport read them
     * there.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_reservation);
        ButterKnife.bind(this);
        // Attached before initData so the status request sent there has a view to report to.
        present = createPresenter();
        present.attach(createView());

        Intent intent = getIntent();
        String catPrice = intent.getStringExtra("cat_price");
        String smallDogPrice = intent.getStringExtra("small_dog_price");
        String midDogPrice = intent.getStringExtra("mid_dog_price");
        String bigDogPrice = intent.getStringExtra("big_dog_price");
        familyId = intent.getStringExtra("familyId");
        familyUserId = intent.getStringExtra("familyUserId");
        orderUserId = intent.getStringExtra("orderUserId");
        orderId = intent.getStringExtra("orderId");
        familyPhone = intent.getStringExtra("familyPhone");
        familyName = intent.getStringExtra("familyName");

        // A missing or empty price becomes 0, which marks that size as unsupported; non-numeric
        // text makes parseInt throw NumberFormatException.
        mCatPrice = TextUtils.isEmpty(catPrice) ? 0 : Integer.parseInt(catPrice);
        mSmallDogPrice = TextUtils.isEmpty(smallDogPrice) ? 0 : Integer.parseInt(smallDogPrice);
        mMidDogPrice = TextUtils.isEmpty(midDogPrice) ? 0 : Integer.parseInt(midDogPrice);
        mBigDogPrice = TextUtils.isEmpty(bigDogPrice) ? 0 : Integer.parseInt(bigDogPrice);

        // The adapter and popup are created before initData because its request answers into
        // jsonParse, which uses both.
        initAdapter();
        initPopView();
        initData();
    }

    /**
     * Shows an existing order: appends its pets to mList, copies its dates, sets mDays from each
     * pet's counts so the last pet's value remains, and sums every pet's menoyCounts into the
     * shown total. For example, two pets with menoyCounts 60 and 40 give a total of 100.
     */
    private void initView(FosterCareBean.FosterOrder fosterOrder) {
        if (fosterOrder != null) {
            List<FosterPet> petMap = fosterOrder.getPetMap();
            if (petMap != null) {
                mList.addAll(petMap);
            }
            inYearMonthDay.setText(fosterOrder.getStartTime());
            outYearMonthDay.setText(fosterOrder.getEndTime());

            int orderTotalMoney = 0;
            for (int i = 0; i < mList.size(); i++) {
                FosterPet fosterPet = mList.get(i);
                String counts = fosterPet.getCounts();
                mDays = Integer.parseInt(counts);
                fosterPet.getMenoy();
                String menoyCounts = fosterPet.getMenoyCounts();
                orderTotalMoney += Integer.parseInt(menoyCounts);
            }


            fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), mDays));
            orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), orderTotalMoney));
        }
    }


    private void initPopView() {
        fosterCareOrderCreateComplatePopView = new FosterCareOrderCreateComplatePopView(this);
    }

    /**
     * Sets default dates of today and tomorrow and shows zero days and zero cost, then turns each
     * of the user's pets into a FosterPet in mFosterMap with its unit price and support flag.
     * Nothing is added to mList here; the list fills once the status reply reaches jsonParse.
     */
    private void initData() {
        String inDate = TimeUtil.getFormatTime("yyyy-MM-dd");
        String out_date = TimeUtil.getDateAfter(1);
        startTime = inDate;
        endTime = out_date;
        inYearMonthDay.setText(inDate);
        outYearMonthDay.setText(out_date);
        fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), 0));
        orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), 0));

        // If the user info has no data, an empty UserData is used instead.
        UserInfo.UserData userData = MyApp.getMyApp().getUserInfo().getData() != null
                ? MyApp.getMyApp().getUserInfo().getData() : new UserInfo.UserData();
        List<UserInfo.Pet> mCommondityLits = userData.getPet();
        for (int i = 0; i < mCommondityLits.size(); i++) {
            FosterPet response = new FosterPet();
            String petBreed = mCommondityLits.get(i).getBreed();
            String petId = mCommondityLits.get(i).getId();
            String petType = mCommondityLits.get(i).getPetType();
            String name = mCommondityLits.get(i).getName();
            // The size key is read from getPetType, the same value stored as the type.
            String body_type = mCommondityLits.get(i).getPetType();
            String sex = mCommondityLits.get(i).getSex();
            String url = mCommondityLits.get(i).getPetImage();
            response.setPetId(petId);
            response.setBreed(petBreed);
            response.setType(petType);
            response.setPet_body(body_type);
            response.setPetName(name);
            response.setSex(sex);
            response.setPetImage(url);

            //判断宠物的类型设置寄养费用
            response.setMenoy(fosterUnitPrice(body_type));
            // A size priced at 0, or an unknown key, is flagged unsupported, and every pet starts
            // unmarked until the status reply arrives.
            response.setIs_suport_foster(fosterIsSuport(body_type));
            response.setIs_foster_care(false);
            mFosterMap.put(petId, response);
        }
        // Asks the server which of these pets already have foster bookings from the shown start
        // date.
        judgePetIsFoster(mCommondityLits);
    }

    /**
     * 判断宠物是否支持寄养
     *
     * @param body_type
     */
    private boolean fosterIsSuport(String body_type) {
        boolean isSuport = false;
        // Supported means the matching price is nonzero; 猫 is treated the same as cat_body, and
        // any other key falls through to false. A null key throws NullPointerException when the
        // switch reads it.
        switch (body_type) {
            case "mid_dog_body":
                isSuport = mMidDogPrice == 0 ? false : true;
                break;
            case "small_dog_body":
                isSuport = mSmallDogPrice == 0 ? false : true;
                break;
            case "猫":
            case "cat_body":
                isSuport = mCatPrice == 0 ? false : true;
                break;
            case "big_dog_body":
                isSuport = mBigDogPrice == 0 ? false : true;
                break;
        }
        return isSuport;
    }

    /**
     * 判断宠物所需要的寄养费用
     *
     * @param body_type
     */
    private int fosterUnitPrice(String body_type) {
        int per_unit_menoy = 0;
        // Uses the same keys as fosterIsSuport; an unmatched key yields 0.
        switch (body_type) {
            case "mid_dog_body":
                per_unit_menoy = mMidDogPrice;
                break;
            case "small_dog_body":
                per_unit_menoy = mSmallDogPrice;
                break;
            case "猫":
            case "cat_body":
                per_unit_menoy = mCatPrice;
                break;
            case "big_dog_body":
                per_unit_menoy = mBigDogPrice;
                break;
        }
        return per_unit_menoy;
    }

    /**
     * Builds {listId: [pet ids], startTime: text of the start view} and hands it to the presenter;
     * on a JSONException only the trace is printed and no request is sent.
     */
    private void judgePetIsFoster(List<UserInfo.Pet> mCommondityLits) {
        JSONArray array;
        JSONObject object;
        try {
            String startTime = inYearMonthDay.getText().toString();
            array = new JSONArray();
            object = new JSONObject();
            for (UserInfo.Pet pet : mCommondityLits) {
                array.put(pet.getId());
            }
            object.put("listId", array);
            object.put("startTime", startTime);

            present.judgePetFoster(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initAdapter() {
        fosterCareChoosePetAdapter = new FosterCareChoosePetAdapter(this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        petList.setLayoutManager(manager);
        petList.setAdapter(fosterCareChoosePetAdapter);

        // A tick adds the pet's unit price times the current mDays to totalMoney, and an untick
        // subtracts it; with price 30 and mDays 3 a tick adds 90. position indexes mList, so it
        // has to match the adapter's rows.
        fosterCareChoosePetAdapter.setOnFosterChoosePetListener(new OnFosterChoosePetListener() {
            @Override
            public void onFosterChoosePet(int position, boolean isChoose, FosterPet mFosterPetBean) {
                int money = mFosterPetBean.getMenoy();
                int mTotalMoney = money * mDays;

                if (isChoose) {
                    totalMoney = totalMoney + mTotalMoney;
                    mFosterChooseMap.put(mList.get(position).getPetId(), mFosterPetBean);
                } else {
                    totalMoney = totalMoney - mTotalMoney;
                    mFosterChooseMap.remove(mList.get(position).getPetId());
                }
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
        // Both the status request and the order request report here, so every success goes through
        // jsonParse, while failures are ignored.
        return new FosterCareView() {
            @Override
            public void onSuccess(String response) {
                jsonParse(response);
            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }

    /**
     * Handles replies from both requests. The list is cleared first and, when data has petMap,
     * refilled with every pet from mFosterMap carrying its foster flag, so a reply without petMap
     * leaves the list empty. The data is then scanned as text for 成功 or 失败 to show the order popup
     * or a toast.
     */
    private void jsonParse(String response) {
        try {
            if (!mList.isEmpty()) mList.clear();
            JSONObject object = new JSONObject(response);
            JSONObject jsonObj = object.getJSONObject("data");

            if (jsonObj.has("petMap")) {
                JSONObject petMap = jsonObj.getJSONObject("petMap");
                Iterator<Map.Entry<String, FosterPet>> it = mFosterMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, FosterPet> entry = it.next();
                    String pet_id = entry.getKey();
                    FosterPet mFosterPet = entry.getValue();
                    Object pet_id_value = petMap.opt(pet_id);
                    // opt returns null for a pet id absent from petMap, which counts as not
                    // fostered; a present value has to be a JSON boolean for the cast.
                    mFosterPet.setIs_foster_care(pet_id_value == null ? false : (Boolean) pet_id_value);
                    mList.add(mFosterPet);
                }
            }
            fosterCareChoosePetAdapter.notifyDataSetChanged();

            // The match runs on the whole object's text, so the word anywhere in data triggers it,
            // not only in msg; on success the popup gets the returned id and the family name.
            if (jsonObj.toString().contains("成功")) {
                fosterCareOrderCreateComplatePopView.setOrderId(jsonObj.optString("id"));
                fosterCareOrderCreateComplatePopView.showPop(mainView, familyName);
                Toast.makeText(this, jsonObj.get("msg").toString(), Toast.LENGTH_SHORT).show();
            } else if (jsonObj.toString().contains("失败")) {
                Toast.makeText(this, jsonObj.get("msg").toString(), Toast.LENGTH_SHORT).show();
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.back_img, R.id.in_time, R.id.out_time, R.id.submit_order_tv, R.id.add_others_pet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.in_time:
                // The picker gets the start date view and judgeDateAndCalculation as its callback;
                // the end date branch below does the same with the end view.
                DialogUtil.showDatePickerDialog(FosterCareReservationActivity.this, 4, inYearMonthDay, this::judgeDateAndCalculation);
                break;
            case R.id.out_time:
                DialogUtil.showDatePickerDialog(FosterCareReservationActivity.this, 4, outYearMonthDay, this::judgeDateAndCalculation);
                break;
            case R.id.submit_order_tv:
                submit();
                break;
            case R.id.add_others_pet:
                startActivity(new Intent(this, EditPetInfoActivity.class));
                break;
        }
    }


    /**
     * The start must be at least one day after today; an equal or earlier start is replaced by
     * tomorrow, and an end not after it by the day after. Otherwise an end not after the start
     * is reset to start plus one day. For example, start on the 10th and end on the 10th gives 0,
     * so the end is set to the 11th and mDays becomes 1. The adapter gets the new mDays.
     */
    private void judgeDateAndCalculation() {
        startTime = inYearMonthDay.getText().toString();
        endTime = outYearMonthDay.getText().toString();

        String nowTime = TimeUtil.getFormatTime("yyyy-MM-dd");
        int inNowDays = TimeUtil.daysBetweenTwoDate(nowTime, startTime, "yyyy-MM-dd");
        int outTime = TimeUtil.daysBetweenTwoDate(nowTime, endTime, "yyyy-MM-dd");
        int inOutDays = TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd");
        if (inNowDays <= 0) {
            startTime = TimeUtil.getDateAfter(1);
            inYearMonthDay.setText(startTime);
            if (TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd") < 1) {
                endTime = TimeUtil.getDateAfterByDays(startTime,"yyyy-MM-dd", 1);
                outYearMonthDay.setText(endTime);
            }
            Toast.makeText(this, "选择失败，开始日期不能小于当前日期", Toast.LENGTH_SHORT).show();
        } else if (inOutDays < 1) {
            endTime = TimeUtil.getDateAfterByDays(startTime,"yyyy-MM-dd", 1);
            outYearMonthDay.setText(endTime);
            Toast.makeText(this, "选择失败，结束日期要大于当前日期", Toast.LENGTH_SHORT).show();
        }
        // The corrections above leave the end at least one day after the start, so mDays is at
        // least 1 here.
        mDays = TimeUtil.daysBetweenTwoDate(startTime, endTime, "yyyy-MM-dd");
        fosterCareTatolDays.setText(String.format(getResources().getString(R.string.foster_care_week), mDays));
        fosterCareChoosePetAdapter.setDays(mDays);
        // totalMoney is rebuilt from mFosterChooseMap rather than adjusted, so pets ticked under
        // an earlier day count are priced at the new one.
        totalMoney = 0;
        for (FosterPet pet : mFosterChooseMap.values()) {
            totalMoney += pet.getMenoy() * mDays;
        }
        orderTotalCostTv.setText(String.format(getResources().getString(R.string.foster_care_week), totalMoney));
    }


    /**
     * Needs a nonempty phone number that passes NumLegalUtil before it builds the request; either
     * failure shows a toast and sends nothing.
     */
    private void submit() {
        JSONObject remap;
        try {
            String phoneNum = inputCallNumber.getText().toString();
            if (TextUtils.isEmpty(phoneNum)) {
                Toast.makeText(this, "请填写您的联系电话", Toast.LENGTH_SHORT).show();
                return;
            }
            boolean isnumLegal = NumLegalUtil.isNumLegal(phoneNum);
            if (!isnumLegal) {
                Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }

            // The body carries the intent ids, the current dates and both phone numbers; remap
            // holds one entry per ticked pet and is an empty array when nothing is ticked.
            JSONObject object = new JSONObject();
            object.put("familyId", familyId);
            object.put("familyUserId", familyUserId);
            object.put("orderUserId", orderUserId);
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            object.put("familyPhone", familyPhone);
            object.put("userPhone", phoneNum);

            JSONArray array = new JSONArray();
            Iterator<Map.Entry<String, FosterPet>> it = mFosterChooseMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, FosterPet> entry = it.next();
                FosterPet mFosterPet = entry.getValue();
                String id = entry.getKey();
                int menoy = mFosterPet.getMenoy();
                // Each line takes its total from the current mDays; for example, price 50 over 2
                // days gives menoyCounts 100.
                int menoyCounts = mDays * menoy;
                remap = new JSONObject();
                remap.put("petId", mFosterPet.getPetId());
                remap.put("menoy", menoy);
                remap.put("counts", mDays);
                remap.put("menoyCounts", menoyCounts);
                remap.put("familyId", familyId);
                array.put(remap);
            }

            object.put("remap", array);
            // The reply comes back through onSuccess into jsonParse.
            present.creatOrUpdateFosterOrder(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private String judgePetBodyType(String url) {
        return null;
    }

}
