/*
 * Lists pet-knowledge entries in a two-column staggered grid and opens an entry's uri in
 * PetWebViewActivity on tap. Pages are requested through HomePresenter with a JSON body of "is",
 * "page" and "pagesize". Results come back in onPetKnowledge of the HomeView from createView and
 * are appended to mList, which the adapter shares. Pull-to-refresh is turned off, only load-more
 * moves paging forward, and onFailure steps the page back. onCreate must bind the views and build
 * the adapter before initListener sets the adapter's click listener.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.BreedAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.decoration.MMStaggeredGridLayoutManager;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.HomeView;
import com.pet.factory.ola.presenter.HomePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BreedActivity extends BaseActivity<HomeView, HomePresenter> {

    @BindView(R.id.breed_recycler)
    RecyclerView breedRecycler;
    @BindView(R.id.breed_refresh)
    SmartRefreshLayout breedRefresh;
    private BreedAdapter breedAdapter;
    private List<PetKnowledgeBean.PetKnowledge> mList = new ArrayList<>();
    /**
     * One-based page number sent with each request; pagesize stays at 20.
     */
    private int page = 1;
    private int pagesize = 20;
    private HomePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breed_activity);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        // Pull-to-refresh is off, so in practice only the load-more gesture reaches the listener.
        breedRefresh.setEnableRefresh(false);
        initAdapter();
        initData();
        initListener();
    }

    private void initListener() {
        breedRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moves to the next page before the request. onFailure rolls it back if the request
                // fails.
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Closes any refresh after 1500 ms without reloading data.
                breedRefresh.finishRefresh(1500);
            }
        });
        breedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(BreedActivity.this, PetWebViewActivity.class);
                // pos indexes mList, which the adapter also displays, so both stay in step as long
                // as notifyDataSetChanged follows each change.
                intent.putExtra("uri", mList.get(pos).getUri());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int pos) {

            }
        });
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            // The "is" flag is sent as the string "0", while page and pagesize go as numbers.
            jsonObject.put("is", "" + 0);
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            presenter.getPetKnowledge(jsonObject);
        } catch (Exception e) {
        }
    }

    private void loadMore() {
        try {
            // Schedules the footer to close after 1500 ms, before the request is even sent;
            // onPetKnowledge closes it again when data arrives.
            breedRefresh.finishLoadMore(1500);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("is", "" + 0);
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            presenter.getPetKnowledge(jsonObject);
        } catch (Exception e) {
        }
    }


    @Override
    public HomeView createView() {
        return new HomeView() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFailure(String data) {
                // Undoes the increment from onLoadMore without going below the first page.
                // Example: a request for page 3 fails, page drops to 2, and the next load-more
                // asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void allQuestion(QuestionBean questionBean) {

            }

            @Override
            public void onBannerImag(BannerBean bannerBean) {

            }

            @Override
            public void onPetKnowledge(PetKnowledgeBean bean) {
                // Relies on data and channel being present; a null list is skipped, but the
                // adapter is still refreshed and the footer closed.
                List<PetKnowledgeBean.PetKnowledge> list = bean.getData().getChannel().getList();
                LogUtil.e("breedactivity  knowledge " + list);
                if (list != null) {
                    mList.addAll(list);
                }
                breedAdapter.notifyDataSetChanged();
                breedRefresh.finishLoadMore();
            }
        };
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        breedAdapter = new BreedAdapter(this, mList);
        // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
        // spans to fill gaps.
        MMStaggeredGridLayoutManager manager = new MMStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        breedRecycler.setLayoutManager(manager);
        breedRecycler.setAdapter(breedAdapter);
    }
}
