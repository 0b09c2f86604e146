/*
 * Shows one trainer order read-only. The order arrives as the parcelable extra "training_order"
 * set by TrainingOrderActivity, and initView copies its fields into the bound text views. The
 * presenter view's callbacks are empty, and this class never calls the presenter itself.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.presenter.OrderPresenter;

public class TrainingOrderDetailActivity extends BaseActivity<OrderView, OrderPresenter> {


    @BindView(R.id.breed_tv)
    TextView breedTv;
    @BindView(R.id.breed_rl)
    RelativeLayout breedRl;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.phone_rl)
    RelativeLayout phoneRl;
    @BindView(R.id.pet_age_tv)
    TextView petAgeTv;
    @BindView(R.id.pet_age_rl)
    RelativeLayout petAgeRl;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.weight_rl)
    RelativeLayout weightRl;
    @BindView(R.id.cycle_time_tv)
    TextView cycleTimeTv;
    @BindView(R.id.cycle_time_rl)
    RelativeLayout cycleTimeRl;
    @BindView(R.id.place_tv)
    TextView placeTv;
    @BindView(R.id.place_rl)
    RelativeLayout placeRl;
    @BindView(R.id.appointment_tv)
    TextView appointmentTv;
    @BindView(R.id.appointment_rl)
    RelativeLayout appointmentRl;
    @BindView(R.id.demand_input)
    TextView demandInput;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_order_detail);
        ButterKnife.bind(this);
        // getParcelableExtra yields null when the extra is absent; initView then leaves every
        // field as the layout defines it.
        OrderMessageBean.TrainerOrder order = (OrderMessageBean.TrainerOrder) getIntent().getParcelableExtra("training_order");
        initView(order);
    }

    private void initView(OrderMessageBean.TrainerOrder order) {
        // With no order, nothing is filled in.
        if (order != null) {
            breedTv.setText(order.getPetVariety());
            // The phone number is shown only when getVaild() is non-zero; otherwise phoneTv keeps
            // its layout text.
            if (order.getVaild() != 0) {
                phoneTv.setText(order.getUserTel());
            }
            petAgeTv.setText(order.getPetAge());
            weightTv.setText(order.getPetWeight());
            cycleTimeTv.setText(order.getWeek());
            placeTv.setText(order.getPetRegion());
            appointmentTv.setText(order.getFromTime());
            demandInput.setText(order.getContent());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            // Empty, so no presenter reply changes this screen.
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String error) {

            }
        };
    }


    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
