/*
 * Fills OrderMessageActivity's back image, RecyclerView and SmartRefreshLayout fields from a root
 * view, and sends back-image clicks to onViewClicked through a debouncing listener. unbind drops
 * that listener and nulls all three fields.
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

public class OrderMessageActivity_ViewBinding implements Unbinder {
    private OrderMessageActivity target;
    /**
     * Holds the back image so that unbind can remove its listener.
     */
    private View view2131230813;

    @UiThread
    public OrderMessageActivity_ViewBinding(OrderMessageActivity target) {
        // Looks views up in the window's decor view, so setContentView must run first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderMessageActivity_ViewBinding(final OrderMessageActivity target, View source) {
        this.target = target;

        View view;
        // Throws if back_img is missing from the layout; the text names the field and method in
        // the error.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        view2131230813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two are bound without listeners; the activity configures them itself in onCreate
        // and initAdapter.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderMessageActivity target = this.target;
        if (target == null) {
            // Calling unbind a second time throws rather than doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.backImg = null;
            target.recyclerview = null;
            target.smartRefresh = null;

            // The listener captures target, so clearing it stops the view from keeping the
            // activity reachable.
            view2131230813.setOnClickListener(null);
            this.view2131230813 = null;
        }
    }
}
