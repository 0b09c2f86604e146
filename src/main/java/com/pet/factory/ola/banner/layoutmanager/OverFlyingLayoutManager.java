/*
 * Keeps one scroll value, offset, in pixels along the main axis, and every layout or scroll
 * rebuilds the visible children from it in fill. onLayoutChildren measures item 0 to get
 * itemSpace, the step between pages, and every item is positioned as if it had that size.
 * Scrolling clamps offset to between 0 and maxOffset and returns the pixels used, so RecyclerView
 * stops at the ends. Page n is centred exactly when offset equals n times itemSpace, which
 * getCurrentPosition, getOffsetToCenter and smoothScrollToPosition rely on.
 */
package com.pet.factory.ola.banner.layoutmanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out as pages in one row (or column), each page centred in the RecyclerView; pages
 * away from the centre are drawn smaller, so neighbours fly over as they scroll in.
 */
public class OverFlyingLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Scale for pages one itemSpace or more from centre; nearer pages grow linearly up to 1.
     */
    private static final float MIN_SCALE = 0.8f;
    public OnPageChangeListener onPageChangeListener;
    private int orientation;
    /**
     * Pixels scrolled past page 0 being centred.
     */
    private int offset;
    /**
     * Size of item 0 along the main axis including decorations; 0 until the first layout.
     */
    private int itemSpace;

    public OverFlyingLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items the views are dropped and the scroll reset, so a later list starts at page
        // 0.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offset = 0;
            return;
        }
        // Item 0 is added only to measure it; fill scraps it again and then reuses or recycles it.
        detachAndScrapAttachedViews(recycler);
        View first = recycler.getViewForPosition(0);
        addView(first);
        measureChildWithMargins(first, 0, 0);
        itemSpace = orientation == RecyclerView.HORIZONTAL
                ? getDecoratedMeasuredWidth(first) : getDecoratedMeasuredHeight(first);
        // Clamps when the count or size shrinks: offset 900 with 3 items of 300 px becomes 600,
        // the last page.
        offset = Math.min(offset, maxOffset());
        fill(recycler);
    }

    private int maxOffset() {
        // 4 items of 300 px give 900; one item gives 0, so no scrolling.
        return Math.max(0, (getItemCount() - 1) * itemSpace);
    }

    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        int total = orientation == RecyclerView.HORIZONTAL ? getWidth() : getHeight();
        // Where the centred page begins: width 1080 and itemSpace 800 give 140.
        int start = (total - itemSpace) / 2;
        for (int i = 0; i < getItemCount(); i++) {
            // With start 140, itemSpace 800 and offset 400, item 0 starts at -260, item 1 at 540
            // and item 2 at 1340, past 1080 and skipped below.
            int itemStart = start + i * itemSpace - offset;
            // Skips items wholly outside the viewport; with itemSpace 0 all are skipped, which
            // also keeps the division below from using 0.
            if (itemSpace <= 0 || itemStart + itemSpace <= 0 || itemStart >= total) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int width = getDecoratedMeasuredWidth(child);
            int height = getDecoratedMeasuredHeight(child);
            if (orientation == RecyclerView.HORIZONTAL) {
                // The cross axis centres on the child's own size, while the main axis uses the
                // shared itemSpace.
                int top = (getHeight() - height) / 2;
                layoutDecoratedWithMargins(child, itemStart, top, itemStart + width, top + height);
            } else {
                int left = (getWidth() - width) / 2;
                layoutDecoratedWithMargins(child, left, itemStart, left + width, itemStart + height);
            }
            // Halfway between pages, offset 400 puts items 0 and 1 each 400 px from start:
            // distance 0.5, scale 0.9.
            float distance = Math.min(1f, Math.abs(itemStart - start) / (float) itemSpace);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
        // Copied first because recycling a scrapped view removes it from that list; scrap views
        // not re-added above are recycled here.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == RecyclerView.HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == RecyclerView.VERTICAL;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler) {
        // Offset 850, delta 100, maxOffset 900 give newOffset 900 and consumed 50; returning less
        // than delta tells RecyclerView the end was reached.
        int newOffset = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = newOffset - offset;
        offset = newOffset;
        fill(recycler);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Applied on the layout pass that requestLayout schedules, where onLayoutChildren clamps
        // it to maxOffset.
        offset = position * itemSpace;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // Pixel distance to the page's centred offset, animated through scrollBy: from offset 400
        // to page 2 with itemSpace 800 it is 1600 - 400 = 1200.
        int delta = position * itemSpace - offset;
        if (orientation == RecyclerView.HORIZONTAL) {
            recyclerView.smoothScrollBy(delta, 0);
        } else {
            recyclerView.smoothScrollBy(0, delta);
        }
    }

    public int getCurrentPosition() {
        // Nearest page: offset 1300 with itemSpace 800 gives 1.625, rounded to 2.
        return itemSpace == 0 ? 0 : Math.round(offset / (float) itemSpace);
    }

    /**
     * The distance to scroll to bring the current page to the centre.
     */
    public int getOffsetToCenter() {
        // Positive means scroll forward, negative back: offset 1300 gives 2 * 800 - 1300 = 300.
        return getCurrentPosition() * itemSpace - offset;
    }

    public int getOrientation() {
        return orientation;
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
