/*
 * Shows a centred full-screen notice for a finished training order on the customer side, stamped
 * with the time it was shown. showPop inflates the layout and calls initView to find the views,
 * fill the timestamp and wire the buttons, then shows the window. The complete button closes the
 * notice.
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

/** * 服务完成，填写评论 */public class TrainOrderComplateByCustomerPopView {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mPopView;
    Button evaluationBtn;
    TextView titleTv;
    Button complatedBtn;
    TextView submitTimeTv;
    public TrainOrderComplateByCustomerPopView(Activity activity) {
        this.mActivity = activity;
    }
    public void showPop(View anchor) {
        mPopView = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_train_order_complate_by_customer, null);
        // Full-screen with outside touches disabled, so it closes only through the complete button
        // or the back key (it is focusable).
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        ColorDrawable colorDrawable = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(colorDrawable);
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
        // Only the anchor's window is used here, and the popup is centred on screen whatever the
        // anchor's position.
        mPopupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        // This listener replaces the one set above, so the listener active while the notice is
        // shown is this empty one.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }
    private void initView() {
        titleTv = mPopView.findViewById(R.id.title_tv);
        complatedBtn = mPopView.findViewById(R.id.complate_btn);
        submitTimeTv = mPopView.findViewById(R.id.submit_time_tv);
        evaluationBtn = mPopView.findViewById(R.id.evaluation_btn);
        // The timestamp is taken once when the notice is built: year-month-day, a 24-hour clock
        // and seconds.
        String formatTime = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss");
        submitTimeTv.setText(formatTime);
        complatedBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the notice without any server call.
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
     * The null check allows dismiss before showPop has run.
     */
    public void dismiss() {
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
