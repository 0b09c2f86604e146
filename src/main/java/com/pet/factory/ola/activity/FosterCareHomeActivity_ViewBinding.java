/*
 * Connects FosterCareHomeActivity's annotated fields to views found by id, and routes clicks on
 * six views to its onViewClicked. unbind undoes both by nulling the fields and removing the
 * listeners. The constructor searches the activity's view tree, so it must run after
 * setContentView, and unbind may run only once.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FosterCareHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private FosterCareHomeActivity target;

  /**
   * Each view field here holds one view that got a click listener, so unbind can detach it.
   */
  private View view2131231491;

  private View view2131230884;

  private View view2131231243;

  private View view2131231441;

  private View view2131230923;

  private View view2131230813;

  @UiThread
  public FosterCareHomeActivity_ViewBinding(FosterCareHomeActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FosterCareHomeActivity_ViewBinding(final FosterCareHomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from the layout and names the field in the
    // message, so a layout that drops one of these ids fails at bind time.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.search_img, "field 'searchImg' and method 'onViewClicked'");
    target.searchImg = Utils.castView(view, R.id.search_img, "field 'searchImg'", ImageView.class);
    view2131231491 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled. It then hands the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.city_ll, "field 'cityLl' and method 'onViewClicked'");
    target.cityLl = Utils.castView(view, R.id.city_ll, "field 'cityLl'", LinearLayout.class);
    view2131230884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_area_rl, "field 'locationAreaRl' and method 'onViewClicked'");
    target.locationAreaRl = Utils.castView(view, R.id.location_area_rl, "field 'locationAreaRl'", RelativeLayout.class);
    view2131231243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rating_order_rl, "field 'ratingOrderRl' and method 'onViewClicked'");
    target.ratingOrderRl = Utils.castView(view, R.id.rating_order_rl, "field 'ratingOrderRl'", RelativeLayout.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.condition_sort_rl, "field 'conditionSortRl' and method 'onViewClicked'");
    target.conditionSortRl = Utils.castView(view, R.id.condition_sort_rl, "field 'conditionSortRl'", RelativeLayout.class);
    view2131230923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back_img has no field; only its click is bound, and the view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClicked'");
    view2131230813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FosterCareHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity gets null.
    target.searchInput = null;
    target.searchImg = null;
    target.cityTv = null;
    target.recyclerview = null;
    target.smartRefresh = null;
    target.cityLl = null;
    target.locationAreaRl = null;
    target.ratingOrderRl = null;
    target.conditionSortRl = null;

    // Removing the listeners stops clicks from calling back into the activity after unbind.
    view2131231491.setOnClickListener(null);
    view2131231491 = null;
    view2131230884.setOnClickListener(null);
    view2131230884 = null;
    view2131231243.setOnClickListener(null);
    view2131231243 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230813.setOnClickListener(null);
    view2131230813 = null;
  }
}
