/*
 * Shows a full-screen popup for editing foster prices per pet type, where each price field has a
 * switch that enables or disables it. showPop stores the FosterCare entry, then initView binds the
 * widgets, initData fills them and initListener attaches handlers. That order matters: initData
 * calls setChecked before the switch listener is attached, so loading clears no field. Save reads
 * all four fields, hands them to OnFosterCareServiceListener and closes the popup. The back image
 * closes it without saving, and outside touches do not close it.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.FosterCareBean;

public class FosterCareServicePopView {

    private Activity mActivity;

    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * These widgets are bound by initView and stay null until showPop has run.
     */
    ImageView backImg;
    Switch catSwitch;
    Switch smallDogSwitch;
    Switch midDogSwitch;
    Switch bigDogSwitch;
    EditText inputCatUnitPrice;
    EditText inputSmallDogUnitPrice;
    EditText inputMidDogUnitPrice;
    EditText inputBigDogUnitPrice;
    Button saveBtn;
    /**
     * These are first loaded from mFosterCare and then overwritten with the field texts when the
     * user saves.
     */
    private String cat_price;
    private String mid_dog_price;
    private String small_dog_price;
    private String big_small_price;

    public FosterCareServicePopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * Prices from this entry prefill the form; null skips initData's work and leaves every switch
     * and field at its layout default.
     */
    private FosterCareBean.FosterCare mFosterCare;

    public void showPop(View parentview, FosterCareBean.FosterCare fosterCare) {
        mFosterCare = fosterCare;
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = inflater.inflate(R.layout.pop_foster_care_service_popview_layout, null);
        // Both dimensions are MATCH_PARENT, the popup is centered below, and outside touches are
        // off, so through this class only the back image or save closes it.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initData();
        initListener();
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
        mPopupWindow.showAtLocation(parentview, Gravity.CENTER, 0, 0);
    }

    /**
     * Each type follows one rule: an empty or null price turns its switch off and makes the field
     * uneditable, while a non-empty price turns the switch on, enables the field and shows the
     * price. TextUtils.isEmpty treats null and "" alike.
     */
    private void initData() {
        if (mFosterCare != null) {
            cat_price = mFosterCare.getCat();
            small_dog_price = mFosterCare.getSmallDog();
            mid_dog_price = mFosterCare.getCentreDog();
            big_small_price = mFosterCare.getBigDog();

            if (TextUtils.isEmpty(cat_price)) {
                catSwitch.setChecked(false);
                // Focusable, focusable-in-touch-mode and enabled are all cleared together, so the
                // field can take neither focus nor typing while its switch is off.
                inputCatUnitPrice.setFocusable(false);
                inputCatUnitPrice.setEnabled(false);
                inputCatUnitPrice.setFocusableInTouchMode(false);
            } else {
                catSwitch.setChecked(true);
                inputCatUnitPrice.setFocusable(true);
                inputCatUnitPrice.setEnabled(true);
                inputCatUnitPrice.setFocusableInTouchMode(true);
                inputCatUnitPrice.setText(cat_price);
            }

            if (TextUtils.isEmpty(small_dog_price)) {
                smallDogSwitch.setChecked(false);
                inputSmallDogUnitPrice.setFocusable(false);
                inputSmallDogUnitPrice.setEnabled(false);
                inputSmallDogUnitPrice.setFocusableInTouchMode(false);
            } else {
                smallDogSwitch.setChecked(true);
                inputSmallDogUnitPrice.setFocusable(true);
                inputSmallDogUnitPrice.setEnabled(true);
                inputSmallDogUnitPrice.setFocusableInTouchMode(true);
                inputSmallDogUnitPrice.setText(small_dog_price);
            }

            if (TextUtils.isEmpty(mid_dog_price)) {
                midDogSwitch.setChecked(false);
                inputMidDogUnitPrice.setFocusable(false);
                inputMidDogUnitPrice.setEnabled(false);
                inputMidDogUnitPrice.setFocusableInTouchMode(false);
            } else {
                midDogSwitch.setChecked(true);
                inputMidDogUnitPrice.setFocusable(true);
                inputMidDogUnitPrice.setEnabled(true);
                inputMidDogUnitPrice.setFocusableInTouchMode(true);
                inputMidDogUnitPrice.setText(mid_dog_price);
            }

            if (TextUtils.isEmpty(big_small_price)) {
                bigDogSwitch.setChecked(false);
                inputBigDogUnitPrice.setFocusable(false);
                inputBigDogUnitPrice.setEnabled(false);
                inputBigDogUnitPrice.setFocusableInTouchMode(false);
            } else {
                bigDogSwitch.setChecked(true);
                inputBigDogUnitPrice.setFocusable(true);
                inputBigDogUnitPrice.setEnabled(true);
                inputBigDogUnitPrice.setFocusableInTouchMode(true);
                inputBigDogUnitPrice.setText(big_small_price);
            }
        }
    }

    private void initListener() {
        catSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        smallDogSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        midDogSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        bigDogSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prices are reported first and then the popup closes. Fields are passed as
                // typed, so an enabled field left blank is reported as an empty string.
                submit();
                dismiss();
            }
        });
    }

    /**
     * Fields of switched-off types were cleared by the switch listener or never filled, so they
     * yield "". The callback order is cat, mid, small, big, which differs from the cat, small,
     * mid, big order in initView.
     */
    private void submit() {
        cat_price = inputCatUnitPrice.getText().toString();
        mid_dog_price = inputMidDogUnitPrice.getText().toString();
        small_dog_price = inputSmallDogUnitPrice.getText().toString();
        big_small_price = inputBigDogUnitPrice.getText().toString();

        if (onFosterCareServiceListener != null) {
            onFosterCareServiceListener.onFosterService(cat_price, mid_dog_price, small_dog_price, big_small_price);
        }
    }

    private void initView() {
        backImg = (ImageView) mPopView.findViewById(R.id.back_img);
        saveBtn = (Button) mPopView.findViewById(R.id.save_btn);
        inputCatUnitPrice = (EditText) mPopView.findViewById(R.id.input_cat_unit_price);
        catSwitch = (Switch) mPopView.findViewById(R.id.cat_switch);

        inputSmallDogUnitPrice = (EditText) mPopView.findViewById(R.id.input_small_dog_unit_price);
        smallDogSwitch = (Switch) mPopView.findViewById(R.id.small_dog_switch);

        inputMidDogUnitPrice = (EditText) mPopView.findViewById(R.id.input_mid_dog_unit_price);
        midDogSwitch = (Switch) mPopView.findViewById(R.id.mid_dog_switch);

        inputBigDogUnitPrice = (EditText) mPopView.findViewById(R.id.input_big_dog_unit_price);
        bigDogSwitch = (Switch) mPopView.findViewById(R.id.big_dog_switch);
    }

    /**
     * One listener serves all four switches and finds the matching field by identity. Turning a
     * switch off clears its price, so submit reports that type as empty; turning it back on
     * enables the field but does not restore the earlier price.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (buttonView == catSwitch) {
                if (!isChecked) {
                    inputCatUnitPrice.setText("");
                }
                // Setting the switch to the state it already has does not fire this listener
                // again, because CompoundButton ignores unchanged values.
                catSwitch.setChecked(isChecked);
                inputCatUnitPrice.setFocusable(isChecked);
                inputCatUnitPrice.setEnabled(isChecked);
                inputCatUnitPrice.setFocusableInTouchMode(isChecked);
            } else if (buttonView == smallDogSwitch) {
                if (!isChecked) {
                    inputSmallDogUnitPrice.setText("");
                }
                smallDogSwitch.setChecked(isChecked);
                inputSmallDogUnitPrice.setFocusable(isChecked);
                inputSmallDogUnitPrice.setEnabled(isChecked);
                inputSmallDogUnitPrice.setFocusableInTouchMode(isChecked);
            } else if (buttonView == midDogSwitch) {
                if (!isChecked) {
                    inputMidDogUnitPrice.setText("");
                }
                midDogSwitch.setChecked(isChecked);
                inputMidDogUnitPrice.setFocusable(isChecked);
                inputMidDogUnitPrice.setEnabled(isChecked);
                inputMidDogUnitPrice.setFocusableInTouchMode(isChecked);
            } else if (buttonView == bigDogSwitch) {
                if (!isChecked) {
                    inputBigDogUnitPrice.setText("");
                }
                bigDogSwitch.setChecked(isChecked);
                inputBigDogUnitPrice.setFocusable(isChecked);
                inputBigDogUnitPrice.setEnabled(isChecked);
                inputBigDogUnitPrice.setFocusableInTouchMode(isChecked);
            }
        }
    };

    /**
     * The null check covers a call made before showPop has created the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private OnFosterCareServiceListener onFosterCareServiceListener;

    public void setOnFosterCareServiceListener(OnFosterCareServiceListener onFosterCareServiceListener1) {
        onFosterCareServiceListener = onFosterCareServiceListener1;
    }

    /**
     * Receives the four prices as raw field text, with an empty string for any type that is
     * switched off or left blank.
     */
    public interface OnFosterCareServiceListener {
        void onFosterService(String catPrice, String midPrice, String smallPrice, String bigPrice);
    }
}
