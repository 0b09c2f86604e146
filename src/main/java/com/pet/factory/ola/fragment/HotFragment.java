/*
 * Shows a paged, vertically scrolling list of questions with pull-to-refresh and load-more, driven
 * by a HotPresenter. onCreate creates the presenter and attaches hotView as its callback.
 * onActivityCreated builds the adapter over mList, sends the first page request and installs the
 * refresh/load-more listener. Every request goes through getAllQuestion with the same user id and
 * "is" value, and every reply lands in hotView.allQuestion, which appends to mList and notifies
 * the adapter. The page field is shared state: initData resets it, load-more advances it and
 * refresh uses it to size its single reload.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.UniteAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.HotView;
import com.pet.factory.ola.presenter.HotPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotFragment extends BaseFragment<HotView, HotPresenter> {

    /**
     * Created and attached in onCreate; every request method calls it, so it must exist before
     * onActivityCreated runs.
     */
    private HotPresenter hotPresenter;
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout hotRefresh;
    Unbinder unbinder;

    /**
     * Backing list shared with the adapter, which is built over this same instance; code here
     * changes it and then calls notifyDataSetChanged so the rows follow.
     */
    private List<QuestionBean.Question> mList = new ArrayList<>();
    private ImageFetcher mImageFetcher;
    private UniteAdapter uniteAdapter;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    private int pagesize = 20;

    private OnItemClickListener onItemClickListener = new OnItemClickListener () {
        @Override
        public void onItemClick(int position) {

            // The clicked position indexes mList directly, so adapter rows must stay in list
            // order.
            String id = mList.get(position).getId();
            Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("title", mList.get(position).getTitle());
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(int position) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotPresenter = createPresenter();
        // hotView is a field initialised with the instance, so it already exists here; attaching
        // before the first request lets the reply reach allQuestion.
        hotPresenter.attach(createView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must run first: the reply handler notifies uniteAdapter, which is only
        // created there.
        initAdapter();
        initData();
        hotRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting, so after the first page of 20 the next request asks
                // for page 2.
                page++;
                loadMore();
                // Closes the loading indicator after 1500 ms whether or not the reply has arrived.
                hotRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                hotRefresh.finishRefresh(1500);
            }
        });
    }

    private void initData() {
        page = 1;

        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "1");
            params.put("page", page + "");
            params.put("pagesize", pagesize + "");
            // Items arrive in hotView.allQuestion and are appended, so this first load relies on
            // initAdapter having cleared mList.
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){

        }
    }

    private void loadMore() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "1");
            params.put("page", page + "");
            params.put("pagesize", pagesize + "");
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){
        }
    }


    private void refresh() {
        try {
            // Refresh reloads the pages loaded so far in one page 1 request, so the next load-more
            // goes on after them. For example, 2 pages give pagesize 40. An empty list asks for 20.
            int size = page * pagesize;
            if (!mList.isEmpty()) {
                // Clearing first makes the reply replace the list instead of adding to what is
                // shown.
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            }else {
                size = 20;
            }
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "1");
            params.put("page", 1 + "");
            params.put("pagesize", size + "");
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){

        }
    }

    private void initAdapter() {
        // mList outlives the fragment's view, so a repeated onActivityCreated starts from an empty
        // list.
        if (!mList.isEmpty()) {
            mList.clear();
        }

        // Decoded image bounds are two thirds of the screen in integer arithmetic; a 1080 x 1920
        // screen gives 720 x 1280.
        int mImageWidth = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageHeight = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;

        //-----------------图片加载部分相关代码----------------------------
        ImageCache.ImageCacheParams cacheParams =
            new ImageCache.ImageCacheParams(getContext());
        //设置内存缓存占应用程序总内存的25%
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageWidth, mImageHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        uniteAdapter = new UniteAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecycler.setLayoutManager(manager);
        hotRecycler.setAdapter(uniteAdapter);
        uniteAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, setting the bound views to null; the binding throws
        // if unbound twice.
        unbinder.unbind();
    }

    private HotView hotView = new HotView() {
        @Override
        public void allQuestion(QuestionBean bean) {

            LogUtil.e("hotfragment  " + new Gson().toJson(bean));

            // A null reply adds nothing, but the adapter is still notified.
            if (bean != null) {
                QuestionBean.QuestionData data = bean.getData();
                // Appends in the order replies arrive, so each load-more page follows the earlier
                // ones.
                mList.addAll(data.getUserlist().getList());
            }
            uniteAdapter.notifyDataSetChanged();
        }

        @Override
        public void onSuccess(String msg) {
            // Only logs; onFailure ignores its message, so a failed request leaves the list
            // unchanged.
            LogUtil.e("hotfragment  onSuccess  " + msg);
        }

        @Override
        public void onFailure(String msg) {

        }
    };

    @Override
    public HotPresenter createPresenter() {
        return new HotPresenter();
    }

    @Override
    public HotView createView() {
        // Returns the same hotView every time, the one attached in onCreate.
        return hotView;
    }


}
