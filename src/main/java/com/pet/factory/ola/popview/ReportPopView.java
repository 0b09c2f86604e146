/*
 * Shows a small drop-down menu under an anchor view that offers either a report action or a delete
 * action, picked by the isSelf flag. Call setSelf and setOnReportListener before showPop: initView
 * reads the flag once while building the menu, and the click handlers read the listener at tap
 * time. Report calls onReport and closes the menu. Delete closes the menu and opens a confirmation
 * dialog, and onDelete runs only if the user confirms. Each showPop inflates a new layout and
 * window and overwrites the stored references.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnReportListener;
import com.pet.factory.ola.widget.TipDialog;

public class ReportPopView {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mPopView;
    private TextView delete_tv;
    private TextView report_tv;
    private OnReportListener onReportListener;
    /**
     * Decides which one of the two actions is visible. It is only read in initView, so changing it
     * while the menu is open has no effect until the next showPop.
     */
    private boolean isSelf;
    public ReportPopView(Activity activity) {
        this.mActivity = activity;
    }
    public void setOnReportListener(OnReportListener onReportListener) {
        this.onReportListener = onReportListener;
    }
    public void setSelf(boolean self) {
        isSelf = self;
    }
    /**
     * Builds a fresh window on every call. initView runs before the window is shown so both
     * buttons are wired when it appears.
     */
    public void showPop(View anchor) {
        mPopView = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_report_layout, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // The background, outside-touchable and focusable settings together let a tap outside the
        // menu or the back key close it.
        ColorDrawable colorDrawable = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        mPopupWindow.showAsDropDown(anchor);
    }
    /**
     * Needs mPopView from showPop. Called earlier, the findViewById calls throw a
     * NullPointerException.
     */
    public void initView() {
        report_tv = (TextView) mPopView.findViewById(R.id.report_tv);
        delete_tv = (TextView) mPopView.findViewById(R.id.delete_tv);
        // Exactly one action is visible: delete for the user's own item and report for anyone
        // else's.
        if (isSelf) {
            report_tv.setVisibility(View.GONE);
            delete_tv.setVisibility(View.VISIBLE);
        } else {
            report_tv.setVisibility(View.VISIBLE);
            delete_tv.setVisibility(View.GONE);
        }
        report_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is optional. Without one, tapping report only closes the menu.
                if (onReportListener != null) {
                    onReportListener.onReport();
                }
                dismiss();
            }
        });
        delete_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built from the activity rather than from the popup view, so
                // closing the menu right after showing it does not close the dialog.
                showTipDialog();
                dismiss();
            }
        });
    }
    /**
     * Answering no does nothing. Answering yes calls onDelete only if a listener is set.
     */
    private void showTipDialog() {
        TipDialog tipDialog = new TipDialog(mActivity);
        tipDialog.setMessage("确认删除吗？");
        tipDialog.setTitle("提示");
        tipDialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {
            }
        });
        tipDialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                if (onReportListener != null) {
                    onReportListener.onDelete();
                }
            }
        });
        tipDialog.show();
    }
    /**
     * Expects showPop to have run first. There is no null check here, unlike the other popups.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
