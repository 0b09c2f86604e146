/*
 * Shows a drop-down popup where the user toggles four pet-type labels in a FlowLayout, and reports
 * the chosen types as English codes. showPop inflates the layout, then runs initView to wire the
 * confirm button and initFlowLayout to build one TextView per label; both read mPopView, so they
 * must run after inflation. Selection lives in mMap, which outlives each popup, so reopening
 * highlights earlier choices. Confirm converts each selected label through convertToEn, hands the
 * list to OnPetTypeSortListener and dismisses; dismissal clears the label views and notifies
 * OnPopDismissListener.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnPopDismissListener;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.view.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FosterCarePetTypeSortPopView {

    private Activity mActivity;

    private View mPopView;
    private PopupWindow mPopupWindow;

    private FlowLayout mFlowLayoutTv;
    private Button mConfirmBtn;
    /**
     * Each label is also the view tag and the mMap key, so convertToEn needs a case for every
     * entry here.
     */
    private String[] list = new String[]{"猫", "小型犬","中型犬","大型犬"};
    /**
     * Absent or false means unselected and true means selected; nothing here clears it, so choices
     * persist across showPop calls on the same instance.
     */
    private Map<String, Boolean> mMap = new HashMap<>();

    public FosterCarePetTypeSortPopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call inflates a fresh view and PopupWindow, replacing the previous references, and
     * anchors the popup below parentview.
     */
    public void showPop(View parentview) {
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.pop_foster_care_pet_type_sort, null);
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        initFlowLayout();
        // A background drawable plus the outside-touchable and focusable settings let a touch
        // outside the popup dismiss it.
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // The labels are removed on dismiss, and the next showPop rebuilds them from mMap.
                mFlowLayoutTv.removeAllViews();
                if (onPopDismissListener != null) {
                    onPopDismissListener.onPopDismiss();
                }
            }
        });
        mPopupWindow.showAsDropDown(parentview);
    }

    private void initView() {
        mFlowLayoutTv = (FlowLayout) mPopView.findViewById(R.id.flowLayout_tv);
        mConfirmBtn = (Button) mPopView.findViewById(R.id.confirm_btn);
        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //得到map中所有选中的看顾类型
                List<String> mList = new ArrayList<>();
                // HashMap iteration order is unspecified, so the result does not follow label
                // order; for example, selecting the first and last labels yields cat and big_dog
                // in either order.
                Set<Map.Entry<String, Boolean>> entries = mMap.entrySet();
                for (Map.Entry<String, Boolean> entry : entries) {
                    String key = entry.getKey();
                    Boolean aBoolean = entry.getValue();
                    // Labels toggled off stay in the map as false and are skipped here; if none is
                    // true, the listener receives an empty list.
                    if (aBoolean) {
                        mList.add(convertToEn(key));
                    }
                }
                if (onPetTypeSortListener != null) {
                    onPetTypeSortListener.onPetType(mList);
                }
                dismiss();
            }
        });
    }

    /**
     * Maps a label from list to its English type code; any other key leaves pet_type null. The
     * last case needs no break because it ends the switch.
     */
    private String convertToEn(String key) {
        String pet_type = null;
        switch (key) {
            case "猫":
                pet_type = "cat";
                break;
            case "小型犬":
                pet_type = "small_dog";
                break;
            case "中型犬":
                pet_type = "centre_dog";
                break;
            case "大型犬":
                pet_type = "big_dog";
        }
        return pet_type;
    }

    private void initFlowLayout() {
        for (int i = 0; i < list.length; i++) {
            TextView tv = new TextView(mActivity);
            tv.setTag(list[i]);
            tv.setOnClickListener(listener);//设置监听
            tv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);
            tv.setText(list[i]);
            tv.setTextSize(12);
            tv.setPadding(DisplayUtils.dip2px(mActivity, 5),
                    DisplayUtils.dip2px(mActivity, 5), DisplayUtils.dip2px(mActivity, 5), DisplayUtils.dip2px(mActivity, 5));
            // A label is drawn selected only when mMap holds true for it; this overrides the
            // background set a few lines above.
            if (mMap.get(list[i]) == null || !mMap.get(list[i])) {
                tv.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            } else {
                tv.setBackground(mActivity.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
            }
            mFlowLayoutTv.addView(tv);//把这个添加到FlowLayout
        }
    }

    /**
     * One instance serves every label, and the tag set in initFlowLayout tells which label was
     * tapped.
     */
    private View.OnClickListener listener = new View.OnClickListener() {//切换该类型的选中状态

        @Override
        public void onClick(View v) {
            String tag = (String) v.getTag();
            // Flips the state: missing or false becomes true with the brown stroke, and true
            // becomes false with the white background. Nothing is reported until confirm.
            if (mMap.get(tag) == null || !mMap.get(tag)) {
                v.setBackground(mActivity.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
                mMap.put(tag, true);
            } else {
                v.setBackground(mActivity.getResources().getDrawable(R.drawable.white_solid_coner_bg));
                mMap.put(tag, false);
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

    private OnPetTypeSortListener onPetTypeSortListener;

    public void setOnPetTypeSortListener(OnPetTypeSortListener onPetTypeSortListener1) {
        onPetTypeSortListener = onPetTypeSortListener1;
    }

    public interface OnPetTypeSortListener {
        void onPetType(List<String> mList);
    }
}
