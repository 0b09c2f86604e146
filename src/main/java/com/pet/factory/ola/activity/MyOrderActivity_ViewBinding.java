/*
 * Binds MyOrderActivity's tab indicator and ViewPager, and sends clicks on the back image to the
 * activity's no-argument onViewClicked. The back image has no field of its own, so only the view
 * is kept, in view2131230813, for unbind to detach its listener. Lookups are required and throw if
 * an id is missing, and a second unbind throws.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view2131230813;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.orderStateIndicator = Utils.findRequiredViewAsType(source, R.id.order_state_indicator, "field 'orderStateIndicator'", MagicIndicator.class);
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", ViewPager.class);
    // The description names only the method, because no field holds this view.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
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
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderStateIndicator = null;
    target.orderViewpager = null;

    // Detaching the listener stops the back view from keeping the activity reachable after unbind.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
