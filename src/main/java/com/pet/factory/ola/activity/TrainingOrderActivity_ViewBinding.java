/*
 * Binds TrainingOrderActivity's views the Butter Knife way. It looks up the back image, the
 * RecyclerView and the refresh layout under a root view and stores them in the activity's fields.
 * The back image gets a debounced click listener that calls onViewClicked. unbind nulls the fields
 * and detaches that listener, and throws if bindings were already cleared.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TrainingOrderActivity_ViewBinding implements Unbinder {
  private TrainingOrderActivity target;

  /**
   * Holds the back image view so unbind can remove its click listener.
   */
  private View view2131230813;

  @UiThread
  public TrainingOrderActivity_ViewBinding(TrainingOrderActivity target) {
    // Without an explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrainingOrderActivity_ViewBinding(final TrainingOrderActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves two bindings, the backImg field and the click method, so the view is
    // fetched once and then cast to ImageView.
    view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrainingOrderActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImg = null;
    target.recyclerview = null;
    target.smartRefresh = null;

    // Detaching the listener drops its reference to the activity.
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
