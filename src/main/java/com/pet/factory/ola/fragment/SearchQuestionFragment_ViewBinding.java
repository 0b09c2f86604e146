/*
 * Wires a fragment's answer list and pull-to-refresh layout to views found in a supplied root
 * view, then drops both references on unbind. The constructor must run first, and unbind works
 * only once.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;

public class SearchQuestionFragment_ViewBinding implements Unbinder {
  private SearchQuestionFragment target;

  @UiThread
  public SearchQuestionFragment_ViewBinding(final SearchQuestionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type, so a layout change fails here at binding time rather than later as a null field.
    target.answerRecycler = Utils.findRequiredViewAsType(source, R.id.answer_recycler, "field 'answerRecycler'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answerRecycler = null;
    target.smartRefresh = null;
  }
}
