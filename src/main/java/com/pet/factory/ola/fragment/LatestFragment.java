/*
 * Shows a paged list of questions with pull-to-refresh and load-more, sending "is" as "2" to
 * HotPresenter.getAllQuestion and rendering rows with a QuestionsAdapter. onCreate attaches a
 * HotView built by createView. onActivityCreated sets up the adapter over mList, requests page 1
 * and installs the refresh/load-more listener. Each reply reaches that view's allQuestion, which
 * appends the page to mList and notifies the adapter. The page field is shared between initData,
 * which resets it, load-more, which advances it, and refresh, which uses it to size one reload
 * from page 1.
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

import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.QuestionsAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.HotView;
import com.pet.factory.ola.presenter.HotPresenter;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LatestFragment extends BaseFragment<HotView, HotPresenter> {

    @BindView(R.id.latest_recycler)
    RecyclerView latestRecycler;
    @BindView(R.id.latest_refresh)
    SmartRefreshLayout latestRefresh;
    Unbinder unbinder;
    private QuestionsAdapter uniteAdapter;
    /**
     * Same instance the adapter is built over; changes here are followed by notifyDataSetChanged.
     */
    private List<QuestionBean.Question> mList = new ArrayList<>();
    private ImageFetcher mImageFetcher;
    /**
     * Number of the last page requested, starting at 1.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Created and attached in onCreate; every request method uses it.
     */
    private HotPresenter hotPresenter;

    private OnItemClickListener onItemClickListener = new OnItemClickListener () {
        @Override
        public void onItemClick(int position) {

            // The position indexes mList directly, so rows must stay in list order.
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
        // createView builds a new HotView on each call; this is the call whose view receives the
        // replies.
        hotPresenter.attach(createView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_latest_layout, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    private void initData() {

        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "2");
            // The first request always asks for page 1, so the page field starts over too.
            page = 1;
            params.put("page", 1 + "");
            params.put("pagesize", pagesize + "");
            // The reply is appended in allQuestion, so this load relies on initAdapter having
            // cleared mList.
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){

        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the first request, since the reply handler notifies it.
        initAdapter();
        initData();
        latestRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Advance before requesting, so after the first 20 questions the next request asks
                // for page 2.
                page++;
                loadMore();
                // Closes the loading indicator after 1500 ms, independent of the reply.
                latestRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                refresh();
                latestRefresh.finishRefresh(1500);
            }
        });
    }

    private void loadMore() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "2");
            params.put("page", page + "");
            params.put("pagesize", pagesize + "");
            // Uses the page already advanced by onLoadMore.
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){

        }
    }


    private void refresh() {
        try {
            // Reloads the pages loaded so far in one page 1 request, so the next load-more goes on
            // after them: 2 pages give pagesize 40. Unlike the other lists, an empty list asks
            // for 10.
            int size = page * pagesize;
            if (!mList.isEmpty()) {
                // Clearing first makes the reply replace the list instead of adding to it.
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            }else {
                size = 10;
            }
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "2");
            params.put("page", 1 + "");
            params.put("pagesize", size + "");
            hotPresenter.getAllQuestion(params);
        } catch (Exception e){

        }
    }

    private void initAdapter() {
        // mList outlives the view, so a repeated onActivityCreated starts empty.
        if (!mList.isEmpty()) {
            mList.clear();
        }

        // Image bounds are two thirds of the screen in integer arithmetic, e.g. 1080 x 1920 gives
        // 720 x 1280.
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
        // The adapter keeps the same mList instance and the shared image fetcher.
        uniteAdapter = new QuestionsAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        latestRecycler.setLayoutManager(manager);
        latestRecycler.setAdapter(uniteAdapter);
        uniteAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; unbinding twice would throw.
        unbinder.unbind();
    }

    @Override
    public HotPresenter createPresenter() {
        return new HotPresenter();
    }

    @Override
    public HotView createView() {
        return new HotView() {
            @Override
            public void allQuestion(QuestionBean bean) {
                QuestionBean.QuestionData data = bean.getData();
                // Appends in the order replies arrive, so load-more pages follow the rows already
                // shown.
                mList.addAll(data.getUserlist().getList());
                uniteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }
}
