/*
 * Shows one user's answers as a vertical list that grows a page at a time. The user id is read
 * from the fragment arguments once the activity exists. initData, loadMore and refresh each build
 * a query map for AnswerPresenter.queryMyAnswer, and the anonymous AnswerView attached in onCreate
 * appends whatever "userlist" holds to mList, which AnswerAdapter reads by reference. Tapping a
 * row opens AnswerDetailActivity for a result, and an "index" sent back removes that row locally.
 * The page field is the paging state that the load-more listener, refresh and initData all read or
 * write.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerFragment extends BaseFragment<AnswerView, AnswerPresenter> {

    @BindView(R.id.answer_recycler)
    RecyclerView answerRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Set in onCreateView and released in onDestroyView, so the two bound views are usable only
     * between those calls.
     */
    Unbinder unbinder;
    private ImageFetcher mImageFetcher;
    /**
     * Handed to AnswerAdapter and only changed in place, never replaced, so the adapter sees each
     * add, clear and remove once notifyDataSetChanged runs.
     */
    private List<AnswerBean.Answer> mList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    private String uuid;
    private AnswerPresenter presenter;
    private int pagesize = 10;
    /**
     * One-based number of the page last requested; load more raises it before sending.
     */
    private int page = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaching here, before any view exists, puts the callback in place before initData sends
        // the first query from onActivityCreated.
        presenter = createPresenter();
        presenter.attach(createView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The pull-to-refresh gesture is switched off, leaving load more as the gesture the
        // listener below answers.
        smartRefresh.setEnableRefresh(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The arguments must carry a non-null "userid", or toString fails here. initAdapter has to
        // run before initData because onSuccess calls notifyDataSetChanged on answerAdapter.
        uuid = getArguments().get("userid").toString();
        initAdapter();
        initData();


        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page goes up before the request, so the first load more asks for page 2; the
                // indicator is told to finish after 1500 ms whether or not a reply has come.
                page += 1;
                loadMore();
                smartRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                smartRefresh.finishRefresh(1500);
            }
        });
    }

    private void initData() {
        try {
            if (!mList.isEmpty()) {
                mList.clear();
            }
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            // The first load always asks for page 1 and resets the page field to match.
            page = 1;
            map.put("page", "1");
            map.put("pagesize", pagesize + "");
            presenter.queryMyAnswer(map);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refresh() {
        try {
            // Re-requests all shown rows as one page: with 12 rows loaded it asks for 13 rows at
            // the current page value, and with none it falls back to pagesize, 10. Clearing first
            // makes the append in onSuccess act as a replace.
            int pgsp = mList.size() + 1;
            if (!mList.isEmpty()) {
                mList.clear();
            } else {
                pgsp = pagesize;
            }
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("page", page + "");
            map.put("pagesize", pgsp + "");
            presenter.queryMyAnswer(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadMore() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("userId", uuid);
            map.put("page", page + "");
            map.put("pagesize", pagesize + "");
            presenter.queryMyAnswer(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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
        return new AnswerView() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("answer result : " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    Gson gson = new Gson();
                    // A reply without "userlist" still notifies the adapter with the list
                    // unchanged, and a null list inside it adds nothing.
                    if (data.has("userlist")) {
                        AnswerBean.PetAnswer answerData = gson.fromJson(data.get("userlist").toString(), AnswerBean.PetAnswer.class);
                        List<AnswerBean.Answer> lists = answerData.getList();
                        if (lists != null) {
                            mList.addAll(lists);
                        }
                    }
                    answerAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String error) {
                // Failures are only logged; page keeps the value load more gave it.
                LogUtil.e("answer error : " + error);
            }

            @Override
            public void allQuestion(QuestionBean bean) {

            }
        };
    }

    private void initAdapter() {
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // The fetcher is sized at two thirds of the screen: on a 1080 by 1920 display the width
        // gives 720 and the height gives 1280. The cache params get 0.25 as their memory-cache
        // share.
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        answerAdapter = new AnswerAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answerRecycler.setLayoutManager(linearLayoutManager);
        answerRecycler.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
                // position indexes mList directly, so it must still match the adapter row; it goes
                // out as "index" so onActivityResult can remove the same row.
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("questionId", mList.get(position).getQuestionId());
                intent.putExtra("title", mList.get(position).getTitle());
                intent.putExtra("isSelf", true);
                intent.putExtra("index",position);
                startActivityForResult(intent,REQUEST_CODE);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    private static final int REQUEST_CODE = 112;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUEST_CODE whose "index" extra is 0 or more removes a row; -1 is
        // the fallback when the extra is absent.
        if (resultCode != Activity.RESULT_OK)return;
        if (requestCode==REQUEST_CODE){
            if (data!=null){
                int position = data.getIntExtra("index",-1);
                if (position>=0) {
                    mList.remove(position);
                    answerAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
