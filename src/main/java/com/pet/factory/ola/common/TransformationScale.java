/*
 * A Glide target that shows a bitmap in an ImageView and then resizes the view's height to keep
 * the bitmap's aspect ratio at the view's current width.
 */
package com.pet.factory.ola.common;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.ImageViewTarget;

public class TransformationScale extends ImageViewTarget<Bitmap> {
    private ImageView target;

    public TransformationScale(ImageView target) {
        super(target);
        this.target = target;
    }

    @Override
    protected void setResource(Bitmap resource) {
        view.setImageBitmap(resource);
        if (resource != null) {
            //根据控件宽度与bitmap宽度的比例设置imageview高度
            float vw = (float) (target.getWidth() * 0.1);
            float fw = vw / (float) (resource.getWidth() * 0.1);
            int height = (int) (resource.getHeight() * fw);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height);
            // Replaces any existing layout params, so the view must sit inside a RelativeLayout
            // for these params to apply.
            params.bottomMargin = 10;
            target.setLayoutParams(params);
        }
    }
}
