/*
 * Shows a full-screen form where a customer picks or types a reason for cancelling a training
 * order, then sends it to the server. showPop stores the order id, inflates the layout, finds the
 * views in initView and then attaches listeners in initEvent. This order is required because
 * initEvent uses the fields that initView fills. Picking a preset option writes its label into
 * mReason, while the free-text field, shown only for the other-reasons option, overrides mReason
 * at submit time. submit sends id, cancelCause and a fixed "is" value of "4" through
 * OrderModel.userOptOrder. jsonParse reads the reply and, on success, closes the popup and
 * finishes the hosting activity.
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
import com.pet.factory.ola.model.OrderModel;

import org.json.JSONException;
import org.json.JSONObject;

/** * 培训订单取消原因 */public class TrainCancelOrderByCustomerPopView {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mPopView;
    Button submitBtn;
    RadioGroup cancelRg;
    ImageView backImg;
    RadioButton informationFillInError;
    RadioButton distanceIsTooFar;
    RadioButton doNotWantToTrain;
    RadioButton otherPlane;
    RadioButton petsIsFull;
    RadioButton otherReasons;
    EditText cancelOrderReason;
    /**
     * Label of the chosen preset option. It is null before any choice and after other-reasons is
     * picked.
     */
    private String mReason;
    /**
     * Replaced on every showPop and sent as the order id.
     */
    private String mOrderId;
    public TrainCancelOrderByCustomerPopView(Activity activity) {
        this.mActivity = activity;
    }
    public void showPop(View anchor, String orderId) {
        this.mOrderId = orderId;
        mPopView = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_train_cancel_order_reason_by_customer, null);
        // Full-screen in both directions, so the form covers the activity.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initEvent();
        ColorDrawable colorDrawable = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(colorDrawable);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        // Outside touches do not close the form. Only the back image, the back key (the window is
        // focusable) or a successful submit close it.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        // Zero offsets place the window directly at the anchor's drop-down position.
        mPopupWindow.showAsDropDown(anchor, 0, 0);
    }
    private void initView() {
        backImg = mPopView.findViewById(R.id.back_img);
        cancelRg = mPopView.findViewById(R.id.cancel_rg);
        informationFillInError = mPopView.findViewById(R.id.information_fill_in_error);
        distanceIsTooFar = mPopView.findViewById(R.id.distance_is_too_far);
        doNotWantToTrain = mPopView.findViewById(R.id.do_not_want_to_train);
        otherPlane = mPopView.findViewById(R.id.other_plane);
        petsIsFull = mPopView.findViewById(R.id.pets_is_full);
        otherReasons = mPopView.findViewById(R.id.other_reasons);
        cancelOrderReason = mPopView.findViewById(R.id.cancel_order_reason);
        submitBtn = mPopView.findViewById(R.id.submit_btn);
    }
    private void initEvent() {
        backImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Preset choices hide and empty the free-text field, so text typed earlier under
        // other-reasons cannot override a preset at submit.
        cancelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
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
                    case R.id.do_not_want_to_train:
                        mReason = doNotWantToTrain.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.other_plane:
                        mReason = otherPlane.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.pets_is_full:
                        mReason = petsIsFull.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    // mReason is cleared, so if the field stays empty submit asks for a reason.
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
        // Typed text wins over mReason. The field is cleared for every preset, so it only holds
        // text after other-reasons was chosen. For example, picking distance and then
        // other-reasons and typing "moved away" submits "moved away".
        String reason = cancelOrderReason.getText().toString();
        if (!TextUtils.isEmpty(reason)) {
            mReason = reason;
        }
        // Catches both a null reason (nothing chosen) and an empty one, then shows a prompt toast
        // and sends nothing.
        if (TextUtils.isEmpty(mReason)) {
            Toast.makeText(mActivity,"请选择或填写取消订单的理由",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            // The "is" value is fixed at "4" for this customer form, while the merchant form sends
            // "5".
            jsonObject.put("id", mOrderId);
            jsonObject.put("cancelCause", mReason);
            jsonObject.put("is","4");
            // A new OrderModel is created for each submission. On failure the toast appears and
            // the form stays open, so the user can submit again.
            new OrderModel().userOptOrder(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String data) {
                    jsonParse(data);
                }
                @Override
                public void failure(String errMsg) {
                    Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            // A failure while building the body is only logged, and no request is sent.
            e.printStackTrace();
        }
    }
    /**
     * 解析
     *
     * @param data
     */
    private void jsonParse(String data) {
        // Parses the reply only to check it is valid JSON, then searches the whole serialized text
        // for the success or failure marker. The marker can appear in any key or value. A reply
        // with neither marker changes nothing.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.toString().contains("成功")) {
                Toast.makeText(mActivity,"成功",Toast.LENGTH_SHORT).show();
                dismiss();
                // Finishing the hosting activity also ends the screen the cancelled order was
                // shown on.
                mActivity.finish();
            } else if (jsonObject.toString().contains("失败")) {
                Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // An unparseable reply is only logged, and the form stays open with no message.
            e.printStackTrace();
        }
    }
    /**
     * The null check makes dismiss harmless before showPop has created a window.
     */
    public void dismiss() {
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
