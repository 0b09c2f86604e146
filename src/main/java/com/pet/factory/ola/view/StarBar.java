/*
 * Holds a possibly fractional mark and draws starCount five-pointed stars. Each star is painted
 * grey, then partly repainted gold by clipping to the part of its width that the mark covers.
 * Measuring asks for 20dp stars 5dp apart, while drawing and touch both use starSize(), which fits
 * the stars to the actual bounds, so taps map onto the stars as drawn.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of stars showing a rating. When clickable, tapping or dragging sets the mark to the star
 * under the finger (whole stars, from 1).
 */
public class StarBar extends View {

    private int starCount = 5;
    /**
     * May be fractional when set by setRating; touch only sets whole values from 1 to starCount.
     */
    private float starMark;
    private boolean clickAble;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private int mStarSize;
    private int mSpacing;

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mStarSize = (int) (20 * density);
        mSpacing = (int) (5 * density);
    }

    public void setStarCount(int starCount) {
        this.starCount = starCount;
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        starMark = rating;
        invalidate();
    }

    public void setClickAble(boolean clickAble) {
        this.clickAble = clickAble;
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = starCount * mStarSize + (starCount - 1) * mSpacing + getPaddingLeft() + getPaddingRight();
        int height = mStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        // The star side is the smaller of what the width allows after the gaps and the content
        // height, so the stars stay square.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (starCount - 1) * mSpacing) / (float) starCount;
        return Math.min(byWidth, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) {
            return;
        }
        // Centres the row vertically when the content height exceeds the star size.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            buildStar(left, top, size);
            mPaint.setColor(Color.LTGRAY);
            canvas.drawPath(mStarPath, mPaint);
            // The fraction of star i to fill: with a mark of 3.5, stars 0 to 2 are full, star 3 is
            // half full and star 4 is empty.
            float fill = Math.max(0f, Math.min(1f, starMark - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                mPaint.setColor(Color.parseColor("#cfaa71"));
                canvas.drawPath(mStarPath, mPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // Ten points alternate between the outer and inner radius every 36 degrees, starting
        // straight up. The inner radius at 0.4 of the outer sets how deep the notches are.
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickAble) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            float size = starSize();
            float x = event.getX() - getPaddingLeft();
            // Each star plus the gap after it counts as one slot. For example, with 20px stars and
            // 5px gaps, x = 60 gives 60 / 25 = 2, so the mark is 3. A tap in a gap goes to the
            // star on its left, and the clamp keeps taps beyond either end within 1..starCount.
            int mark = (int) (x / (size + mSpacing)) + 1;
            starMark = Math.max(1, Math.min(mark, starCount));
            invalidate();
        }
        // Returning true claims the gesture, so MOVE events keep arriving while dragging.
        return true;
    }
}
