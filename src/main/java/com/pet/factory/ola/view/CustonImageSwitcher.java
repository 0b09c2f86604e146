package com.pet.factory.ola.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * The ImageSwitcher of the post detail picture pager.
 */
public class CustonImageSwitcher extends ImageSwitcher {

    public CustonImageSwitcher(Context context) {
        super(context);
    }

    public CustonImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the url into the next ImageView made by the factory and switches to it.
     */
    public void setImageResource(String url) {
        ImageView image = (ImageView) getNextView();
        Glide.with(getContext()).load(url).into(image);
        showNext();
    }
}
