/*
 * Adds the same margin on every side of each RecyclerView item, with the margin worked out once as
 * 4dp in pixels.
 */
package com.pet.factory.ola.ImgUtils;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cards of a two-column staggered grid.
 */
public class MyDividerDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public MyDividerDecoration() {
        // Rounds 4dp to the nearest pixel: at density 2.75, 11 + 0.5 truncates to 11. System
        // resources are used, so no context is needed.
        mSpace = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own margin, so two neighbouring cards end up two margins apart.
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
