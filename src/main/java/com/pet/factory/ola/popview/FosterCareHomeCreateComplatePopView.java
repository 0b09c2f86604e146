/*
 * Shows a centered confirmation popup after a foster home is created, stamped with the time the
 * popup is built. One button only closes the popup. The other opens
 * FosterCareHomeDetailByMerchantActivity, then closes the popup and finishes the host activity.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.FosterCareHomeDetailByMerchantActivity;
import com.pet.factory.ola.utils.TimeUtil;

/**
 * 寄养提交成功弹窗
 */
public class FosterCareHomeCreateComplatePopView {

    private Button mComplatedBtn;
    private Button mSeeDetailBtn;
    private TextView mPublishTimeTv;
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * Host activity, used to inflate the layout, start the detail screen and be finished.
     */
    private Activity mActivity;

    public FosterCareHomeCreateComplatePopView(Activity activity) {
        this.mActivity = activity;
    }

    public void showPop(View anchorView) {
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopView = mLayoutInflater.inflate(R.layout.pop_foster_care_home_create_complate_layout, null);
        // The popup is full width, and its height is taken from the layout content.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        // Centered in the window that holds the anchor. The anchor only picks that window; it does
        // not set the position.
        mPopupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
        // Replaces the dismiss listener set above, so after this line dismissal runs no extra
        // code.
        mPopupWindow.setOnDismissListener(() -> {

        });
    }

    private void initView() {
        mComplatedBtn = mPopView.findViewById(R.id.complate_btn);
        mSeeDetailBtn = mPopView.findViewById(R.id.see_detail_btn);
        mPublishTimeTv = mPopView.findViewById(R.id.publish_time_tv);

        // Local time when the popup is built, formatted as year-month-day followed by 24-hour
        // hours, minutes and seconds.
        String time = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss");
        mPublishTimeTv.setText(time);

        mComplatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mSeeDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen is started with no extras. The host is finished after the new
                // screen starts, so going back from the detail screen does not return here.
                mActivity.startActivity(new Intent(mActivity,FosterCareHomeDetailByMerchantActivity.class));
                dismiss();
                mActivity.finish();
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
