/*
 * Connects SearchActivity's annotated fields to views found by id under a root view, and routes
 * clicks on the search button, cancel button and delete-history layout to onViewClicked. The three
 * clickable views are kept in fields so that unbind can detach their listeners and null every view
 * field in the activity.
 */
package com.pet.factory.ola.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.FlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View view2131231486;

  private View view2131230853;

  private View view2131230998;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the layout lacks the id, and
    // castView fails the same way when the view has another type.
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    // Kept only so unbind can remove this listener.
    view2131231486 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has finished
    // dispatching, so a rapid double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchAnswer = Utils.findRequiredViewAsType(source, R.id.search_answer, "field 'searchAnswer'", MagicIndicator.class);
    target.searchViewpager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'searchViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    view2131230853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
    target.deleteHistory = Utils.castView(view, R.id.delete_history, "field 'deleteHistory'", RelativeLayout.class);
    view2131230998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.historyRecord = Utils.findRequiredViewAsType(source, R.id.history_record, "field 'historyRecord'", FlowLayout.class);
    target.recommendSearch = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'recommendSearch'", FlowLayout.class);
    target.historyLinear = Utils.findRequiredViewAsType(source, R.id.history_linear, "field 'historyLinear'", LinearLayout.class);
    target.viewpagerLinear = Utils.findRequiredViewAsType(source, R.id.viewpager_linear, "field 'viewpagerLinear'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchBtn = null;
    target.searchAnswer = null;
    target.searchViewpager = null;
    target.cancelBtn = null;
    target.deleteHistory = null;
    target.historyRecord = null;
    target.recommendSearch = null;
    target.historyLinear = null;
    target.viewpagerLinear = null;

    // Listeners are detached so the views stop referring to the activity through these click
    // handlers.
    view2131231486.setOnClickListener(null);
    view2131231486 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
    view2131230998.setOnClickListener(null);
    view2131230998 = null;
  }
}
