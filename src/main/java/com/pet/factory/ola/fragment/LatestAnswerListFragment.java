/*
 * Shows a paged list of answers to one question, whose id and title come from the fragment
 * arguments, using an AnswerPresenter. Requests go through queryAllAnswer with the user id, the
 * question id and a page window. Replies come back as raw JSON in answerView.onSuccess, which
 * parses them with org.json and Gson and appends the answers to mList. Pull-down refresh is
 * switched off, so the list is reloaded when an "answer_refresh" String is posted on the default
 * EventBus, to which the fragment is subscribed from onCreate to onDestroy. Load-more advances the
 * shared page counter.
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

public class LatestAnswerListFragment extends BaseFragment<AnswerView, AnswerPresenter> {

    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout hotRefresh;
    Unbinder unbinder;

    private AnswerAdapter uniteAdapter;
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    private ImageFetcher mImageFetcher;
    private int page = 1;
    private int pagesize = 20;
    private AnswerPresenter presenter;
    /**
     * Question id from the arguments; sent as "id" on every request and passed on as "questionId"
     * when an answer is opened.
     */
    private String id;
    private String titleStr;

    private OnItemClickListener onItemClickListener = new OnItemClickListener () {
        @Override
        public void onItemClick(int position) {

            // This local shadows the field, which is why the question id below is read through
            // LatestAnswerListFragment.this.
            String id = mList.get(position).getId();
            Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("questionId", LatestAnswerListFragment.this.id);
            intent.putExtra("title", titleStr);
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(int position) {

        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attach(createView());
        // Registered for the fragment's whole life, longer than its view; onDestroy unregisters
        // it.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Turns off pull-down refresh; reloads come through answer_fresh instead, while load-more
        // stays on.
        hotRefresh.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();

        // The fragment must be created with an arguments Bundle; a null Bundle makes this line
        // throw.
        id = bundle.getString("id");
        titleStr = bundle.getString("title");
        LogUtil.e("问题id：" + id);

        initAdapter();
        // initAdapter runs first because the reply handler notifies the adapter it creates.
        initData();
        hotRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advance before requesting so the next page is asked for, e.g. page 2 after the
                // first 20 answers.
                page++;
                loadMore();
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
        try {

            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "0");
            params.put("id", id);
            // The first request is page 1, so the counter restarts with it.
            page = 1;
            params.put("page", page + "");
            params.put("pagesize", pagesize + "");
            // The reply is handled by answerView.onSuccess, not allQuestion.
            presenter.queryAllAnswer(params);


        }catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void loadMore() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "0");
            params.put("id", id);
            params.put("page", page + "");
            params.put("pagesize", pagesize + "");
            presenter.queryAllAnswer(params);
        }catch (Exception e) {

        }
    }

    private void refresh() {
        try {
            // Reloads at least as many answers as are shown, from page 1: 35 answers give pagesize
            // 36, and an empty list gives 20.
            int size = mList.size() + 1;
            if (!mList.isEmpty()) {
                // Clearing first makes the reply replace the list rather than add to it.
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            }else {
                size = 20;
            }
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("is", "0");
            params.put("id", id);
            params.put("page", 1 + "");
            params.put("pagesize", size + "");
            presenter.queryAllAnswer(params);
        }catch (Exception e) {

        }
    }

    /**
     * Only events posted while this fragment is registered arrive. An event posted earlier is not
     * replayed on registration, because initData loads the list anyway. Any other
     * String message is ignored.
     */
    @Subscribe (sticky = false, threadMode = ThreadMode.MAIN)
    public void answer_fresh(String msg) {
        // Calls refresh() directly, on the main thread as the subscription asks.
        if (msg.equals("answer_refresh")) {
            refresh();
        }
    }

    private void initAdapter() {
        // mList outlives the view, so a repeated onActivityCreated starts empty.
        if (!mList.isEmpty()) {
            mList.clear();
        }

        // Image bounds are two thirds of the screen, e.g. 1080 x 1920 gives 720 x 1280.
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
        uniteAdapter = new AnswerAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecycler.setLayoutManager(manager);
        hotRecycler.setAdapter(uniteAdapter);
        uniteAdapter.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null; a second unbind would throw.
        unbinder.unbind();
    }

    private AnswerView answerView = new AnswerView() {
        @Override
        public void allQuestion(QuestionBean bean) {

        }

        @Override
        public void onSuccess(String msg) {
            LogUtil.e("hotfragment  onSuccess  " + msg);
            try {
                JSONObject obj = new JSONObject(msg);
                // The reply must be an object with a "data" object; otherwise a JSONException is
                // thrown, caught below, and the adapter is not notified.
                JSONObject body = obj.getJSONObject("data");
                Gson gson = new Gson();
                // Only a "data" object holding "petAnswer" yields rows: the whole object is mapped
                // to AnswerData with Gson and its petAnswer list is appended.
                if (body.has("petAnswer")) {
                    AnswerBean.AnswerData answerData = gson.fromJson(body.toString(), AnswerBean.AnswerData.class);
                    List<AnswerBean.Answer> data = answerData.getPetAnswer().getList();
                    if (!data.isEmpty()) {
                        mList.addAll(data);
                    }
                }
                // Notifies even when nothing was added, e.g. after a refresh cleared the list and
                // the reply had no answers.
                uniteAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {

        }
    };

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        // Always the same answerView instance that onCreate attaches.
        return answerView;
    }
}
