/*
 * Shows one user's questions in a list, page by page. onCreate attaches the presenter to the
 * callback object from createView. onActivityCreated reads the user id, builds the adapter and
 * sends the first query, and each pull-up sends the next page. onSuccess appends results to mList,
 * the same list the adapter shows, so mList is the state shared by the callbacks, the adapter and
 * the result handler. A RESULT_OK reply from the detail screen removes the item at the index it
 * names.
 */
package com.pet.factory.ola.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.QuestionsAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.MyQuestionBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.AnswerView;
import com.pet.factory.ola.presenter.AnswerPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the questions asked by the user whose id comes in the "userid" argument, ten per page.
 * Paging is by pull-up only.
 */
public class QuestionsFragment extends BaseFragment<AnswerView, AnswerPresenter> {

    private RecyclerView questionRecycler;
    private SmartRefreshLayout smartRefresh;
    private ImageFetcher mImageFetcher;
    /**
     * Passed to QuestionsAdapter by reference, so every change to it must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private List<QuestionBean.Question> mList = new ArrayList<>();
    private QuestionsAdapter questionsAdapter;
    /**
     * Id of the user whose questions are listed. It is also compared with the stored "uuid" to
     * decide whether these are the viewer's own.
     */
    private String uuid;
    private AnswerPresenter presenter;
    private int pagesize = 10;
    private int page = 1;
    private static final int REQUEST_CODE = 113;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attach(createView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_questions_layout, container, false);
        questionRecycler = view.findViewById(R.id.question_recycler);
        smartRefresh = view.findViewById(R.id.smart_refresh);
        // Pull-down refresh is switched off, so the list only grows through load-more.
        smartRefresh.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Throws if the fragment was created without arguments or without "userid", so callers
        // must always supply it.
        uuid = getArguments().get("userid").toString();
        // The adapter must exist before the first query, because onSuccess calls
        // questionsAdapter.notifyDataSetChanged.
        initAdapter();
        initData();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after the first load, page is 1, so the first pull-up asks for page 2
                // with pagesize 10, and the next asks for page 3.
                page += 1;
                query(page);
                // Closes the load-more footer after 1500 ms, whether or not the response has
                // arrived.
                smartRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                smartRefresh.finishRefresh();
            }
        });
    }

    private void initData() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        page = 1;
        query(page);
    }

    /**
     * The parameter shadows the page field. The request body is {"userId": uuid, "page": page,
     * "pagesize": 10}; if building it throws, the error is printed and no request is sent.
     */
    private void query(int page) {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", uuid);
            object.put("page", page);
            object.put("pagesize", pagesize);
            presenter.getAllQuestion2(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        return new AnswerView() {
            @Override
            public void onSuccess(String result) {
                // The user's questions sit in data.userlist, as MyQuestionBean reads them.
                LogUtil.e("questions result : " + result);
                try {
                    // Items are appended, never replaced, so each page adds to what earlier pages
                    // loaded. Missing data or a missing userlist adds nothing, and a response that
                    // fails to parse is printed and leaves mList as it was.
                    MyQuestionBean bean = new Gson().fromJson(result, MyQuestionBean.class);
                    if (bean != null && bean.getData() != null && bean.getData().getUserlist() != null) {
                        mList.addAll(bean.getData().getUserlist());
                    }
                    questionsAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                LogUtil.e("questions error : " + error);
            }

            // Left empty: this screen uses only the raw result passed to onSuccess.
            @Override
            public void allQuestion(QuestionBean bean) {

            }
        };
    }

    private void initAdapter() {
        // Example: on a 1080 by 1920 display the two values are 720 and 1280, passed to
        // ImageFetcher as its second and third arguments.
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

        questionsAdapter = new QuestionsAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        questionRecycler.setLayoutManager(linearLayoutManager);
        questionRecycler.setAdapter(questionsAdapter);
        questionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("title", mList.get(position).getTitle());
                // True when the listed user is the one whose id is stored under "uuid" in
                // Preferences.
                intent.putExtra("isSelf", uuid.equals(Preferences.get().getString("uuid", "")));
                // The detail screen hands "index" back when the question is deleted.
                intent.putExtra("index", position);
                startActivityForResult(intent, REQUEST_CODE);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE && data != null) {
            // Example: deleting the third question sends back index 2, and mList.remove(2) drops
            // it; a reply without "index" yields -1, and nothing is removed. Load-more only
            // appends, so a position taken before a later page arrived still points to the same
            // item.
            int position = data.getIntExtra("index", -1);
            if (position >= 0) {
                mList.remove(position);
                questionsAdapter.notifyDataSetChanged();
            }
        }
    }
}
