/*
 * Binds the views of SearchAllFragment's layout to its fields and routes the three "see more"
 * buttons to onViewClicked. The constructor looks up each view by id in the source view, failing
 * if one is missing or of the wrong type, and remembers the three clickable views. unbind reverses
 * this once, clearing the target's fields and those click listeners.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class SearchAllFragment_ViewBinding implements Unbinder {
  private SearchAllFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View view2131231510;

  private View view2131231507;

  private View view2131231509;

  @UiThread
  public SearchAllFragment_ViewBinding(final SearchAllFragment target, View source) {
    this.target = target;

    View view;
    // Fails if the id is absent from the source view; the description names the field and method
    // so the failing binding is identifiable.
    view = Utils.findRequiredView(source, R.id.see_more_user, "field 'seeMoreUser' and method 'onViewClicked'");
    target.seeMoreUser = Utils.castView(view, R.id.see_more_user, "field 'seeMoreUser'", TextView.class);
    view2131231510 = view;
    // The debouncing listener keeps rapid repeat taps from each reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.userRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'userRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_QNA, "field 'seeMoreQNA' and method 'onViewClicked'");
    target.seeMoreQNA = Utils.castView(view, R.id.see_more_QNA, "field 'seeMoreQNA'", TextView.class);
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.qaRecycler = Utils.findRequiredViewAsType(source, R.id.qa_recycler, "field 'qaRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.see_more_news, "field 'seeMoreNews' and method 'onViewClicked'");
    target.seeMoreNews = Utils.castView(view, R.id.see_more_news, "field 'seeMoreNews'", TextView.class);
    view2131231509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.newsRecycler = Utils.findRequiredViewAsType(source, R.id.news_recycler, "field 'newsRecycler'", RecyclerView.class);
    target.userLinear = Utils.findRequiredViewAsType(source, R.id.user_linear, "field 'userLinear'", RelativeLayout.class);
    target.answerLinear = Utils.findRequiredViewAsType(source, R.id.answer_linear, "field 'answerLinear'", RelativeLayout.class);
    target.dynamicLinear = Utils.findRequiredViewAsType(source, R.id.dynamic_linear, "field 'dynamicLinear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllFragment target = this.target;
    // A second call throws, because the first one cleared target; the fragment calls unbind once
    // per view, in onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seeMoreUser = null;
    target.userRecycler = null;
    target.seeMoreQNA = null;
    target.qaRecycler = null;
    target.seeMoreNews = null;
    target.newsRecycler = null;
    target.userLinear = null;
    target.answerLinear = null;
    target.dynamicLinear = null;

    // Removing the listeners drops their references to the fragment, which the anonymous click
    // classes held through target.
    view2131231510.setOnClickListener(null);
    view2131231510 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
    view2131231509.setOnClickListener(null);
    view2131231509 = null;
  }
}
