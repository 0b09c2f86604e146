/*
 * Shows question search results in a vertical list that supports pull-to-refresh and load-more.
 * The search key first comes from the "search" argument, and sticky String events on the default
 * EventBus replace it. Each new key raises searchId, so a SearchModel.searchQuestion response
 * whose captured id no longer matches is dropped. getData appends the current page to mList,
 * refresh asks page 1 for as many rows as were shown, and the adapter is notified after each
 * change. initAdapter runs in onActivityCreated before the first fetch, because every response
 * handler calls notifyDataSetChanged on the adapter.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import org.json.JSONObject;

public class SearchQuestionFragment extends BaseFragment<SearchView, SearchPresenter> {

    /**
     * Assigned by ButterKnife in onCreateView and cleared by unbinder in onDestroyView.
     */
    @BindView(R.id.answer_recycler)
    RecyclerView answerRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds the ButterKnife binding, which is released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * The list that is handed to UniteAdapter. Responses append to it, and a new key or a refresh
     * clears it. Item clicks read it by adapter position.
     */
    private List<QuestionBean.Question> mList = new ArrayList<>();
    private UniteAdapter uniteAdapter;
    private ImageFetcher mImageFetcher;
    private SearchPresenter presenter;
    /**
     * A 1-based page number. Load-more raises it before the request is sent, and a failed parse
     * lowers it again.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * The current search key, sent as "quename" in every request.
     */
    private String text;
    /** Raised for each new search key, so responses for an earlier key can be told apart. */
    private int searchId;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attach(createView());
        // Registering for a sticky event delivers the last posted String at once. The view does
        // not exist yet, so eventString only stores the key and raises searchId.
        EventBus.getDefault().register(this);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling eventString after the fragment is gone.
        EventBus.getDefault().unregister(this);
    }

    /** A new search while the view is shown reloads the first page for that key. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventString(String re) {
        text = re;
        searchId++;
        // Before the view exists the key is only stored, and the first load happens from
        // onActivityCreated.
        if (getView() != null) {
            page = 1;
            // The list is cleared before the request, so rows for the old key never mix with the
            // new ones.
            mList.clear();
            uniteAdapter.notifyDataSetChanged();
            getData();
        }
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Reads the key from the fragment arguments, which must be present. This replaces any key
        // that a sticky event stored during onCreate.
        text = getArguments().getString("search");
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        initData();
        initListener();
    }

    /**
     * Builds the body {quename, page, pagesize}, for example {text, 3, 10} after two load-mores.
     * On success it reads data.list, maps it with Gson to QuestionSec, and appends the rows.
     */
    private void getData() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("quename", text);
            obj.put("page", page);
            obj.put("pagesize", pagesize);
            // Captures the key generation. If eventString runs before the reply arrives, searchId
            // has moved on and the reply is ignored.
            final int reqId = searchId;
            new SearchModel().searchQuestion(obj, new OnHttpListener<String>() {
                @Override public void success(String result) {
                    if (reqId != searchId) return;
                    try {
                        LogUtil.e("查找问答： " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("data");
                        JSONObject list = object.getJSONObject("list");
                        List<QuestionBean.Question> beanList = new Gson().fromJson(list.toString(), QuestionBean.QuestionSec.class).getList();
                        if (beanList != null) {
                            mList.addAll(beanList);
                        }
                        uniteAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        LogUtil.e("getData 问答 Exception " + e.toString());
                        // Moves the page back after a bad reply, so the next load-more asks for
                        // the same page again. Example: load-more set page to 3 and parsing fails,
                        // so page becomes 2 and the next load-more asks for 3 again. Page 1 stays
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                }

                // A failed request is ignored, and page keeps its raised value.
                @Override public void failure(String error) {

                }
            });
        } catch (Exception e) {
            LogUtil.e("eventString 问答 Exception " + e.toString());
        }
    }

    private void initListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page is raised before loadMore so that getData sends the next page number.
                page++;
                loadMore();
                // The indicator is closed after 1500 ms whether or not the reply has arrived.
                smartRefresh.finishLoadMore(1500);
            }

            @Override public void onRefresh(@NonNull RefreshLayout refresh) {
                refresh();
                smartRefresh.finishRefresh(1500);
            }
        });
    }

    private void refresh() {
        try {
            // Reload everything shown so far from the first page
            int size = mList.size();
            // Worked example: with 25 rows shown, size is 25. With nothing shown, size falls back
            // to pagesize (10). The list is cleared now, so it stays empty until the response
            // refills it.
            if (!mList.isEmpty()) {
                mList.clear();
                uniteAdapter.notifyDataSetChanged();
            } else {
                size = pagesize;
            }
            JSONObject obj = new JSONObject();
            obj.put("quename", text);
            // Only the request uses page 1, and the page field is left as it was. Example: 25 rows
            // shown with page at 3 gives a request for page 1 of size 25, and the next load-more
            // then asks for page 4 of size 10.
            obj.put("page", 1);
            obj.put("pagesize", size);
            final int reqId = searchId;
            new SearchModel().searchQuestion(obj, new OnHttpListener<String>() {
                @Override public void success(String result) {
                    // Drops replies that were requested under an earlier search key.
                    if (reqId != searchId) return;
                    try {
                        LogUtil.e("查找问答： " + result);
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject object = jsonObject.getJSONObject("data");
                        JSONObject list = object.getJSONObject("list");
                        List<QuestionBean.Question> beanList = new Gson().fromJson(list.toString(), QuestionBean.QuestionSec.class).getList();
                        if (beanList != null) {
                            mList.addAll(beanList);
                        }
                        uniteAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        LogUtil.e("refresh 问答 Exception " + e.toString());
                        // Notifies the adapter even when parsing fails, so the list that was
                        // cleared above is drawn empty.
                        uniteAdapter.notifyDataSetChanged();
                    }
                }

                @Override public void failure(String error) {

                }
            });
        } catch (Exception e) {
            LogUtil.e("eventString 问答 Exception " + e.toString());
        }
    }

    /**
     * Loads the first page for the key taken from the arguments.
     */
    private void initData() {
        getData();
    }

    private void loadMore() {
        try {
            // getData catches its own exceptions, so this wrapper only forwards the call.
            getData();
        } catch (Exception e) {
        }
    }

    /**
     * Resets the list and page, then builds an image fetcher sized to two-thirds of the screen
     * with a memory cache of 25 percent. It wires the adapter, the layout and item clicks.
     */
    private void initAdapter() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        page = 1;
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 screen gives a target size of 720 by 1280.
        int screenWidth = dm.widthPixels * 2 / 3;
        int height = dm.heightPixels * 2 / 3;
        ImageCache.ImageCacheParams params = new ImageCache.ImageCacheParams(getContext());
        params.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), screenWidth, height);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(params);
        // The adapter is built over mList, and every later change to that list is followed by
        // notifyDataSetChanged.
        uniteAdapter = new UniteAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answerRecycler.setLayoutManager(layoutManager);
        answerRecycler.setAdapter(uniteAdapter);
        uniteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(int position) {
                // Reads the clicked row from mList and passes its id and title as the "id" and
                // "title" extras.
                String id = mList.get(position).getId();
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", mList.get(position).getTitle());
                getActivity().startActivity(intent);
            }

            @Override public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * Only onCreate calls this, and the presenter it returns is attached there.
     */
    @Override public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Of these callbacks only onQuestions acts: it appends the rows it receives and notifies the
     * adapter.
     */
    @Override public SearchView createView() {
        return new SearchView() {
            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(String error) {

            }

            @Override public void onDymanic(DymanicBean.DymanicData data) {

            }

            @Override public void onUser(UserBean.UserData data) {

            }

            @Override public void onQuestions(QuestionBean.QuestionSec data) {
                List<QuestionBean.Question> list = data.getList();
                if (list != null) {
                    mList.addAll(list);
                }
                uniteAdapter.notifyDataSetChanged();
            }

            @Override public void onSearchAll(SearchBean data) {

            }
        };
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings when the view is torn down.
        unbinder.unbind();
    }
}
