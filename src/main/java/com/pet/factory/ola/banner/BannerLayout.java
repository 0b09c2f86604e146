/*
 * Wraps a horizontal RecyclerView driven by OverFlyingLayoutManager and CenterScrollListener,
 * filling the whole frame, and runs auto play as a Runnable that re-posts itself on this view's
 * message queue. setAutoPlaying is the one place that cancels and re-posts the task, and
 * setAdapter, touch release and reattachment all go through it, so at most one task is pending.
 * Detaching cancels the task but keeps isAutoPlaying, so auto play resumes on the next attach.
 */
package com.pet.factory.ola.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pet.factory.ola.banner.layoutmanager.CenterScrollListener;
import com.pet.factory.ola.banner.layoutmanager.OverFlyingLayoutManager;

/**
 * A banner: a RecyclerView that pages through its adapter's items one at a time, snapping each
 * page to the centre, and when auto playing moves on to the next page every few seconds.
 */
public class BannerLayout extends RecyclerViewBannerBase {

    /**
     * Milliseconds between page turns, used both for the first delay and for every repeat.
     */
    private static final int AUTO_PLAY_DURATION = 4000;
    private RecyclerView mRecyclerView;
    private OverFlyingLayoutManager mLayoutManager;
    private boolean isAutoPlaying;

    private Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            // With zero or one item there is no page to move to, but the task still re-posts
            // itself, so paging starts once more items arrive.
            if (adapter != null && adapter.getItemCount() > 1) {
                // Wraps round to the start: with 5 items, page 4 goes to (4 + 1) % 5 = 0, a smooth
                // scroll back across all pages.
                int next = (mLayoutManager.getCurrentPosition() + 1) % adapter.getItemCount();
                mRecyclerView.smoothScrollToPosition(next);
            }
            postDelayed(this, AUTO_PLAY_DURATION);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new OverFlyingLayoutManager(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addOnScrollListener(new CenterScrollListener());
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Restarts the countdown so a new adapter gets a full delay before its first page turn.
        setAutoPlaying(isAutoPlaying);
    }

    public void setAutoPlaying(boolean isAutoPlaying) {
        this.isAutoPlaying = isAutoPlaying;
        // Removing before posting keeps repeated calls from stacking several tasks on the queue.
        removeCallbacks(mAutoPlayTask);
        if (isAutoPlaying) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_DURATION);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // the user's own paging pauses auto play until the finger is lifted
        if (isAutoPlaying) {
            // Pressing cancels the pending turn; releasing or cancelling the gesture posts a fresh
            // one with a full delay.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mAutoPlayTask);
            } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                setAutoPlaying(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the task from running while detached; isAutoPlaying is left unchanged so
        // onAttachedToWindow can restart it.
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoPlaying(isAutoPlaying);
    }
}
