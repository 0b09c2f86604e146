/*
 * Base fragment that inflates its layout once and puts off the subclass's one-time setup in
 * lazyInitView until the fragment is both created and visible to the user. onCreateView and
 * setUserVisibleHint each call lazyLoad, which checks three flags, so setup runs from whichever of
 * the two calls comes last. onDestroyView clears two of those flags.
 */
package com.pet.factory.ola.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载
 *
 * 如果是已经创建了 Fragment 的话， setUserVisibleHint 会优先 onCreateView 调用，
 * 此时，view 为没初始化，也就是null 的。
 */
public abstract class LazyFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseFragment {

    public static final String TAG = "LazyFragment";

    /**
     * Set after lazyInitView runs, so later visibility changes do not repeat the setup.
     */
    private boolean hasLoaded = false;
    private boolean isCreated = false;
    private boolean isVisibleToUser = false;

    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 在fragment首次可见时回调，
     * 可在这里进行加载数据，保证只在第一次打开Fragment时才会
     * 加载数据，这样就可以防止每次进入都重复加载数据。
     */
    public abstract void lazyInitView(View view, Bundle savedInstanceState);

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //返回一个缓存后的view
        if (view == null) {
            // Inflation happens only while the cached field is null; later calls return the same
            // view without inflating again or calling lazyLoad.
            view = inflater.inflate(getLayoutId(), container, false);
            isCreated = true;
            lazyLoad(view, savedInstanceState);
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        // Passes a null bundle; if the view does not exist yet, isCreated is false and nothing
        // loads until onCreateView runs.
        lazyLoad(view, null);
    }

    /**
     * 可见之时调用初始化
     *
     * @param view               向 lazyInitView 传递 rootView
     * @param savedInstanceState 向 lazyInitView 传递 savedInstanceState
     */
    private void lazyLoad(View view, Bundle savedInstanceState) {
        if (isVisibleToUser && !hasLoaded && isCreated) {
            lazyInitView(view, savedInstanceState);
            hasLoaded = true;
        }
    }

    /**
     * 重置加载状态
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isCreated = false;
        hasLoaded = false;
    }

}
