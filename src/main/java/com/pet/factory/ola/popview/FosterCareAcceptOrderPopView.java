/*
 * Shows a centered popup with the foster-care accept-order layout. No views are bound, because
 * initView is empty. Each showPop builds a new window, and dismiss closes the latest one if any
 * exists.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pet.factory.ola.R;

/**
 * 寄养的寄养接单
 */

public class FosterCareAcceptOrderPopView {
    private View mPopView;
    private PopupWindow mPopupWindow;
    private Activity mActivity;

    public FosterCareAcceptOrderPopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * 显示pop
     */
    public void showPop(View parent) {
        mPopView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_foster_care_accept_order_layout, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        ColorDrawable cd = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(cd);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Not touchable, so touches are not delivered to the popup's views, and outside touches
        // are turned off as well. From code, dismiss is what closes it.
        mPopupWindow.setTouchable(false);
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        // This empty listener replaces the one set above, so dismissal runs no code here.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {



            }
        });
    }

    private void initView() {


    }
    /**
     * 强制关闭
     */
    public void dismiss() {
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }
}
