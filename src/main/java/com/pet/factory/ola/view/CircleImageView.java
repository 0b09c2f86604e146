/*
 * Turns the current drawable into a bitmap and wraps it in a clamped BitmapShader on the paint. On
 * every draw it rescales the shader so the bitmap covers the padded content box, then fills a
 * circle with it. The bitmap and shader are cached against the drawable instance, so they are
 * rebuilt only when getDrawable() returns a different object or no bitmap exists yet.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * An ImageView that draws its image center-cropped into a circle (round avatars).
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * The drawable that the cached bitmap and shader were built from, compared by identity in
     * onDraw.
     */
    private Drawable mDrawable;
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || width <= 0 || height <= 0) {
            return;
        }
        // This is an identity check, so a drawable whose content changes while it stays the same
        // object keeps the old cached bitmap.
        if (drawable != mDrawable || mBitmap == null) {
            mDrawable = drawable;
            mBitmap = toBitmap(drawable, width, height);
            mBitmapPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        // The larger scale is taken so the bitmap covers both sides (center-crop). For example, a
        // 200x100 bitmap in a 100x100 box gives max(0.5, 1.0) = 1.0, and the image is shifted left
        // by 50 so its middle shows.
        float scale = Math.max(width / (float) mBitmap.getWidth(), height / (float) mBitmap.getHeight());
        mShaderMatrix.setScale(scale, scale);
        mShaderMatrix.postTranslate(getPaddingLeft() + (width - mBitmap.getWidth() * scale) / 2f,
                getPaddingTop() + (height - mBitmap.getHeight() * scale) / 2f);
        mBitmapPaint.getShader().setLocalMatrix(mShaderMatrix);
        // The radius is half the shorter side, so a non-square view gets a circle centred in the
        // content box.
        canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
                Math.min(width, height) / 2f, mBitmapPaint);
    }

    private Bitmap toBitmap(Drawable drawable, int width, int height) {
        // A BitmapDrawable's own bitmap is reused as is. Other drawables are rasterised at their
        // intrinsic size, or at the view's content size when they report none.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
