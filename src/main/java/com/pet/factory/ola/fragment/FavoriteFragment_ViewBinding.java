/*
 * Connects FavoriteFragment's annotated fields and tab click handler to views in its inflated
 * layout, and releases them again. The constructor runs when onCreateView calls ButterKnife.bind:
 * it looks up each id in the source view, casts the view and stores it on the fragment, and hooks
 * the three tab labels to onViewClicked. unbind undoes every step and may run only once.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FavoriteFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as released.
   */
  private FavoriteFragment target;

  /**
   * The three tab views are kept so unbind can remove their click listeners.
   */
  private View dynamicTvView;
  private View questionTvView;
  private View answerTvView;

  @UiThread
  public FavoriteFragment_ViewBinding(final FavoriteFragment target, View source) {
    this.target = target;

    View view;
    // A layout without this id makes the lookup fail with an error naming the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.dynamic_tv, "field 'dynamicTv' and method 'onViewClicked'");
    target.dynamicTv = Utils.castView(view, R.id.dynamic_tv, "field 'dynamicTv'", TextView.class);
    dynamicTvView = view;
    // ButterKnife's debouncing listener passes the clicked view on, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_tv, "field 'questionTv' and method 'onViewClicked'");
    target.questionTv = Utils.castView(view, R.id.question_tv, "field 'questionTv'", TextView.class);
    questionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.answer_tv, "field 'answerTv' and method 'onViewClicked'");
    target.answerTv = Utils.castView(view, R.id.answer_tv, "field 'answerTv'", TextView.class);
    answerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one call.
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicator_container, "field 'indicatorContainer'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteFragment target = this.target;
    // Calling unbind a second time throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nulled fields are what the fragment's null checks detect after its view is gone.
    target.dynamicTv = null;
    target.questionTv = null;
    target.answerTv = null;
    target.indicatorContainer = null;
    target.recyclerview = null;
    target.smartRefresh = null;

    // Removing the listeners stops the detached views from calling back into the fragment.
    dynamicTvView.setOnClickListener(null);
    dynamicTvView = null;
    questionTvView.setOnClickListener(null);
    questionTvView = null;
    answerTvView.setOnClickListener(null);
    answerTvView = null;
  }
}
