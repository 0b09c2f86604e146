/*
 * Lists answers fetched with an "answerId" argument, twenty at a time, and reloads when an
 * "answer_refresh" String arrives over EventBus. initData, loadMore and refresh each send a map
 * with the stored "uuid" preference, the page, the page size and the answer id to
 * AnswerPresenter.queryAnswerNoQuestionId. The answerView field receives the reply and appends
 * petAnswerPageInfo's list to mList, which the adapter reads directly. The page counter and the
 * mLoadingMore flag are shared between the load-more listener and onFailure so that a failed load
 * more can be undone.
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

public class AnswerListFragment extends BaseFragment<AnswerView, AnswerPresenter> {

    private ImageFetcher mImageFetcher;
    /**
     * Shared by reference with uniteAdapter and only changed in place.
     */
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    private AnswerAdapter uniteAdapter;
    private AnswerPresenter presenter;
    @BindView(R.id.hot_recycler)
    RecyclerView hotRecycler;
    @BindView(R.id.hot_refresh)
    SmartRefreshLayout hotRefresh;
    Unbinder unbinder;
    /**
     * One-based page of the newest request; refresh sends page 1 without changing this field.
     */
    private int page = 1;
    private int pagesize = 20;
    private String mAnswerId;
    /**
     * True from a load-more request until its success or failure callback, telling onFailure
     * whether page must step back.
     */
    private boolean mLoadingMore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createView returns the answerView field, which field initialization has already set
        // before onCreate runs, so the attached callback is not null.
        presenter = createPresenter();
        presenter.attach(createView());
        // Registration spans onCreate to onDestroy, not the view's lifetime. Only events posted
        // while it is registered are delivered.
        EventBus.getDefault().register(this);
        // The arguments must hold "answerId". Every request sends it.
        mAnswerId = getArguments().getString("answerId");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_list_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The pull-to-refresh gesture is off; reloads come from the EventBus event.
        hotRefresh.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before initData, since the success callback notifies it.
        initAdapter();
        initData();

        hotRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // page and the flag are set before the request so onFailure can undo both: a
                // failed request for page 3 sets page back to 2, and the next load more asks for 3
                // again.
                page += 1;
                mLoadingMore = true;
                loadMore();
                hotRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                hotRefresh.finishRefresh(1500);
            }
        });
    }

    private void initData() {
        try {
            // A missing "uuid" preference sends an empty userId. Exceptions here are swallowed
            // without a log, so a failed build sends nothing.
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("page", page + "");
            map.put("pagesize", pagesize + "");
            map.put("answerId", mAnswerId);
            presenter.queryAnswerNoQuestionId(map);
        } catch (Exception e) {

        }
    }

    private void loadMore() {
        try {
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("page", page + "");
            map.put("pagesize", pagesize + "");
            map.put("answerId", mAnswerId);
            presenter.queryAnswerNoQuestionId(map);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; after this, "answer_refresh" posts no longer reach the
        // fragment.
        EventBus.getDefault().unregister(this);
    }


    private void refresh() {
        try {
            // Refetches all shown rows as page 1: with 40 rows loaded it asks for 41, and with
            // none it asks for pagesize, 20. Clearing and notifying at once keeps the list from
            // showing rows that mList no longer holds while the request is out.
            int pageSize = mList.size() + 1;
            if (!mList.isEmpty()) {
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            } else {
                pageSize = pagesize;
            }
            String uuid = Preferences.get().getString("uuid", "");
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("page", "1");
            map.put("pagesize", pageSize + "");
            map.put("answerId", mAnswerId);
            presenter.queryAnswerNoQuestionId(map);
        } catch (Exception e) {

        }
    }

    /**
     * Every posted String reaches here, but only "answer_refresh" acts. An event posted before
     * this fragment registered is not delivered to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answer_fresh(String message) {
        if (message.equals("answer_refresh")) {
            refresh();
        }
    }

    private AnswerView answerView = new AnswerView() {

        @Override
        public void onSuccess(String result) {
            LogUtil.e("answerlistfragment  onSuccess  " + result);
            // Any reply ends the load-more state, even one that then fails to parse.
            mLoadingMore = false;
            try {
                JSONObject object = new JSONObject(result);
                JSONObject data = object.getJSONObject("data");
                Gson gson = new Gson();
                LogUtil.e("answerlistfragment  " + data.has("petAnswerPageInfo"));
                if (data.has("petAnswerPageInfo")) {
                    // The whole data object maps to AnswerData and the rows come from its
                    // petAnswerPageInfo; a reply without that key leaves mList unchanged but still
                    // notifies.
                    AnswerBean.AnswerData answerData = gson.fromJson(data.toString(), AnswerBean.AnswerData.class);
                    LogUtil.e("answerlistfragment answerData " + gson.toJson(answerData));
                    List<AnswerBean.Answer> totalList = answerData.getPetAnswerPageInfo().getList();
                    LogUtil.e("answerlistfragment  answerList  size  " + (totalList == null ? 0 : totalList.size()));
                    if (totalList != null) {
                        mList.addAll(totalList);
                    }
                }

                uniteAdapter.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
                LogUtil.e("answerlistfragment JSONException " + e.toString());
            }
        }
        @Override
        public void onFailure(String error) {
            // Only a failed load more rolls page back; a failed first load or refresh leaves it as
            // it is.
            if (mLoadingMore) {
                mLoadingMore = false;
                page -= 1;
            }
        }

        @Override
        public void allQuestion(QuestionBean bean) {
        }
    };

    private void initAdapter() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        uniteAdapter = new AnswerAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotRecycler.setLayoutManager(linearLayoutManager);
        hotRecycler.setAdapter(uniteAdapter);

        // The listener field below is already set by field initialization when this runs.
        uniteAdapter.setOnItemClickListener(onItemClickListener);
    }

    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // Opens the detail screen without asking for a result, so this fragment removes no row
            // afterwards.
            String answerId = mList.get(position).getId();
            String title = mList.get(position).getTitle();
            String queId = mList.get(position).getQuestionId();
            Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
            intent.putExtra("id", answerId);
            intent.putExtra("questionId", queId);
            intent.putExtra("title", title);
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(int position) {

        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
