/*
 * A fixed protocol prompt built in code: a bold title, a line of text, and refuse and agree
 * buttons, all with constant texts. Callers only set the two listeners. Either button runs its
 * listener, if one is set, and then dismisses the dialog, so nothing else is needed to close it.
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
 * Asks the user to agree to the training service protocol before booking a trainer. Both
 * buttons close it.
 */
public class TrainProtocolDialog extends Dialog {

    private OnAgreeClickListener onAgreeClickListener;
    private OnRefuseClickListener onRefuseClickListener;

    public TrainProtocolDialog(Context context) {
        super(context);
        // Must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // 16 dp in pixels. With density 3 that is 48 px at the sides and top and 24 px at the
        // bottom.
        int padding = (int) (16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        // At least 80% of the screen width, so the dialog keeps its size whatever the text length.
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(8 * density);
        root.setBackgroundDrawable(background);

        TextView titleTv = new TextView(context);
        titleTv.setText("驯养服务协议");
        titleTv.setTextColor(Color.BLACK);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleTv.setTypeface(Typeface.DEFAULT_BOLD);
        // Half padding under the title separates it from the content line.
        titleTv.setPadding(0, 0, 0, padding / 2);
        root.addView(titleTv);

        TextView contentTv = new TextView(context);
        contentTv.setText("预约驯养师前，请您阅读并同意驯养服务协议。");
        contentTv.setTextColor(Color.DKGRAY);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        root.addView(contentTv);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        TextView refuseTv = button(context, "拒绝", Color.GRAY, padding);
        TextView agreeTv = button(context, "同意", Color.parseColor("#cfaa71"), padding);
        // Refuse is added first, so agree sits rightmost in the right-aligned row.
        buttons.addView(refuseTv);
        buttons.addView(agreeTv);
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        agreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAgreeClickListener != null) {
                    // The agree listener runs before the dismiss, while the dialog is still
                    // showing.
                    onAgreeClickListener.onAgree();
                }
                dismiss();
            }
        });
        refuseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRefuseClickListener != null) {
                    onRefuseClickListener.onRefuse();
                }
                // Refusing also closes the dialog, even with no listener set.
                dismiss();
            }
        });

        setContentView(root);
        // The white rounded drawable is the only visible background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView button(Context context, String text, int color, int padding) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(color);
        // Full padding at the top and half at the bottom, for example 48 px and 24 px at density
        // 3.
        button.setPadding(padding, padding, padding, padding / 2);
        return button;
    }

    public void setOnAgreeClickListener(OnAgreeClickListener onAgreeClickListener) {
        this.onAgreeClickListener = onAgreeClickListener;
    }

    public void setOnRefuseClickListener(OnRefuseClickListener onRefuseClickListener) {
        this.onRefuseClickListener = onRefuseClickListener;
    }

    public interface OnAgreeClickListener {
        void onAgree();
    }

    public interface OnRefuseClickListener {
        void onRefuse();
    }
}
