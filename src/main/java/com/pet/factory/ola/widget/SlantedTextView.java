/*
 * Draws a band across the top-right square of the view and centres rotated text along the band.
 */
package com.pet.factory.ola.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * A corner ribbon: a slanted band across the top-right corner with its text along the band.
 */
public class SlantedTextView extends View {

    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private String mText = "";

    public SlantedTextView(Context context) {
        this(context, null);
    }

    public SlantedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default band colour until setSlantedBackgroundColor changes it.
        mBackgroundPaint.setColor(Color.parseColor("#cfaa71"));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, so the text follows the user's font scale.
        mTextPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    /**
     * Takes a colour, or a colour resource id, which is resolved.
     */
    public void setSlantedBackgroundColor(int color) {
        try {
            // Any value that is a valid colour resource id is resolved. Anything else throws
            // NotFoundException and is used as the colour itself.
            color = ContextCompat.getColor(getContext(), color);
        } catch (Resources.NotFoundException e) {
            // not a resource id: a colour value
        }
        mBackgroundPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The band sits in the largest square that fits against the right edge: a 100×80 view
        // gives size 80 and left 20.
        float size = Math.min(getWidth(), getHeight());
        float left = getWidth() - size;
        mPath.reset();
        // Points (20,0), (60,0), (100,40) and (100,80) for the 100×80 example. Closing the path
        // returns to (20,0), giving a band between the square's diagonal and a parallel line half
        // a side above it.
        mPath.moveTo(left, 0);
        mPath.lineTo(left + size / 2f, 0);
        mPath.lineTo(left + size, size / 2f);
        mPath.lineTo(left + size, size);
        mPath.close();
        canvas.drawPath(mPath, mBackgroundPaint);

        // This is the midpoint of the band's centre line, which runs a quarter side above the
        // diagonal: for the example, cx = 70 and cy = 30, and 70 − 20 − 20 = 30.
        float cx = left + size * 5 / 8f;
        float cy = size * 3 / 8f;
        // Saves the canvas so the 45° rotation does not carry over to later drawing.
        canvas.save();
        canvas.rotate(45, cx, cy);
        // Ascent is negative, so subtracting half of ascent plus descent moves the baseline down
        // enough to centre the glyphs on cy.
        canvas.drawText(mText, cx, cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f, mTextPaint);
        canvas.restore();
    }
}
