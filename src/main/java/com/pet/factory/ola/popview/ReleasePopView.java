/*
 * Shows a bottom popup with two image choices and reports the one tapped through OnChoiceListener,
 * then closes. showPop must come before dismiss, since dismiss uses the window that showPop
 * creates.
 */
package com.pet.factory.ola.popview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnChoiceListener;

public class ReleasePopView {

    private PopupWindow mPopupWindow;
    private View mPopCommentView;
    private Activity mActivity;

    private ImageView share_find;
    private ImageView share_question;

    private OnChoiceListener onChoiceListener;

    public void setOnChoiceListener(OnChoiceListener onChoiceListener){
        this.onChoiceListener = onChoiceListener;
    }

    public ReleasePopView(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Slides in using the animTranslate style at the bottom of parent's window. Because a
     * background is set and outside touch is enabled, a tap outside closes it.
     */
    public void showPop(View parent){

        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        mPopCommentView = inflater.inflate(R.layout.pop_release_layout,null);
        mPopupWindow=new PopupWindow(mPopCommentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
        mPopupWindow.setAnimationStyle(R.style.animTranslate);
        ColorDrawable dw = new ColorDrawable();
        mPopupWindow.setBackgroundDrawable(dw);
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
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM,0,0);
        // Replaces the listener set before show, so dismissing runs no extra code.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void initView(){

        share_find = mPopCommentView.findViewById(R.id.share_find);
        share_question = mPopCommentView.findViewById(R.id.share_question);
        // share_find reports code 0 and share_question reports code 1; the text argument is always
        // an empty string. The popup closes after either choice.
        share_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChoiceListener != null){
                    onChoiceListener.onChoice("",0);
                }
                dismiss();
            }
        });
        share_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onChoiceListener != null){
                    onChoiceListener.onChoice("",1);
                }
                dismiss();
            }
        });

    }

    /**
     * No null check: calling this before showPop throws a NullPointerException.
     */
    public void dismiss(){
        mPopupWindow.dismiss();
    }

}
