/*
 * Shows a drop-down popup of four sort options as labels in a FlowLayout and reports the tapped
 * option as a 1-based level. showPop stores the current level, inflates the layout and builds the
 * labels, highlighting the one whose position matches that level. Tapping a label only calls
 * OnRecommendSortListener, and the popup stays open until dismiss is called or the user touches
 * outside. Dismissal clears the labels and notifies OnPopDismissListener.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnPopDismissListener;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.view.FlowLayout;

public class FosterCareRecommendSortPopView {

    private Activity mActivity;

    private View mPopView;
    private PopupWindow mPopupWindow;

    private FlowLayout mFlowLayoutTv;
    private String[] list = new String[]{"好评优先", "距离优先","低价优先","高价优先"};
    /**
     * This is the level highlighted when the labels are built: 1 to 4 pick a label, and any other
     * value leaves every label unhighlighted.
     */
    private int mLevel;

    public FosterCareRecommendSortPopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * level is the 1-based option to highlight; for example, 2 highlights the second label.
     */
    public void showPop(View parentview,int level) {
        mLevel = level;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.pop_foster_care_recommend_sort, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initFlowLayout();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);

        mPopupWindow.showAsDropDown(parentview);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Clearing here means a later showPop starts from an empty FlowLayout instead of
                // appending a second set of labels.
                mFlowLayoutTv.removeAllViews();
                if (onPopDismissListener != null) {
                    onPopDismissListener.onPopDismiss();
                }
            }
        });
    }

    private void initView() {
        mFlowLayoutTv = (FlowLayout) mPopView.findViewById(R.id.flowLayout_tv);
    }

    private void initFlowLayout() {
        for (int i = 0; i < list.length; i++) {
            TextView tv = new TextView(mActivity);
            // Tags are the position plus one as an Integer, so the labels carry levels 1 to 4, and
            // the click listener unboxes this back to int.
            tv.setTag(i + 1);
            tv.setOnClickListener(listener);//设置监听
            tv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(list[i]);
            tv.setTextSize(12);
            tv.setPadding(DisplayUtils.dip2px(mActivity, 5),
                    DisplayUtils.dip2px(mActivity, 5), DisplayUtils.dip2px(mActivity, 5), DisplayUtils.dip2px(mActivity, 5));
            // With level 3, only i == 2 matches, so only the third label gets the brown stroke.
            if (mLevel - 1 == i) {
                tv.setBackground(mActivity.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
            } else {
                tv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            }
            mFlowLayoutTv.addView(tv);//把这个添加到FlowLayout
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The highlight does not move here; the new level shows only when showPop is called
            // again with it.
            int tag = (int) v.getTag();
            if (onRecommendSortListener != null) {
                onRecommendSortListener.onRecommentSort(tag);
            }
        }
    };

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private OnPopDismissListener onPopDismissListener;

    public void setOnPopDismissListener(OnPopDismissListener onPopDismissListener1) {
        onPopDismissListener = onPopDismissListener1;
    }

    private OnRecommendSortListener onRecommendSortListener;

    public void setOnRecommendSortListener(OnRecommendSortListener onRecommendSortListener1) {
        onRecommendSortListener = onRecommendSortListener1;
    }

    public interface OnRecommendSortListener {
        void onRecommentSort(int level);
    }
}
