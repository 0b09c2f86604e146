package com.pet.factory.ola.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Base of the RecyclerView banners; holds the page-tap callback their adapters report to.
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    public RecyclerViewBannerBase(Context context) {
        super(context);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }
}
