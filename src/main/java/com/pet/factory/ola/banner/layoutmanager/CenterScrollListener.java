/*
 * Recenters a page once scrolling stops in a RecyclerView laid out by OverFlyingLayoutManager, and
 * forwards scroll states and page selections to that manager's page-change listener. On idle it
 * asks the manager for the offset to center and smooth-scrolls by it if it is nonzero. If there is
 * no offset, or mAutoSet is still set, it reports the manager's current position as selected. It
 * must be attached to a RecyclerView whose layout manager is an OverFlyingLayoutManager, or the
 * cast fails.
 */
package com.pet.factory.ola.banner.layoutmanager;

import android.support.v7.widget.RecyclerView;

public class CenterScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Set when this listener starts its own centering scroll; cleared on idle and by any dragging
     * or settling state.
     */
    private boolean mAutoSet = false;

    @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        final OverFlyingLayoutManager layoutManager =
                (OverFlyingLayoutManager) recyclerView.getLayoutManager();

        // Read from the manager on every change, so a listener set after attaching is still used.
        OverFlyingLayoutManager.OnPageChangeListener mOnPageChangeListener = layoutManager.onPageChangeListener;
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(newState);
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // After an automatic centering scroll has finished,
            // only report the selected page instead of centering again.
            if (mAutoSet) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(
                            layoutManager.getCurrentPosition());
                }
                mAutoSet = false;
            } else {
                // Example: an offset of 40 on a horizontal manager runs smoothScrollBy(40, 0), and
                // the page is reported on a later idle once the offset is zero.
                int toCenterOffset = layoutManager.getOffsetToCenter();
                if (toCenterOffset != 0) {
                    if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                        recyclerView.smoothScrollBy(0, toCenterOffset);
                    } else {
                        recyclerView.smoothScrollBy(toCenterOffset, 0);
                    }
                    mAutoSet = true;
                } else {
                    if (mOnPageChangeListener != null) {
                        mOnPageChangeListener.onPageSelected(
                                layoutManager.getCurrentPosition());
                    }
                    mAutoSet = false;
                }
            }
        } else if (newState == RecyclerView.SCROLL_STATE_SETTLING
                || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            // A new drag or settle clears the flag, so the next idle measures the offset again
            // instead of only reporting.
            mAutoSet = false;
        }
    }
}
