/*
 * Shows search results for posts in a two-column grid and pages through them as the user scrolls.
 * The search text comes first from the "search" argument and later from sticky EventBus String
 * events. Each event raises searchId, resets page to 1 and empties mList. getData appends one
 * page, and load-more raises page before calling it. If that page fails, restorePage steps page
 * back. refresh asks again for everything shown as one page-1 request and replaces the list. Both
 * drop any response whose captured searchId is no longer current.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.ImgUtils.MyDividerDecoration;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.DymanicDetailActivity;
import com.pet.factory.ola.adapter.DynamicAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.model.SearchModel;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索动态fragment
 */
public class SearchDymanicFragment extends BaseFragment<SearchView,SearchPresenter> {

    @BindView(R.id.dynamic_recycler)
    RecyclerView dynamicRecycler;
    @BindView(R.id.dynamic_refresh)
    SmartRefreshLayout dynamicRefresh;
    Unbinder unbinder;
    private DynamicAdapter dynamicAdapter;
    private ImageFetcher mImageFetcher;
    /**
     * Items shown in the grid. The same list is handed to DynamicAdapter and indexed by item
     * clicks, so it is changed in place and never reassigned.
     */
    private List<DymanicBean.PetRelease> mList = new ArrayList<>();
    /**
     * Next page for getData to request, starting at 1. Only load-more raises it; only restorePage
     * and a new search lower it.
     */
    private int page = 1;
    private int pagesize = 10;
    private String text;
    /** Raised for each new search key, so responses for an earlier key can be told apart. */
    private int searchId;
    private SearchPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // The attached view appends data in onDymanic. This fragment's own requests go straight
        // through SearchModel instead.
        presenter.attach(createView());
        // Registering here, not in onCreateView, keeps events arriving while there is no view.
        // Because the subscriber is sticky, the last posted String is delivered during this call,
        // before onCreateView has run.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A new search while the view is shown reloads the first page for that key; without a view the
     * list is emptied, so the next view loads the first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventString(String re) {
        text = re;
        searchId++;
        page = 1;
        mList.clear();
        if (getView() != null) {
            // The adapter only exists once onActivityCreated has run, which is why this waits for
            // a view.
            dynamicAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_dynamic_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Requires an arguments Bundle; without one getArguments() returns null and this throws.
        // It also replaces any text that a sticky event set earlier in onCreate.
        text = getArguments().getString("search");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        // When the view is rebuilt while mList still holds items, those items are shown again
        // without a request. A list emptied by a new search loads page 1 here.
        if (mList.isEmpty()) {
            initData();
        }
        initListener();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchView createView() {
        return new SearchView() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onUser(UserBean.UserData data) {

            }

            @Override
            public void onDymanic(DymanicBean.DymanicData data) {
                // Appends without the searchId check that the SearchModel callbacks use.
                mList.addAll(data.getList());
                dynamicAdapter.notifyDataSetChanged();
            }

            @Override
            public void onQuestions(QuestionBean.QuestionSec data) {

            }

            @Override
            public void onSearchAll(SearchBean data) {

            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void initListener() {
        dynamicRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so getData sends the new number. For
                // example, page 1 becomes 2, page 2 is asked for, and a failure sets it back to 1.
                page++;
                loadMore();
                // Closes the load-more footer after 1500 ms, whether or not the response has come.
                dynamicRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Unlike load-more, this leaves page unchanged, so the next load-more continues
                // from the current page number.
                refresh();
                dynamicRefresh.finishRefresh(1500);
            }
        });
    }
    /**
     * Reloads everything shown so far as one request for page 1. With 20 items shown it asks for
     * pagesize 20; with none shown it asks for 10. page is not changed here.
     */
    private void refresh(){
        try{
            int count = mList.size();
            if(mList.isEmpty()){
                count = pagesize;
            }
            // Captured so that a reply to an older search key is ignored rather than replacing the
            // new results.
            final int reqId = searchId;
            JSONObject obj = new JSONObject();
            obj.put("relename",text);
            obj.put("page",1);
            obj.put("pagesize",count);
            SearchModel model = new SearchModel();
            model.searchDymanic(obj, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    if (reqId != searchId) return;
                    try{
                        LogUtil.e(result);
                        JSONObject obj = new JSONObject(result);
                        // Expects data.list to be an object. A missing key throws JSONException,
                        // which is only printed, so the list keeps the items it had.
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject list = data.getJSONObject("list");
                        DymanicBean.DymanicData dymanicData = new Gson().fromJson(list.toString(),DymanicBean.DymanicData.class);
                        // Clears before adding, so the reply replaces the list instead of
                        // extending it.
                        mList.clear();
                        mList.addAll(dymanicData.getList());
                        dynamicAdapter.notifyDataSetChanged();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(String result) {

                }
            });
        }catch (Exception e){

        }
    }

    private void initData() {
        getData();
    }
    private void loadMore() {
        getData();
    }
    /**
     * Requests the page held in page with pagesize 10 and appends the results to mList.
     */
    private void getData() {
        try{
            JSONObject obj = new JSONObject();
            obj.put("relename",text);
            obj.put("page",page);
            obj.put("pagesize",pagesize);
            final int reqId = searchId;
            // The page this request was for, kept so a failure steps back only from that page.
            final int reqPage = page;
            SearchModel model = new SearchModel();
            model.searchDymanic(obj, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    if (reqId != searchId) return;
                    try{
                        LogUtil.e(result);
                        JSONObject obj = new JSONObject(result);
                        JSONObject data = obj.getJSONObject("data");
                        JSONObject list = data.getJSONObject("list");
                        DymanicBean.DymanicData dymanicData = new Gson().fromJson(list.toString(),DymanicBean.DymanicData.class);
                        mList.addAll(dymanicData.getList());
                        dynamicAdapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                        restorePage(reqPage);
                    }
                }

                @Override
                public void failure(String result) {
                    // Failures for an old search are ignored, because a new search has already
                    // reset page to 1.
                    if (reqId == searchId) restorePage(reqPage);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * Steps page back only if page still equals the failed one and is above 1. With page at 3
     * after two load-mores, a failure for page 2 changes nothing, and page 1 never drops to 0.
     */
    private void restorePage(int reqPage) {
        if (reqPage > 1 && page == reqPage) {
            page--;
        }
    }

    private void initAdapter() {
        // Both sizes are two thirds of a screen dimension, e.g. 1080 × 1920 pixels gives 720 and
        // 1280, and are passed on to ImageFetcher.
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels*2/3;
        int mImageThumbSpacing = getActivity().getResources().getDisplayMetrics().heightPixels*2/3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        dynamicAdapter = new DynamicAdapter(getContext(),mList,mImageFetcher);

        // Two columns of items stacked vertically, each column taking its own height.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        dynamicRecycler.setLayoutManager(staggeredGridLayoutManager);
        dynamicRecycler.addItemDecoration(new MyDividerDecoration());
        dynamicRecycler.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DymanicDetailActivity.class);
                // The clicked position indexes mList, so it must match the adapter's order. The
                // item's channelId is sent as "topicId" and its id as "id".
                intent.putExtra("topicId",mList.get(position).getChannelId());
                intent.putExtra("id",mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }
}
