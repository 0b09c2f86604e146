/*
 * Callers store the thumbnail's size and screen position with setOriginalInfo, then call
 * transformIn. On the next pre-draw the view is scaled and moved to cover exactly that rect, then
 * animated back to its laid-out bounds over 300 ms.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

/**
 * A full-screen ImageView that grows out of the rect of the thumbnail that was tapped.
 */
public class SmoothImageView extends AppCompatImageView {

    private int mOriginalWidth;
    private int mOriginalHeight;
    private int mOriginalLocationX;
    private int mOriginalLocationY;

    public SmoothImageView(Context context) {
        super(context);
    }

    public SmoothImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOriginalInfo(int width, int height, int locationX, int locationY) {
        mOriginalWidth = width;
        mOriginalHeight = height;
        mOriginalLocationX = locationX;
        mOriginalLocationY = locationY;
    }

    /**
     * Once laid out, starts at the original rect and animates to the view's own bounds.
     */
    public void transformIn() {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener is removed first so the start position is applied once, not on
                // every later frame.
                getViewTreeObserver().removeOnPreDrawListener(this);
                int[] location = new int[2];
                getLocationOnScreen(location);
                // With the pivot at the top-left corner, scaling keeps that corner where the
                // translation puts it. For example, a 100px thumbnail on a 1000px view starts at
                // scale 0.1.
                setPivotX(0);
                setPivotY(0);
                setScaleX(mOriginalWidth / (float) getWidth());
                setScaleY(mOriginalHeight / (float) getHeight());
                setTranslationX(mOriginalLocationX - location[0]);
                setTranslationY(mOriginalLocationY - location[1]);
                animate().scaleX(1f).scaleY(1f).translationX(0).translationY(0).setDuration(300).start();
                return true;
            }
        });
    }
}
