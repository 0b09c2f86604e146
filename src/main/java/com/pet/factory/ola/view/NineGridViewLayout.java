/*
 * refresh() builds one center-cropped ImageView per shown URL and is called by the setters for the
 * list, the show-all flag and the fetcher. Images load through the given ImageFetcher when one is
 * set, otherwise through Glide. onMeasure and onLayout derive a square cell size from the width,
 * so that three cells and two 3dp gaps fill a row.
 */
package com.pet.factory.ola.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.List;

/**
 * Shows image URLs in a grid of three columns: at most nine unless told to show all. Taps report
 * the image index.
 */
public class NineGridViewLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    private List<String> mUrlList;
    private boolean mIsShowAll;
    private ImageFetcher mImageFetcher;
    private OnItemClickListener mOnItemClickListener;
    private int mSpacing;

    public NineGridViewLayout(Context context) {
        this(context, null);
    }

    public NineGridViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpacing = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Always rebuilds, even when given the same list, so every image is loaded again.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList = urlList;
        refresh();
    }

    public void setIsShowAll(boolean isShowAll) {
        if (mIsShowAll != isShowAll) {
            mIsShowAll = isShowAll;
            refresh();
        }
    }

    /**
     * Setting the fetcher before setUrlList avoids loading the images twice, once through Glide
     * and again through the fetcher.
     */
    public void setmImageFetcher(ImageFetcher imageFetcher) {
        if (mImageFetcher != imageFetcher) {
            mImageFetcher = imageFetcher;
            refresh();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // The view is not refreshed here, because the click handlers read this field when tapped,
        // so a later listener still applies to images already shown.
        mOnItemClickListener = onItemClickListener;
    }

    private void refresh() {
        removeAllViews();
        if (mUrlList == null) {
            return;
        }
        // Without show-all, a list of 12 shows 9 images in 3 rows; with it, all 12 show in 4 rows.
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(index);
                    }
                }
            });
            imageView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onLongItemClick(index);
                    }
                    // The long press is consumed even when there is no listener, so it never also
                    // counts as a plain click.
                    return true;
                }
            });
            addView(imageView);
            if (mImageFetcher != null) {
                mImageFetcher.loadImage(mUrlList.get(i), imageView);
            } else {
                Glide.with(getContext()).load(mUrlList.get(i)).into(imageView);
            }
        }
    }

    private int cellSize(int width) {
        // For example, 300px wide with no padding and 3px gaps gives (300 - 6) / 3 = 98px cells,
        // and any remainder of the division stays unused at the right.
        return (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = Math.max(cellSize(width), 0);
        int count = getChildCount();
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        // The width is taken from the spec whatever its mode. The height fits the rows exactly and
        // is 0 with no children, in which case the padding is dropped too.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * mSpacing + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = Math.max(cellSize(r - l), 0);
        for (int i = 0; i < getChildCount(); i++) {
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }
}
