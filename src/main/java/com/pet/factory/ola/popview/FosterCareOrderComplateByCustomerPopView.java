/*
 * Shows a popup that confirms a customer has completed a foster care order, along with the time
 * the popup was built. It fills the screen and is centered in the host window. Its complete button
 * closes the popup and leaves the host activity open.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.utils.TimeUtil;

/**
 * 用户确认完成订单弹窗
 */
public class FosterCareOrderComplateByCustomerPopView {

    private Activity mActivity;

    Button complatedBtn;
    Button evaluationBtn;
    TextView submitTimeTv;
    TextView titleTv;
    private View mPopView;
    private PopupWindow mPopupWindow;

    public FosterCareOrderComplateByCustomerPopView(Activity activity) {
        this.mActivity = activity;
    }

    public void showPop(View anchorView) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopView = mLayoutInflater.inflate(R.layout.pop_foster_care_order_complate_by_customer, null);
        // Both dimensions match the parent, so the popup fills the screen.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mPopupWindow.setTouchable(true);
        // Outside touches do not close the popup, so it is closed from its own button.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        // Centered in the window that holds the anchor. The anchor only chooses that window.
        mPopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Replaces the dismiss listener set above, so dismissal runs no extra code.
        mPopupWindow.setOnDismissListener(() -> {

        });
    }

    private void initView() {
        titleTv = mPopView.findViewById(R.id.title_tv);
        complatedBtn = mPopView.findViewById(R.id.complate_btn);
        submitTimeTv = mPopView.findViewById(R.id.submit_time_tv);
        evaluationBtn = mPopView.findViewById(R.id.evaluation_btn);

        // Local time when the popup is built, formatted as year-month-day and 24-hour time with
        // seconds.
        String time = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss");
        submitTimeTv.setText(time);

        complatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        evaluationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Does nothing before showPop has created the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
