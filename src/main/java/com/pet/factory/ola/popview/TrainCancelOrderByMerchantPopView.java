/*
 * Shows a full-screen form where a trainer picks or types a reason for cancelling a training order
 * and sends it to the server. showPop stores the order id, inflates the layout, and calls initView
 * before initEvent because the listeners use the fields initView sets. Choosing a preset option
 * stores its label in mReason. The other-reasons option clears mReason and shows a free-text
 * field, whose text, if any, overrides mReason in submit. submit posts id, cancelCause and a fixed
 * "is" value of "5" through OrderModel.trainerOptOrder. jsonParse closes the form and finishes the
 * activity when the reply carries the success marker.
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
import android.widget.TextView;
import android.widget.Toast;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.model.OrderModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训老师取消订单提交原因
 */
public class TrainCancelOrderByMerchantPopView {
    private Activity mActivity;
    private PopupWindow mPopupWindow;
    private View mPopView;
    ImageView backImg;
    TextView cancelOrderWarning;
    RadioButton notAcceptPets;
    RadioButton petsIsFull;
    RadioButton otherReasons;
    EditText cancelOrderReason;
    Button submitBtn;
    RadioGroup cancelRg;
    /**
     * Label of the chosen preset option. It stays null until a preset is picked and is reset to
     * null by other-reasons.
     */
    private String mReason;
    /**
     * Set by each showPop and sent unchanged as the order id.
     */
    private String mOrderId;
    public TrainCancelOrderByMerchantPopView(Activity activity) {
        this.mActivity = activity;
    }
    public void showPop(View anchor, String orderId) {
        this.mOrderId = orderId;
        mPopView = ((LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.pop_train_cancel_order_reason_by_merchant, null);
        // Matches the parent in both directions, so the form covers the screen. Outside touches
        // are disabled below.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView();
        initEvent();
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
        // Zero offsets keep the window at the anchor's default drop-down position.
        mPopupWindow.showAsDropDown(anchor, 0, 0);
    }
    private void initView() {
        backImg = mPopView.findViewById(R.id.back_img);
        cancelOrderWarning = mPopView.findViewById(R.id.cancel_order_warning);
        notAcceptPets = mPopView.findViewById(R.id.not_accept_pets);
        petsIsFull = mPopView.findViewById(R.id.pets_is_full);
        otherReasons = mPopView.findViewById(R.id.other_reasons);
        cancelOrderReason = mPopView.findViewById(R.id.cancel_order_reason);
        submitBtn = mPopView.findViewById(R.id.submit_btn);
        cancelRg = mPopView.findViewById(R.id.cancel_rg);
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
        // Each preset hides and empties the free-text field, so old typed text cannot replace the
        // preset label at submit.
        cancelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                switch (checkedId) {
                    case R.id.not_accept_pets:
                        mReason = notAcceptPets.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    case R.id.pets_is_full:
                        mReason = petsIsFull.getText().toString();
                        cancelOrderReason.setVisibility(View.GONE);
                        cancelOrderReason.setText("");
                        break;
                    // mReason is cleared, so an empty field here submits nothing.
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
        // Non-empty typed text replaces mReason. For example, picking not-accept-pets and then
        // other-reasons with "on leave" submits "on leave".
        String reason = cancelOrderReason.getText().toString();
        if (!TextUtils.isEmpty(reason)) {
            mReason = reason;
        }
        // A null or empty reason shows a prompt toast and returns before any request is built.
        if (TextUtils.isEmpty(mReason)) {
            Toast.makeText(mActivity,"请选择或填写取消订单的理由",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", mOrderId);
            jsonObject.put("cancelCause", mReason);
            // The fixed "is" value is "5" here, where the customer form sends "4".
            jsonObject.put("is","5");
            // On failure only a toast is shown and the form stays open, so the trainer can submit
            // again.
            new OrderModel().trainerOptOrder(jsonObject, new OnHttpListener<String>() {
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
            // A failure while building the body is logged and nothing is sent.
            e.printStackTrace();
        }
    }
    /**
     * 解析
     *
     * @param data
     */
    private void jsonParse(String data) {
        // Checks the serialized reply text for the success or failure marker. The marker can come
        // from any field. With neither marker present, nothing happens.
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.toString().contains("成功")) {
                Toast.makeText(mActivity,"成功",Toast.LENGTH_SHORT).show();
                dismiss();
                // Finishes the hosting activity after a successful cancel.
                mActivity.finish();
            } else if (jsonObject.toString().contains("失败")) {
                Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged, and the form stays open with no toast.
            e.printStackTrace();
        }
    }
    /**
     * Safe to call before showPop because the window may still be null.
     */
    public void dismiss() {
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }
    }
}
