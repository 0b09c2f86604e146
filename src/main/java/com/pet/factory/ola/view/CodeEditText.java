/*
 * Keeps EditText input handling but replaces its look. The background and cursor are removed, and
 * onDraw paints six outlined boxes with one typed character centred in each, highlighting the box
 * where the next digit goes.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * An EditText for the 6-digit SMS code: digits only, at most 6, each drawn in its own box.
 */
public class CodeEditText extends AppCompatEditText {

    private static final int CODE_LENGTH = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mGap;

    public CodeEditText(Context context) {
        this(context, null);
    }

    public CodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mGap = 8 * density;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackgroundDrawable(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(density);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Six boxes share the width left after five gaps. For example, 360px wide with 8px gaps
        // gives (360 - 40) / 6 ≈ 53.3px per box.
        float boxWidth = (getWidth() - mGap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        float height = getHeight();
        CharSequence code = getText();
        int length = code == null ? 0 : code.length();
        mTextPaint.setTextSize(getTextSize());
        // Centres the glyphs vertically: ascent is negative, so this puts the middle of the text
        // at half the height.
        float baseline = height / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = i * (boxWidth + mGap);
            // Only the box whose index equals the text length is highlighted, so with all six
            // filled none is.
            mBoxPaint.setColor(i == length ? Color.parseColor("#cfaa71") : Color.LTGRAY);
            canvas.drawRect(left, 1, left + boxWidth, height - 1, mBoxPaint);
            if (i < length) {
                canvas.drawText(String.valueOf(code.charAt(i)), left + boxWidth / 2f, baseline, mTextPaint);
            }
        }
    }
}
