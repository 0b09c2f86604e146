/*
 * Shows the answers to one question as a vertical list that is loaded page by page. onCreate
 * attaches answerView to a new AnswerPresenter and registers for EventBus strings.
 * onActivityCreated reads the "id" and "title" arguments, builds the adapter over mList and
 * requests page 1. Each response reaches answerView.onSuccess, which appends the parsed answers to
 * mList and redraws the list. Load-more asks for the next page, refresh() reloads from page 1, and
 * tapping a row opens AnswerDetailActivity.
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
import com.pet.factory.ola.activity.AnswerDetailActivity;
import com.pet.factory.ola.adapter.AnswerAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.AnswerView;
import com.pet.factory.ola.presenter.AnswerPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultAnswerListFragment extends BaseFragment<AnswerView, AnswerPresenter> {


    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;

    @BindView(R.id.hot_refresh)
    SmartRefreshLayout hotRefresh;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound views are only usable
     * between those two calls.
     */
    Unbinder unbinder;

    private ImageFetcher mImageFetcher;
    private AnswerAdapter uniteAdapter;
    /**
     * mList is passed to AnswerAdapter; every change to it here is followed by
     * notifyDataSetChanged so the list matches it.
     */
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    /**
     * Pages are 1-based; onLoadMore increments page before loadMore reads it, so after the first
     * page the next request is for page 2.
     */
    private int page = 1;
    private int pagesize = 20;

    private AnswerPresenter presenter;
    private String id;
    private String titleStr;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter must be attached here, before onActivityCreated, because initData calls it
        // right away.
        presenter = createPresenter();
        presenter.attach(createView());

        EventBus.getDefault().register(this);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_answer_list_layout, container, false);
        unbinder = ButterKnife.bind(DefaultAnswerListFragment.this, view);

        // Pull-down refresh is turned off, so refresh() is reached only through the
        // "answer_refresh" event.
        hotRefresh.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // getArguments() must not be null here; a fragment created without arguments throws at
        // this line.
        id = arguments.getString("id");
        titleStr = arguments.getString("title");
        LogUtil.e("问题id："+id);

        // initAdapter runs first so uniteAdapter exists by the time onSuccess calls
        // notifyDataSetChanged.
        initAdapter();
        initData();

        hotRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadMore();
                // The footer is closed after 1500 ms whether or not the response has arrived.
                hotRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();

                hotRefresh.finishRefresh(1500);
            }
        });
    }

    /**
     * Builds the request for the current page: userId comes from the stored "uuid" (empty if none
     * is stored), "is" is fixed at "1", and page and pagesize are sent as strings; any exception
     * is swallowed, so no request is made.
     */
    private void initData() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String,String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("is", "1");
            map.put("id", id);
            map.put("page", page + "");
            map.put("pagesize", pagesize + "");
            LogUtil.e("回答列表请求json ： "+map);
            presenter.queryAllAnswer(map);
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because the subscription is sticky, an "answer_refresh" posted before registration is still
     * delivered when register() runs, before id is read; it is then only removed, as initData
     * loads the list anyway. Any other string is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void answer_fresh(String msg) {
        if (msg.equals("answer_refresh")) {
            EventBus.getDefault().removeStickyEvent(msg);
            // id is still null until onActivityCreated has read the arguments.
            if (id != null) {
                refresh();
            }
        }
    }



    //AnswerView
    private AnswerView answerView = new AnswerView() {
        @Override
        public void onSuccess(String msg) {
            LogUtil.e("hotfragment  onSuccess  "+msg);
            try {
                JSONObject jsonObject = new JSONObject(msg);
                // If "data" is missing, the JSONException is caught before the adapter is
                // notified, so the list is left unchanged.
                JSONObject data = jsonObject.getJSONObject("data");
                Gson gson = new Gson();

                // The whole "data" object is mapped onto AnswerBean.AnswerData and its petAnswer
                // list is appended; if the key is absent, only the redraw happens.
                if (data.has("petAnswer")) {

                    List<AnswerBean.Answer> listAnswer = gson.fromJson(data.toString(), AnswerBean.AnswerData.class).getPetAnswer().getList();
                    if (!listAnswer.isEmpty()) {
                        mList.addAll(listAnswer);
                    }
                }
                uniteAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void allQuestion(QuestionBean questionBean) {

        }

        // Failures are ignored, so the list keeps whatever rows it had.
        @Override
        public void onFailure(String msg) {

        }
    };



    private void loadMore() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String,String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("is", "1");
            map.put("id", id);
            map.put("page", page + "");
            map.put("pagesize", pagesize + "");
            presenter.queryAllAnswer(map);
        } catch (Exception e) {
        }
    }

    /**
     * Reloads everything in one request. With 40 rows shown, mList is cleared and page 1 is asked
     * for with pagesize 41; an empty list asks for 20. The page field is not reset here.
     */
    private void refresh() {
        try {
            int pageSize;
            if (!mList.isEmpty()) {
                pageSize = mList.size() + 1;
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            } else {
                pageSize = 20;
            }
            String uuid = Preferences.get().getString("uuid", "");
            Map<String,String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("is", "1");
            map.put("id", id);
            map.put("page", "1");
            map.put("pagesize", pageSize + "");
            presenter.queryAllAnswer(map);
        } catch (Exception e) {
        }
    }

    private void initAdapter() {
        // Clearing mList and resetting page let this run again when the view is recreated, without
        // old rows or an old page number.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        page = 1;
        // Thumbnails are capped at two thirds of the screen, e.g. 720×1280 on a 1080×1920 display.
        int imageThumbWidth = (getActivity().getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        int imageThumbHeight = (getActivity().getResources().getDisplayMetrics().heightPixels) * 2 / 3;
        ImageCache.ImageCacheParams cacheParams =
                new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);

        mImageFetcher = new ImageFetcher(getContext(), imageThumbWidth, imageThumbHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

        uniteAdapter = new AnswerAdapter(getContext(), mList, mImageFetcher);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);

        hotRecycler.setLayoutManager(manager);
        hotRecycler.setAdapter(uniteAdapter);
        uniteAdapter.setOnItemClickListener(onItemClickListener);

    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // position indexes mList directly, so it must match the adapter's rows.
            String answerId = mList.get(position).getId();
            Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
            intent.putExtra("id", answerId);
            intent.putExtra("questionId", id);
            intent.putExtra("title", titleStr);
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(int position) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time throws, because the binding clears its target on the first call.
        unbinder.unbind();
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        return answerView;
    }
}
