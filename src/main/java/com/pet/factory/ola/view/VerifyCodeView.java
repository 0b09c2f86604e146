/*
 * Stacks a transparent, cursorless, number-only EditText of at most six characters over a row of
 * six equal-width bordered TextViews. Touches and typing go to the input while its own text stays
 * invisible. A TextWatcher copies each character into its box after every change and reports to
 * the listener.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Code entry: six boxes that show the digits typed into a hidden input over them. Tells its
 * listener when all six are in, and when the code becomes incomplete again.
 */
public class VerifyCodeView extends FrameLayout {

    private static final int CODE_LENGTH = 6;
    /**
     * One box per code position, left to right; box i shows character i of the input.
     */
    private TextView[] mBoxes = new TextView[CODE_LENGTH];
    private EditText mInput;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int gap = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            // The border width grows with density: gap is 8dp in pixels, so at density 2 the
            // stroke is 16 / 8 + 1 = 3px.
            border.setStroke(gap / 8 + 1, Color.LTGRAY);
            box.setBackgroundDrawable(border);
            // A zero width with weight 1 splits the row equally, and only the boxes after the
            // first get a left gap.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mInput = new EditText(context);
        mInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mInput.setTextColor(Color.TRANSPARENT);
        mInput.setCursorVisible(false);
        mInput.setBackgroundDrawable(null);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_LENGTH; i++) {
                    // Every box is rewritten, so deleted digits clear their boxes too.
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This runs on every change, so invalidContent fires for each incomplete edit,
                // including each digit typed before the sixth, and not only after a complete code
                // is broken.
                if (inputCompleteListener != null) {
                    if (s.length() == CODE_LENGTH) {
                        inputCompleteListener.inputComplete();
                    } else {
                        inputCompleteListener.invalidContent();
                    }
                }
            }
        });
        // The input is added after the boxes, so it lies on top and receives the touches.
        addView(mInput, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Only one listener is held: a later call replaces it, and null stops the callbacks.
     */
    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    public interface InputCompleteListener {

        void inputComplete();

        void invalidContent();
    }
}
