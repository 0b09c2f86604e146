/*
 * Connects FosterCareReservationActivity to its layout in the ButterKnife way. The constructor
 * finds each required view by id and stores it in the activity's fields, and it gives the five
 * clickable views listeners that forward to onViewClicked. It keeps those five views so that
 * unbind can detach their listeners. unbind also nulls every bound field, and it can run only once
 * per binding.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class FosterCareReservationActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private FosterCareReservationActivity target;
    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View submitOrderTvView;
    private View backImgView;
    private View inTimeView;
    private View outTimeView;
    private View addOthersPetView;

    /**
     * Binds against the activity window's decor view, so the content view has to be set before
     * this runs.
     */
    @UiThread
    public FosterCareReservationActivity_ViewBinding(FosterCareReservationActivity activity){
            this(activity, activity.getWindow().getDecorView());
        }

    @UiThread
    public FosterCareReservationActivity_ViewBinding(final FosterCareReservationActivity target, View source){
            this.target = target;
            // findRequiredViewAsType throws an exception naming the field when the id is missing
            // or the view has another type.
            target.fosterCareMenu = Utils.findRequiredViewAsType(source,R.id.foster_care_menu,"field 'fosterCareMenu'",ImageView.class);
            target.inYearMonthDay = Utils.findRequiredViewAsType(source,R.id.in_year_month_day,"field 'inYearMonthDay'",TextView.class);
            target.inHourMunite = Utils.findRequiredViewAsType(source,R.id.in_hour_munite,"field 'inHourMunite'",TextView.class);
            target.outYearMonthDay = Utils.findRequiredViewAsType(source,R.id.out_year_month_day,"field 'outYearMonthDay'",TextView.class);
            target.outHourMunite = Utils.findRequiredViewAsType(source,R.id.out_hour_munite,"field 'outHourMunite'",TextView.class);
            target.petList = Utils.findRequiredViewAsType(source,R.id.pet_list,"field 'petList'",RecyclerView.class);
            target.inputCallNumber = Utils.findRequiredViewAsType(source,R.id.input_call_number,"field 'inputCallNumber'",EditText.class);
            target.checkbox = Utils.findRequiredViewAsType(source,R.id.checkbox,"field 'checkbox'",CheckBox.class);
            target.fosterCareProtocol = Utils.findRequiredViewAsType(source,R.id.foster_care_protocol,"field 'fosterCareProtocol'",TextView.class);
            target.orderTotalCostTv = Utils.findRequiredViewAsType(source,R.id.order_total_cost_tv,"field 'orderTotalCostTv'",TextView.class);
        // submit_order_tv is both a bound field and a click target, so it is looked up once as a
        // plain View and then cast for the field.
        View view = Utils.findRequiredView(source,R.id.submit_order_tv,"field 'submitOrderTv' and method 'onViewClicked'");
        target.submitOrderTv = Utils.castView(view,R.id.submit_order_tv,"field 'submitOrderTv'",TextView.class);
        this.submitOrderTvView = view;
        // The debouncing listener ignores further clicks until the next frame, so a quick double
        // tap calls onViewClicked once. Every listener forwards the clicked view, and
        // onViewClicked picks the action by its id.
        view.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                    target.onViewClicked(clickedView);
                }
        });
            target.fosterCareTatolDays = Utils.findRequiredViewAsType(source,R.id.foster_care_tatol_days,"field 'fosterCareTatolDays'",TextView.class);
            target.mainView = Utils.findRequiredViewAsType(source,R.id.main_view,"field 'mainView'",RelativeLayout.class);
        View view2 = Utils.findRequiredView(source,R.id.back_img,"method 'onViewClicked'");
        this.backImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                    target.onViewClicked(clickedView);
                }
        });
        View view3 = Utils.findRequiredView(source,R.id.in_time,"method 'onViewClicked'");
        this.inTimeView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                    target.onViewClicked(clickedView);
                }
        });
        View view4 = Utils.findRequiredView(source,R.id.out_time,"method 'onViewClicked'");
        this.outTimeView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                    target.onViewClicked(clickedView);
                }
        });
        View view5 = Utils.findRequiredView(source,R.id.add_others_pet,"method 'onViewClicked'");
        this.addOthersPetView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener(){
            @Override
            public void doClick(View clickedView){
                    target.onViewClicked(clickedView);
                }
        });
    }

    @Override
    @CallSuper
    public void unbind(){
            // Setting target to null first makes any second call throw.
            FosterCareReservationActivity target = this.target;
            if(target == null)
                throw new IllegalStateException("Bindings already cleared.");
            this.target = null;
            target.fosterCareMenu = null;
            target.inYearMonthDay = null;
            target.inHourMunite = null;
            target.outYearMonthDay = null;
            target.outHourMunite = null;
            target.petList = null;
            target.inputCallNumber = null;
            target.checkbox = null;
            target.fosterCareProtocol = null;
            target.orderTotalCostTv = null;
            target.submitOrderTv = null;
            target.fosterCareTatolDays = null;
            target.mainView = null;
        // Removing the listeners drops the anonymous classes that hold target, and then the stored
        // views are released.
        this.submitOrderTvView.setOnClickListener(null);
        this.submitOrderTvView = null;
        this.backImgView.setOnClickListener(null);
        this.backImgView = null;
        this.inTimeView.setOnClickListener(null);
        this.inTimeView = null;
        this.outTimeView.setOnClickListener(null);
        this.outTimeView = null;
        this.addOthersPetView.setOnClickListener(null);
        this.addOthersPetView = null;
    }

}
