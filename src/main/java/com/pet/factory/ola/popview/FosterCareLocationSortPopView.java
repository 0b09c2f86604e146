/*
 * Shows a drop-down list of a city's districts as tappable tags. showPop stores the city and the
 * current district, builds the popup, and asks the shared AmapManager to query that city. When the
 * district callback fires, initFlowLayout adds one tag per district to the FlowLayout and marks
 * the tag whose name equals the current district. Tapping a tag passes its district name to the
 * OnLocationSortListener without closing the popup. On dismissal the tags are removed and the
 * OnPopDismissListener, if set, is notified.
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

import com.amap.api.services.district.DistrictItem;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnPopDismissListener;
import com.pet.factory.ola.config.AmapManager;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.view.FlowLayout;

import java.util.List;

/**
 * 寄养位置排序弹窗
 */
public class FosterCareLocationSortPopView {

    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * Both listeners are optional, and each is checked for null before it is used.
     */
    private OnLocationSortListener onLocationSortListener;
    private OnPopDismissListener onPopDismissListener;
    /**
     * mCity is the query sent to AmapManager. mDistrict is compared to each district name with
     * equals, so it must not be null when results arrive.
     */
    private String mCity,mDistrict;
    private FlowLayout mLocationAreaTv;

    private Activity mActivity;

    public FosterCareLocationSortPopView(Activity activity) {
        this.mActivity = activity;
    }

    public void setOnLocationSortListener(OnLocationSortListener listener) {
        onLocationSortListener = listener;
    }

    public void setOnPopDismissListener(OnPopDismissListener listener) {
        onPopDismissListener = listener;
    }


    public void showPop(View anchorView,String city,String currentDistrict) {
        mCity = city;
        mDistrict = currentDistrict;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mPopView = mLayoutInflater.inflate(R.layout.pop_foster_care_location_sort, null);
        // The popup is full width, and its height follows the layout content.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        // initView must run first, because the district callback adds tags to mLocationAreaTv.
        initData();
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mPopupWindow.setTouchable(true);
        // Touches outside the popup close it, which runs the dismiss listener below.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mLocationAreaTv.removeAllViews();
                if (onPopDismissListener != null) {
                    onPopDismissListener.onPopDismiss();
                }
            }
        });
        mPopupWindow.showAsDropDown(anchorView);
    }

    private void initView() {
        mLocationAreaTv = mPopView.findViewById(R.id.location_area_tv);
    }

    /**
     * 查询城市下属区县，结果回调后生成区县标签
     */
    private void initData() {
        AmapManager.getInstance().queryDistrict(mActivity,mCity);
        // Every callback appends a full set of tags. Nothing here clears the earlier tags before
        // adding new ones.
        AmapManager.getInstance().setOnDistrictSearchListener(new AmapManager.OnDistrictListener() {
            @Override
            public void onDistrict(List<DistrictItem> districtItemList) {
                initFlowLayout(districtItemList);
            }
        });
    }

    private void initFlowLayout(List<DistrictItem> list) {
        for (int i = 0; i < list.size(); i++) {
            TextView flowTv = new TextView(mActivity);
            DistrictItem districtItem = list.get(i);
            // The tag holds the district name, which the shared click listener reads and reports.
            flowTv.setTag(districtItem.getName());
            flowTv.setOnClickListener(listener);
            flowTv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            flowTv.setTextColor(Color.BLACK);
            flowTv.setGravity(Gravity.CENTER);
            flowTv.setText(districtItem.getName());
            flowTv.setTextSize(12);
            // Five dp of padding on each side, converted to pixels for this screen.
            flowTv.setPadding(DisplayUtils.dip2px(mActivity,5),
                    DisplayUtils.dip2px(mActivity,5),
                    DisplayUtils.dip2px(mActivity,5),
                    DisplayUtils.dip2px(mActivity,5));
            // This overrides the background set above. Example: with districts A and B and
            // mDistrict equal to B, A keeps the white background and B gets the brown outline.
            if (mDistrict.equals(districtItem.getName())) {
                flowTv.setBackground(mActivity.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
            } else {
                flowTv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            }
            mLocationAreaTv.addView(flowTv);
        }
    }

    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is attached only in initFlowLayout, where each tag is set to a String
            // name, so the cast holds.
            String tag = (String) v.getTag();
            if (onLocationSortListener != null) {
                onLocationSortListener.onLocationSort(tag);
            }
        }
    };

    /**
     * There is no null check, so this must be called only after showPop has built the window.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }

    /**
     * Receives the name of the tapped district.
     */
    public interface OnLocationSortListener {
        void onLocationSort(String location);
    }
}
