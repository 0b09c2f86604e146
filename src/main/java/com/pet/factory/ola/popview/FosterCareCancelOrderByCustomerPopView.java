/*
 * Shows a screen-sized popup where a customer picks or types a reason for cancelling a foster-care
 * order, then sends it through FosterCareModel. showPop stores the order id and inflates a new
 * layout and window. initView then binds the views, and initEvent wires the back button, the
 * submit button and the reason radio group; initEvent must come second because it uses the bound
 * views. The radio group fills mReason, submit sends the order id and reason, and jsonParse reads
 * the reply. A reply containing the success text closes the popup and finishes the host activity.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.FosterCareModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户选择取消订单（客户和寄养中心的交互）
 */

public class FosterCareCancelOrderByCustomerPopView {
    private Activity mActivity;
    private View mPopView;
    private PopupWindow mPopupWindow;

    /**
     * initView rebinds these on every showPop, so they always point into the latest inflated
     * layout.
     */
    ImageView backImg;
    RadioGroup cancelRg;
    RadioButton informationFillInError;
    RadioButton distanceIsTooFar;
    RadioButton doNotWantToFoster;
    RadioButton otherFosterCarePlane;
    RadioButton petsIsFull;
    RadioButton otherReasons;
    EditText cancelOrderReason;
    Button submitBtn;

    /**
     * mReason is set by the radio group, or by submit from the typed text. mOrderId is replaced on
     * each showPop.
     */
    private String mReason, mOrderId;

    /**
     * 构造函数
     */
    public FosterCareCancelOrderByCustomerPopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * 显示pop
     */
    public void showPop(View parent, String orderId) {
        mOrderId = orderId;
        mPopView = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_foster_care_cancel_order_reason_by_customer, null);
        // Both dimensions are MATCH_PARENT, so the layout takes the full available size.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initEvent();
        ColorDrawable cd = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(cd);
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
        // Shown below parent with no offset.
        mPopupWindow.showAsDropDown(parent, 0, 0);
    }

    private void initView() {
        backImg = (ImageView) mPopView.findViewById(R.id.back_img);

        cancelRg = (RadioGroup) mPopView.findViewById(R.id.cancel_rg);
        informationFillInError = (RadioButton) mPopView.findViewById(R.id.information_fill_in_error);
        distanceIsTooFar = (RadioButton) mPopView.findViewById(R.id.distance_is_too_far);
        doNotWantToFoster = (RadioButton) mPopView.findViewById(R.id.do_not_want_to_foster);
        otherFosterCarePlane = (RadioButton) mPopView.findViewById(R.id.other_foster_care_plane);
        petsIsFull = (RadioButton) mPopView.findViewById(R.id.pets_is_full);
        otherReasons = (RadioButton) mPopView.findViewById(R.id.other_reasons);
        cancelOrderReason = (EditText) mPopView.findViewById(R.id.cancel_order_reason);
        submitBtn = (Button) mPopView.findViewById(R.id.submit_btn);


    }

    private void initEvent() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        //取消订单理由
        cancelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // A preset reason uses its button label and clears and hides the free-text box.
                // "Other" shows and clears the box and clears mReason, so a reason must then be
                // typed.
                switch (i) {
                    case R.id.information_fill_in_error:
                        mReason = informationFillInError.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.distance_is_too_far:
                        mReason = distanceIsTooFar.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.do_not_want_to_foster:
                        mReason = doNotWantToFoster.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.other_foster_care_plane:
                        mReason = otherFosterCarePlane.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.pets_is_full:
                        mReason = petsIsFull.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.other_reasons:
                        mReason = null;
                        cancelOrderReason.setVisibility(View.VISIBLE);
                        cancelOrderReason.setText("");
                        break;
                    default:

                        break;
                }
            }
        });

    }

    /**
     * 提交
     */
    private void submit() {
        // Typed text takes priority: a non-empty box replaces whatever preset filled mReason. For
        // example, picking "Other" and typing a reason sends the typed words.
        String reason = cancelOrderReason.getText().toString();
        if (!TextUtils.isEmpty(reason)) {
            mReason = reason;
        }
        // The empty check covers both the case with no selection and the case of "Other" with
        // nothing typed, since "Other" sets mReason to null.
        if (TextUtils.isEmpty(mReason)) {
            Toast.makeText(mActivity, "请选择或填写取消订单的理由", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject paramsObj = new JSONObject();
            paramsObj.put("id", mOrderId);
            paramsObj.put("content", mReason);
            // "is" is sent as the fixed string "4" with every cancel request from this popup.
            paramsObj.put("is", "4");


            FosterCareModel model = new FosterCareModel();
            model.fosterOrderOpt(paramsObj, new OnHttpListener<String>() {
                @Override
                public void success(String response) {
                    jsonParse(response);
                }

                @Override
                public void failure(String error) {
                    Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Looks for the success or failure text anywhere in the re-serialized JSON, in keys and values
     * alike. Success is checked first, so a reply containing both counts as success. A reply
     * containing neither shows nothing and leaves the popup open. A reply that is not valid JSON
     * shows the failure toast.
     */
    private void jsonParse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.toString().contains("成功")) {
                Toast.makeText(mActivity, "成功", Toast.LENGTH_SHORT).show();



                // The popup is dismissed before the activity finishes.
                dismiss();
                mActivity.finish();
            } else if (jsonObject.toString().contains("失败")) {
                Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mActivity, "失败", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * 强制关闭
     */
    public void dismiss() {
        // The null check lets this be called before any showPop.
        if (mPopupWindow != null) mPopupWindow.dismiss();
    }
}
