/*
 * A pager title that shows one image centred in a RelativeLayout and swaps its background between
 * a selected and a normal drawable for its page index. Callers must set both lists before
 * selection callbacks run. Each entry is parsed with Integer.parseInt, so a non-numeric string
 * throws NumberFormatException. An index past a list's end throws too.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

@SuppressLint("AppCompatCustomView")
public class SimplePagerTitleImageView extends RelativeLayout implements IMeasurablePagerTitleView {
    private ImageView imageView;
    // Drawable resource ids, stored as strings and indexed by page
    protected List<String> mSelectedImage;
    protected List<String> mNormalImage;

    public SimplePagerTitleImageView(Context context) {
        super(context, null);
        init(context);
    }
    private void init(Context context) {
        imageView = new ImageView(context);
        // Fixed 25 by 25 size, converted from dp with UIUtil.dip2px.
        LayoutParams params = new LayoutParams(UIUtil.dip2px(context, 25), UIUtil.dip2px(context, 25));
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        this.addView(imageView);
    }


    /**
     * No effect during scrolling; the image changes only on full selection or deselection.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Looks up the entry at this page's index, so the list order must match page order.
        imageView.setBackgroundResource(Integer.parseInt(mSelectedImage.get(index)));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        imageView.setBackgroundResource(Integer.parseInt(mNormalImage.get(index)));
    }

    public List<String> getmSelectedImage() {
        return mSelectedImage;
    }

    public void setmSelectedImage(List<String> mSelectedImage) {
        this.mSelectedImage = mSelectedImage;
    }

    public List<String> getmNormalImage() {
        return mNormalImage;
    }

    public void setmNormalImage(List<String> mNormalImage) {
        this.mNormalImage = mNormalImage;
    }

    /**
     * Content bounds are constants that do not depend on the image or view size, so every title
     * reports the same box.
     */
    @Override
    public int getContentBottom() {
        return 10;
    }

    @Override
    public int getContentLeft() {
        return 20;
    }

    @Override
    public int getContentRight() {
        return 20;
    }

    @Override
    public int getContentTop() {
        return 10;
    }
}
