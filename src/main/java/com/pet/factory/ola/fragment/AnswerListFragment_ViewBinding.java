/*
 * Connects AnswerListFragment's hotRecycler and hotRefresh fields to views in an inflated layout
 * and clears them again. The constructor finds both by id, and unbind nulls them.
 */
package com.pet.factory.ola.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pet.factory.ola.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AnswerListFragment_ViewBinding implements Unbinder {
    private AnswerListFragment target;

    @UiThread
    public AnswerListFragment_ViewBinding(AnswerListFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is absent or the view has
        // another type, so the layout must hold both.
        target.hotRecycler = Utils.findRequiredViewAsType(source, R.id.hot_recycler, "field 'hotRecycler'", RecyclerView.class);
        target.hotRefresh = Utils.findRequiredViewAsType(source, R.id.hot_refresh, "field 'hotRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerListFragment target = this.target;
        // The first unbind drops the target reference, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.hotRecycler = null;
        target.hotRefresh = null;
    }
}
