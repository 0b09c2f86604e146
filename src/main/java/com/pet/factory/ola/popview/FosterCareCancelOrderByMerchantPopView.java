/*
 * Lets a merchant cancel a foster care order with a reason. showPop records the order id, builds a
 * popup below an anchor view, and wires its back button, submit button and reason radio group. The
 * reason is held in mReason: a preset radio choice sets it to that button's label, and submit
 * replaces it with any typed text. submit posts the order id and reason through FosterCareModel,
 * and jsonParse reads the reply, closing the popup and finishing the host activity on success. The
 * views and the window are all created in showPop, so submit and the listeners only work after it
 * has run.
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
import com.pet.factory.ola.model.FosterCareModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 寄养取消订单弹窗
 */
public class FosterCareCancelOrderByMerchantPopView {



    /**
     * Host activity, used to inflate the layout, show toasts and be finished after a successful
     * cancel.
     */
    private Activity mActivity;
    ImageView backImg;
    TextView cancelOrderWarning;
    RadioButton notAcceptPets;
    RadioButton petsIsFull;
    RadioButton otherReasons;
    EditText cancelOrderReason;
    Button submitBtn;
    RadioGroup cancelRg;

    private View mPopView;
    private PopupWindow mPopupWindow;
    /**
     * Reason sent to the server. It is null until a choice is made, and set back to null when the
     * other option is picked.
     */
    private String mReason;
    /**
     * Order id passed to showPop and sent as the id field of the request.
     */
    private String mOrderId;


    public FosterCareCancelOrderByMerchantPopView(Activity activity) {
        mActivity = activity;
    }

    /**
     * Each call inflates a new view and builds a new window, replacing the ones held in the
     * fields.
     */
    public void showPop(View anchorView, final String orderId) {
        mOrderId = orderId;
        LayoutInflater mLayoutInflater = (LayoutInflater)mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPopView = mLayoutInflater.inflate(R.layout.pop_foster_care_cancel_order_reason_by_merchant, null);
        // Both dimensions match the parent, so the popup fills the width and height available
        // below the anchor.
        mPopupWindow = new PopupWindow(mPopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initView must come first, because initEvent attaches its listeners to the views that
        // initView looks up.
        initView();
        initEvent();
        // A ColorDrawable made with no color is transparent, so the popup layout shows through
        // with no backdrop of its own.
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        // Lets the soft keyboard open for the free-text reason box.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        mPopupWindow.setTouchable(true);
        // Touches outside the popup do not close it. Focus is needed so the reason box can take
        // typed input.
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mPopupWindow.dismiss();
            }
        });
        // Placed directly below the anchor with no x or y offset.
        mPopupWindow.showAsDropDown(anchorView, 0, 0);
    }

    private void initView() {
        // findViewById returns null for an id that is not in the inflated layout, and initEvent
        // would then throw when it adds a listener.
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
        // A preset choice takes its button label as the reason and empties the text box. Choosing
        // other clears mReason and shows an empty box, so a reason must then be typed.
        cancelRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the three handled here leaves mReason and the reason box
                // unchanged.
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
                    case R.id.other_reasons:
                        mReason = null;
                        cancelOrderReason.setVisibility(View.VISIBLE);
                        cancelOrderReason.setText("");
                        break;
                }
            }
        });
    }


    private void submit() {
        // Typed text takes priority over the radio choice. If other is picked and text is typed,
        // that text becomes the reason; an empty box keeps the preset label.
        String otherReha = cancelOrderReason.getText().toString();
        if (!TextUtils.isEmpty(otherReha)) {
            mReason = otherReha;
        }
        // This check blocks both a null reason and an empty one. A null reason occurs when nothing
        // is picked, or when other is picked and the box is left empty. No request is sent in
        // either case.
        if (TextUtils.isEmpty(mReason)) {
            Toast.makeText(mActivity,"请选择或填写取消订单的理由",Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",mOrderId);
            jsonObject.put("content",mReason);
            // A fixed value sent with every cancel request from this popup.
            jsonObject.put("is","5");
            // The reply string goes to jsonParse. A failure callback only shows a toast and leaves
            // the popup open for another try.
            new FosterCareModel().fosterOrderOpt(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    jsonParse(result);
                }

                @Override
                public void failure(String msg) {
                    Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
                }
            });
        } catch (JSONException e) {
            // A JSONException from put is only logged. No request is sent and no message is shown.
            e.printStackTrace();
        }
    }



    /**
     * Success is judged by searching the whole serialized object, keys and nested values included,
     * for the success text. It is checked first, so a reply holding both texts counts as success.
     * A reply with neither shows nothing, and unparsable JSON shows the failure toast.
     */
    private void jsonParse(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.toString().contains("成功")) {
                Toast.makeText(mActivity,"成功",Toast.LENGTH_SHORT).show();
                dismiss();
                // The host activity is finished as well as the popup closed, so a successful
                // cancel also leaves that screen.
                mActivity.finish();
            } else if (jsonObject.toString().contains("失败")) {
                Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(mActivity,"失败",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Does nothing if showPop has not yet created the window.
     */
    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
