/*
 * Gives Html.fromHtml drawables for img sources in a TextView, each scaled to the full width of
 * its text area. getDrawable returns the launcher icon as a placeholder in a LevelListDrawable and
 * loads the bitmap with Glide. On success it adds the bitmap as level 1, sets bounds that keep the
 * aspect ratio, and sets the text again so the lines are laid out around the real size.
 * getTextWidth measures the view minus padding and uses the display width when that gives no
 * positive value.
 */
package com.pet.factory.ola.ImgUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.pet.factory.ola.R;

/**
 * Images of the expanded question body, each scaled to the full width of the text.
 */
public class ExpandImageGetter implements Html.ImageGetter {

    private Context mContext;
    /**
     * Measured for its width and given its own text again after each image arrives.
     */
    private TextView mTextView;

    public ExpandImageGetter(Context context, TextView textView) {
        mContext = context;
        mTextView = textView;
    }

    /**
     * Returns a placeholder at once; when the picture has loaded it takes the placeholder's place
     * and the text is set again so that the lines are laid out around its size.
     */
    @Override
    public Drawable getDrawable(String source) {
        final LevelListDrawable drawable = new LevelListDrawable();
        Drawable loading = ContextCompat.getDrawable(mContext, R.mipmap.ic_launcher);
        drawable.addLevel(0, 0, loading);
        // The span reads these bounds when it is laid out, so they have to be set before the
        // drawable is returned.
        drawable.setBounds(0, 0, loading.getIntrinsicWidth(), loading.getIntrinsicHeight());
        Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                int width = getTextWidth();
                // Height follows the aspect ratio: at width 1000, a 500x800 bitmap gets
                // 800*1000/500 = 1600. Multiplying first avoids integer truncation.
                int height = resource.getHeight() * width / resource.getWidth();
                drawable.addLevel(1, 1, new BitmapDrawable(mContext.getResources(), resource));
                // Replaces the placeholder's bounds; a tall image can make the span much taller
                // than the icon.
                drawable.setBounds(0, 0, width, height);
                drawable.setLevel(1);
                // Re-setting the unchanged text lets the TextView measure the spans again with the
                // new bounds.
                mTextView.setText(mTextView.getText());
            }

            // No action is taken when Glide clears the request, so the drawable keeps showing
            // whatever level it last had.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return drawable;
    }

    private int getTextWidth() {
        int width = mTextView.getWidth() - mTextView.getPaddingLeft() - mTextView.getPaddingRight();
        // Before the view is laid out, getWidth returns 0, so images would get zero width; the
        // screen width is used instead.
        if (width <= 0) {
            width = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        return width;
    }
}
