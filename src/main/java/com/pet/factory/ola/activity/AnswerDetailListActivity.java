/*
 * Shows the answers to one question as a vertical list, fetching them one at a time from the
 * presenter and revealing them two at a time. Each server response is parsed in the AnswerView
 * returned by createView. Its answers go into mCacheList, and up to two of them move into mList,
 * which backs the adapter. Load-more either copies the next pair from the cache or, when the cache
 * is near its end, asks the presenter again with the current page. onCreate must read the intent
 * extras and attach the presenter before initData sends the first request.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.AnswerDetailListAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.CommentModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerDetailListActivity extends BaseActivity<AnswerView,AnswerPresenter> {

    /**
     * Answer id from the intent extra "id", sent as "answerId" with every detail request made
     * here.
     */
    private String answerId;
    private String questionId;
    /**
     * Read from the preferences key "uuid", empty when absent, and sent as "userId".
     */
    private String userid;
    private String questionTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Page counter: initData lowers it and clamps it to 1, loadMore raises it while serving from
     * the cache, and onSuccess raises it after each response that carries page info.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Items on screen; the adapter holds this same list, so each change here needs
     * notifyDataSetChanged before it shows.
     */
    private List<AnswerBean.PetAnswerVo> mList = new ArrayList<>(2);
    /**
     * Every answer received so far, in arrival order; mList is filled from slices of it.
     */
    private List<AnswerBean.PetAnswerVo> mCacheList = new ArrayList<>();
    private AnswerBean.PetAnswerVo mPetAnswerVo;
    private AnswerDetailListAdapter answerDetailListAdapter;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private AnswerPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer_detail_list);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        userid = Preferences.get().getString("uuid", "");
        Intent intent = getIntent();
        answerId = intent.getStringExtra("id");
        questionId = intent.getStringExtra("questionId");
        questionTitle = intent.getStringExtra("title");
        initAdapter();
        initData();
    }


    /**
     * Also runs on each pull-to-refresh, building a new adapter over the same mList, so the shown
     * items stay and the listener is set again.
     */
    public void initAdapter() {
        answerDetailListAdapter = new AnswerDetailListAdapter(this, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(answerDetailListAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                 loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initAdapter();
                refreshLayout.finishRefresh();
            }
        });
    }

    private void initData() {
        try {
            // From the start value of 1 this gives 0, so the first branch runs, resets page to 1
            // and asks for the first answer.
            page--;
            LogUtil.e("数据页 page ："+page);
            if (page <= 1) {
                page = 1;
                Map<String, String> params = new HashMap<>();
                params.put("userId", userid);
                params.put("id", questionId);
                params.put("answerId", answerId);
                params.put("page", page + "");
                // Each request asks for a single record.
                params.put("pagesize", "1");
                presenter.queryAnswerDetailList(params);
            } else if(page < mCacheList.size()){
                List<AnswerBean.PetAnswerVo> list = mCacheList.subList(page - 1, page + 1);
                mList.addAll(list);
                answerDetailListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    private void loadMore(){
        // Serves from the cache while more than two items lie beyond page. Example: cache size 5,
        // page 2: 3 < 4, so page becomes 3 and positions 2 and 3 are appended.
        if(page+1<mCacheList.size()-1){
            page = page +1;
            List<AnswerBean.PetAnswerVo> petAnswerVoPageInfo = mCacheList.subList(page - 1, page + 1);
            mList.addAll(petAnswerVoPageInfo);
            answerDetailListAdapter.notifyDataSetChanged();
            smartRefresh.finishLoadMore();
        }else{
            // Otherwise fetches from the server with page unchanged; onSuccess appends the result
            // and closes the load-more footer.
            Map<String, String> params = new HashMap<>();
            params.put("userId", userid);
            params.put("id", questionId);
            params.put("answerId", answerId);
            params.put("page", page + "");
            params.put("pagesize", "1");
            presenter.queryAnswerDetailList(params);
        }
    }
    private void initCommentTatol(){
        new CommentModel().getComment(1,2,answerId,new OnHttpListener<CommentBean>(){
            @Override
            public void success(CommentBean commentBean) {
                commentBean.getData().getList().getList();
                commentBean.getData().getList().getTotal();
            }

            @Override
            public void failure(String error) {

            }
        });
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        return new AnswerView() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Answers sit under the top-level "data" object; a missing key or malformed
                    // JSON ends in the JSONException handler.
                    JSONObject jsonObject = new JSONObject(data).getJSONObject("data");
                    Gson gson = new Gson();
                    // The single answer goes into the cache only; it reaches the screen when the
                    // page-info branch below moves it into mList.
                    if (jsonObject.has("petAnswerVo")) {
                        AnswerBean.PetAnswerVo petAnswerVo = gson.fromJson(jsonObject.get("petAnswerVo").toString(),AnswerBean.PetAnswerVo.class);
                        mPetAnswerVo = petAnswerVo;
                        mCacheList.add(mPetAnswerVo);
                        petAnswerVo.getCommentVoPageInfo().getList();
                    }
                    if (jsonObject.has("petAnswerVoPageInfo")) {
                        AnswerBean.PetAnswerVoPageInfo petAnswerVoPageInfo = gson.fromJson(jsonObject.get("petAnswerVoPageInfo").toString(),AnswerBean.PetAnswerVoPageInfo.class);
                        List<AnswerBean.PetAnswerVo> petAnswerVoList = petAnswerVoPageInfo.getList();
                        if(petAnswerVoList!=null){
                            mCacheList.addAll(petAnswerVoList);
                        }
                        LogUtil.e("回答详情列表缓存数据长度：" + mCacheList.size());
                        // Appends up to two cached items following those already shown; fewer when
                        // the cache holds fewer.
                        int from = Math.min(mList.size(), mCacheList.size());
                        // Example: mList has 2 items and the cache has 3, so from is 2 and only
                        // position 2 is added. Taking the minimum for from keeps subList in range
                        // when mList is longer than the cache.
                        List<AnswerBean.PetAnswerVo> petAnswerVoPageInfoData = mCacheList.subList(from, Math.min(from + 2, mCacheList.size()));
                        mList.addAll(petAnswerVoPageInfoData);
                        LogUtil.e("回答详情列表数据长度：" + mList.size());
                        answerDetailListAdapter.notifyDataSetChanged();
                        // Advanced only when page info arrived, so a response holding just
                        // petAnswerVo leaves page as it was.
                        page++;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("回答详情列异常：" + e.toString());
                } finally {
                    // Runs whether parsing succeeds or fails, so the load-more footer stops in
                    // both cases.
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void allQuestion(QuestionBean questionBean) {

            }

            @Override
            public void onFailure(String data) {
                // A failed request only stops the footer; page and both lists stay as they were.
                smartRefresh.finishLoadMore();
            }
        };
    }
}
