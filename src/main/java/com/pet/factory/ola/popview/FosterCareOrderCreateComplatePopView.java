/*
 * Confirms that an order has been submitted. A full-screen popup below an anchor shows the shop
 * name passed to showPop and the time the popup was built. The done button finishes the host
 * activity and closes the popup. The detail button does the same and also opens
 * FosterCareOrderDetailByCustomerActivity with the order id as an extra. mOrderId is read when the
 * detail button is tapped, so setOrderId must have been called by then.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.FosterCareOrderDetailByCustomerActivity;
import com.pet.factory.ola.utils.TimeUtil;

/**
 * 提交订单成功弹窗
 */
public class FosterCareOrderCreateComplatePopView {

    private Activity mActivity;
    TextView submitShopName;
    Button complatedBtn;
    TextView submitTimeTv;
    Button seeDetailBtn;

    /**
     * Shop name passed to showPop and shown in the popup.
     */
    private String mFamilyName;
    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * Read when the detail button is tapped. It is null if setOrderId was never called, and the
     * extra is then null too.
     */
    private String mOrderId;

    public FosterCareOrderCreateComplatePopView(Activity activity) {
        this.mActivity = activity;
    }

    public void showPop(View anchorView, String familyName) {
        // Stored before initView runs, because initView reads it to fill the shop name view.
        this.mFamilyName = familyName;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopView = mLayoutInflater.inflate(R.layout.pop_foster_care_order_create_complate_layout, null);
        // Both dimensions match the parent, so the popup fills the space below the anchor.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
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
        mPopupWindow.showAsDropDown(anchorView, 0, 0);
    }

    private void initView() {
        complatedBtn = mPopView.findViewById(R.id.complated_btn);
        submitShopName = mPopView.findViewById(R.id.submit_shop_name);
        submitTimeTv = mPopView.findViewById(R.id.submit_time_tv);
        seeDetailBtn = mPopView.findViewById(R.id.see_detail_btn);

        // Local time when the popup is built, formatted as year-month-day and 24-hour time with
        // seconds.
        String time = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss");
        submitTimeTv.setText(time);
        submitShopName.setText(mFamilyName);


        complatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is finished and then the popup is closed, both on the same tap.
                mActivity.finish();
                dismiss();
            }
        });

        seeDetailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, FosterCareOrderDetailByCustomerActivity.class);
                // Sent under the key orderId for the detail screen to read.
                intent.putExtra("orderId",mOrderId);
                mActivity.startActivity(intent);
                mActivity.finish();
                dismiss();
            }
        });
    }

    /**
     * May be called before or after showPop, as long as it happens before the detail button is
     * tapped.
     */
    public void setOrderId(String orderId) {
        mOrderId = orderId;
    }

    /**
     * Does nothing before showPop has created the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnFosterCareShowPopListener {
        void onShowPop();
    }
}
