/*
 * A small rounded white box with a spinner and a fixed label, built in code. Touching outside does
 * not close it, so the caller closes it when the work is done.
 */
package com.pet.factory.ola.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A loading spinner shown while a post or upload is on its way; the caller dismisses it.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp in pixels. This sets the padding on all sides, and half of it (10 dp) is the
        // corner radius.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(padding / 2f);
        root.setBackgroundDrawable(background);
        root.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.DKGRAY);
        root.addView(textView);

        setContentView(root);
        // Only touches outside are blocked; the Dialog stays cancelable, so the back key can still
        // close it.
        setCanceledOnTouchOutside(false);
        // Lets the rounded corners show through the window.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
