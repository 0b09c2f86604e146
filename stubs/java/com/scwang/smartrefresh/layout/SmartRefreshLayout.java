// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served by any registry: the 1.x class over the served kernel io.github.scwang90:refresh-layout-kernel:2.0.5, which does the gestures, finishRefresh/finishLoadMore and autoLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * With no header or footer set, this stub adds plain ProgressBar spinners, unlike the 1.x
     * library, which falls back to its own styled default header and footer.
     */
    @Override
    protected void onAttachedToWindow() {
        // The kernel starts loading only once a footer has been pulled out (autoLoadMore too), so
        // a layout holding just its list gets a spinner header and footer here.
        if (mRefreshHeader == null) {
            setRefreshHeader(new RefreshHeaderWrapper(spinner()), ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60));
        }
        if (mRefreshFooter == null) {
            setRefreshFooter(new RefreshFooterWrapper(spinner()), ViewGroup.LayoutParams.MATCH_PARENT, SmartUtil.dp2px(60));
        }
        super.onAttachedToWindow();
    }

    private View spinner() {
        FrameLayout frame = new FrameLayout(getContext());
        int size = SmartUtil.dp2px(30);
        frame.addView(new ProgressBar(getContext()), new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return frame;
    }

    public RefreshLayout setOnRefreshLoadMoreListener(final OnRefreshLoadMoreListener listener) {
        super.setOnRefreshLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onRefresh(SmartRefreshLayout.this);
            }

            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(final OnLoadMoreListener listener) {
        super.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                listener.onLoadMore(SmartRefreshLayout.this);
            }
        });
        return this;
    }
}
