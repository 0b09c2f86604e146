// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not served by any registry: a line under the current title that follows the pager's scrolling.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mMode = MODE_MATCH_EDGE;
    private Integer[] mColors;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mLineHeight;
    private LinearLayout mTitleContainer;
    private int mPosition;
    private float mPositionOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mLineHeight = UIUtil.dip2px(context, 3);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setColors(Integer... colors) {
        mColors = colors;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(LinearLayout titleContainer) {
        mTitleContainer = titleContainer;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        mPosition = position;
        mPositionOffset = 0;
        invalidate();
    }

    private float left(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) title).getContentLeft();
        }
        return title.getLeft();
    }

    private float right(View title) {
        if (mMode == MODE_WRAP_CONTENT && title instanceof IMeasurablePagerTitleView) {
            return ((IMeasurablePagerTitleView) title).getContentRight();
        }
        return title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mTitleContainer == null || mPosition >= mTitleContainer.getChildCount()) {
            return;
        }
        View current = mTitleContainer.getChildAt(mPosition);
        float left = left(current);
        float right = right(current);
        if (mPosition + 1 < mTitleContainer.getChildCount()) {
            View next = mTitleContainer.getChildAt(mPosition + 1);
            left += (left(next) - left) * mPositionOffset;
            right += (right(next) - right) * mPositionOffset;
        }
        if (mColors != null && mColors.length > 0) {
            // Picks one colour per position, where the library blends the current and next colours
            // by the scroll offset.
            mPaint.setColor(mColors[mPosition % mColors.length]);
        }
        // A plain rectangle; the library draws a rounded one with adjustable radius and offsets.
        canvas.drawRect(left, getHeight() - mLineHeight, right, getHeight(), mPaint);
    }
}
