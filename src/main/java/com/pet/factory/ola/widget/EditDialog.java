/*
 * Builds a rounded white dialog in code: a bold title, one text field, and a row of two
 * right-aligned buttons. Callers set the title, the starting text, the input type, the button
 * labels and the listeners. Each button calls its listener, if one is set, and then dismisses the
 * dialog; yes also passes the field's current text.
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, one text field and two buttons. Both buttons close it; yes hands over
 * the text entered.
 */
public class EditDialog extends Dialog {

    /**
     * Replaces the window title, which the constructor turns off.
     */
    private TextView mTitleTv;
    private EditText mEditText;
    private TextView mYesTv;
    private TextView mNoTv;
    private onYesClickListener yesListener;
    private onNoClickListener noListener;

    public EditDialog(Context context) {
        super(context);
        // Must come before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels; for example, density 2 gives 32 px sides and top and a 16 px bottom.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        // At least 80% of the screen width: a 1080 px wide screen gives 864 px.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        // The white fill and the 8 dp corners come from this drawable, not from the window.
        root.setBackgroundDrawable(background);

        mTitleTv = new TextView(context);
        mTitleTv.setTextColor(Color.BLACK);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTitleTv.setTypeface(Typeface.DEFAULT_BOLD);
        root.addView(mTitleTv);

        mEditText = new EditText(context);
        root.addView(mEditText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        // No is added first, so yes ends up rightmost in the right-aligned row.
        buttons.setGravity(Gravity.END);
        mNoTv = button(context, padding);
        // Both buttons start with no text, so they show nothing until setYestext and setNotext are
        // called.
        mYesTv = button(context, padding);
        mYesTv.setTextColor(Color.parseColor("#cfaa71"));
        buttons.addView(mNoTv);
        buttons.addView(mYesTv);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mYesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesListener != null) {
                    // Reads the text at click time, so edits made after setName are included.
                    yesListener.onYesClick(mEditText.getText().toString());
                }
                // Dismisses even when no listener is set.
                dismiss();
            }
        });
        mNoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (noListener != null) {
                    noListener.onNoClick();
                }
                dismiss();
            }
        });

        setContentView(root);
        // A transparent window lets the rounded corners of the white background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(Context context, int padding) {
        TextView button = new TextView(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.GRAY);
        // Half padding above and below and full padding at the sides: at density 2 that is 16 px
        // and 32 px.
        button.setPadding(padding, padding / 2, padding, padding / 2);
        return button;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void setName(String name) {
        mEditText.setText(name);
        // Puts the cursor after the preset text instead of at the start.
        mEditText.setSelection(mEditText.getText().length());
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public void setYestext(String text) {
        mYesTv.setText(text);
    }

    public void setNotext(String text) {
        mNoTv.setText(text);
    }

    public void setYesListener(onYesClickListener yesListener) {
        this.yesListener = yesListener;
    }

    public void setNoListener(onNoClickListener noListener) {
        this.noListener = noListener;
    }

    public interface onYesClickListener {
        void onYesClick(String text);
    }

    public interface onNoClickListener {
        void onNoClick();
    }
}
