/*
 * Connects TranningActivity's fields to its layout. The constructor assigns the indicator and
 * pager fields and routes clicks on back_img to onViewClicked. unbind reverses this and may be
 * called only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import net.lucode.hackware.magicindicator.MagicIndicator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class TranningActivity_ViewBinding implements Unbinder {
  private TranningActivity target;

  private View backImgView;

  @UiThread
  public TranningActivity_ViewBinding(TranningActivity target) {
    // Without an explicit root, views are searched in the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TranningActivity_ViewBinding(final TranningActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or has another type; the quoted text names
    // the field in that error.
    target.goodsIndicator = Utils.findRequiredViewAsType(source, R.id.goods_indicator, "field 'goodsIndicator'", MagicIndicator.class);
    target.goodsViewpager = Utils.findRequiredViewAsType(source, R.id.goods_viewpager, "field 'goodsViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    backImgView = view;
    // The debouncing listener ignores taps that arrive before the previous click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TranningActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsIndicator = null;
    target.goodsViewpager = null;

    // The listener is removed so the back view no longer holds a reference to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
