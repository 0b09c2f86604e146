/*
 * Bottom popup that offers two text choices plus cancel and reports the result to an
 * OnChoiceListener when the window closes. showPop stores the two option labels and an initial
 * text, then builds and shows the window. Clicking an option overwrites text with that option's
 * label before dismissing. The dismiss listener reports text with code 0 on every close, so cancel
 * or a tap outside reports the initial tt value.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnChoiceListener;

import static android.content.Context.LAYOUT_INFLATER_SERVICE;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
import static android.widget.PopupWindow.INPUT_METHOD_NEEDED;

public class ChoicePopView {
    /**
     * text holds the value reported on dismiss; text1 and text2 are the option labels.
     */
    private String text1,text2,text;
    private PopupWindow mPopupWindow;
    private View mPopCommentView;
    private TextView choice_txt1,choice_txt2,cancel_txt;
    private OnChoiceListener onChoiceListener;
    public void setOnChoiceListener(OnChoiceListener onChoiceListener){
        this.onChoiceListener = onChoiceListener;
    }
    private Activity mActivity;
    public ChoicePopView(Activity activity){
        mActivity = activity;
    }
    /**
     * tt is the value reported if the user closes the popup without picking an option.
     */
    public void showPop(View parent,String txt1,String txt2,String tt){
        text = tt;
        text1 = txt1;
        text2 = txt2;
        LayoutInflater mLayoutInflater = (LayoutInflater) mActivity.getSystemService(
                LAYOUT_INFLATER_SERVICE);
        mPopCommentView = mLayoutInflater.inflate(R.layout.pop_choice_layout, null);
        mPopupWindow = new PopupWindow(mPopCommentView, MATCH_PARENT,WRAP_CONTENT);
        // initView must come after inflation, because it writes text1 and text2 into the inflated
        // views.
        initView();
        mPopupWindow.setAnimationStyle(R.style.animTranslate);
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
        mPopupWindow.setInputMethodMode(INPUT_METHOD_NEEDED);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Without a listener, the result of the close is dropped.
                if (onChoiceListener != null) {
                    onChoiceListener.onChoice(text,0);
                }
            }
        });
    }
    public void initView(){
        choice_txt1 = mPopCommentView.findViewById(R.id.choice_txt1);
        choice_txt2 = mPopCommentView.findViewById(R.id.choice_txt2);
        cancel_txt = mPopCommentView.findViewById(R.id.cancel_txt);
        choice_txt1.setText(text1);
        choice_txt2.setText(text2);
        choice_txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before dismiss() so the dismiss listener reports this label.
                text = text1;
                dismiss();
            }
        });
        choice_txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = text2;
                dismiss();
            }
        });
        cancel_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Needs showPop to have run first; mPopupWindow is null before then.
     */
    public void dismiss() {
        mPopupWindow.dismiss();
    }
}
