/*
 * Binds SearchFragment's seven views. With only the activity given, it looks them up in the
 * window's decor view. The four clickable views each get a listener that forwards to
 * onViewClicked, and are kept in fields so unbind can remove those listeners after nulling the
 * activity's view fields.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.pet.factory.ola.view.FlowLayout;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View view7f09016b;

  private View view7f090146;

  private View view7f090112;

  private View view7f090075;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target) {
    // Depends on setContentView having run already, or the required views are not found and
    // binding throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // The message names both the field and the method, and appears in the exception if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onViewClicked'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", AutoCompleteTextView.class);
    view7f09016b = view;
    // Repeated clicks arriving too quickly are filtered before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", Button.class);
    view7f090146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onViewClicked'");
    target.deleteHistory = Utils.castView(view, R.id.delete_history, "field 'deleteHistory'", RelativeLayout.class);
    view7f090112 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Neither FlowLayout gets a click listener, so each is looked up and cast in one step.
    target.historyRecord = Utils.findRequiredViewAsType(source, R.id.history_record, "field 'historyRecord'", FlowLayout.class);
    target.recommendSearch = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'recommendSearch'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancel_btn, "field 'cancelBtn'", Button.class);
    view7f090075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rigthRl = Utils.findRequiredViewAsType(source, R.id.rigth_rl, "field 'rigthRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Unbinding a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.searchBtn = null;
    target.deleteHistory = null;
    target.historyRecord = null;
    target.recommendSearch = null;
    target.cancelBtn = null;
    target.rigthRl = null;

    // Removing the listeners drops the references to target that the anonymous listeners captured.
    view7f09016b.setOnClickListener(null);
    view7f09016b = null;
    view7f090146.setOnClickListener(null);
    view7f090146 = null;
    view7f090112.setOnClickListener(null);
    view7f090112 = null;
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
