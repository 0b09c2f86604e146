/*
 * Builds a rounded white confirm dialog in code: a bold title that stays hidden until setTitle is
 * called, a message, and fixed cancel and confirm buttons at the bottom right. Each button calls
 * its listener, if one is set, and then dismisses the dialog. Callers supply the message and the
 * listeners through setters.
 */
package com.pet.factory.ola.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A confirmation dialog: an optional title, a message, and cancel / confirm buttons. Both buttons
 * close it.
 */
public class TipDialog extends Dialog {

    private TextView mTitleTv;
    private TextView mMessageTv;
    private OnYesListener onYesListener;
    private OnNoListener onNoListener;

    public TipDialog(Context context) {
        super(context);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels: the side and top padding. The bottom, and the gap below the title, use
        // half of it.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        // At least 80% of the screen width, so a short message does not make the dialog narrow.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackgroundDrawable(background);

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.BLACK);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleTv.setPadding(0, 0, 0, padding / 2);
        // Hidden by default, so a dialog with no title shows no empty gap above the message.
        mTitleTv.setVisibility(View.GONE);
        root.addView(mTitleTv);

        mMessageTv = new TextView(context);
        mMessageTv.setTextColor(Color.DKGRAY);
        mMessageTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(mMessageTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView noTv = button(context, "取消", Color.GRAY, padding);
        TextView yesTv = button(context, "确定", Color.parseColor("#cfaa71"), padding);
        // Cancel is added first, so confirm ends up rightmost in the right-aligned row.
        buttons.addView(noTv);
        buttons.addView(yesTv);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesListener != null) {
                    onYesListener.onYes();
                }
                // Closes even when no listener is set.
                dismiss();
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoListener != null) {
                    onNoListener.onNo();
                }
                dismiss();
            }
        });

        setContentView(root);
        // Lets the rounded white background show at the corners.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(color);
        // Full padding at the top, half at the bottom, giving space above the buttons.
        button.setPadding(padding, padding, padding, padding / 2);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        // Setting a title also shows the title view; nothing hides it again.
        mTitleTv.setText(title);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        mMessageTv.setText(message);
    }

    public void setOnYesListener(OnYesListener onYesListener) {
        this.onYesListener = onYesListener;
    }

    public void setOnNoListener(OnNoListener onNoListener) {
        this.onNoListener = onNoListener;
    }

    public interface OnYesListener {
        void onYes();
    }

    public interface OnNoListener {
        void onNo();
    }
}
