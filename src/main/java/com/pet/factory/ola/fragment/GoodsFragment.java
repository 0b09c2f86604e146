/*
 * Shows a two-column grid of goods for the id given through setGoodsId. The first page loads when
 * LazyFragment calls lazyInitView, and a further page loads on each pull-up. Requests go through
 * HomePresenter, whose onSuccess callback appends the parsed goods to mList for the adapter and
 * then ends the load-more animation. page holds the last page requested, and mLoadingMore lets a
 * failed load-more step page back so the same page is requested again.
 */
package com.pet.factory.ola.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.GoodsAdapter;
import com.pet.factory.ola.base.LazyFragment;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.GoodsBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.HomeView;
import com.pet.factory.ola.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsFragment extends LazyFragment<HomeView, HomePresenter> {
    @BindView(R.id.goods_rv)
    RecyclerView goodsRv;
    @BindView(R.id.goods_refresh)
    SmartRefreshLayout goodsRefresh;

    private HomePresenter presenter;
    private GoodsAdapter goodsAdapter;
    Unbinder unbinder;

    private String mGoodsId = "";//商品id
    private int page = 1;
    private int pagesize = 10;
    /**
     * True only from a pull until its response, so a failed first-page request leaves page alone.
     */
    private boolean mLoadingMore = false;
    private List<GoodsBean.Goods> mList = new ArrayList<>();

    /**
     * No arguments are stored, so the goods id has to come through setGoodsId.
     */
    public static GoodsFragment getInstance(){
        GoodsFragment fragment = new GoodsFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attach(createView());
    }

    /**
     * Both request methods read this id, so it must be set before lazyInitView runs initData.
     */
    public void setGoodsId(String id){
        this.mGoodsId = id;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_goods;
    }

    @Override
    public void lazyInitView(View view, Bundle savedInstanceState) {
        // A visible tab loads inside super.onCreateView, before onCreateView binds.
        if (goodsRefresh == null) unbinder = ButterKnife.bind(this, view);
        // The adapter and grid are in place before initData, so the first response has something
        // to notify.
        goodsAdapter = new GoodsAdapter(getContext(), mList, null);
        goodsRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        goodsRv.setAdapter(goodsAdapter);
        initData();
        goodsRefresh.setEnableRefresh(false);
        goodsRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Example: after page 1, a pull asks for page 2; if that fails, onFailure returns
                // page to 1, so the next pull asks for 2 again.
                page++;
                mLoadingMore = true;
                loadMore();
            }
        });
    }

    private void initData() {
        if(!mList.isEmpty()){
            mList.clear();
        }
        presenter.queryGoodsList(mGoodsId,1,pagesize);
    }

    /**
     * Sends the current counter as is, so callers must advance page first.
     */
    public void loadMore(){
        presenter.queryGoodsList(mGoodsId,page,pagesize);
    }

    private void stopLoadMore(){
        // The flag is cleared before anything else, so only the failure of the pull that set it
        // rolls page back.
        mLoadingMore = false;
        if (goodsRefresh != null) goodsRefresh.finishLoadMore();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeView createView() {
        return new HomeView() {
            @Override
            public void onSuccess(String data) {
                jsonParse(data);
                stopLoadMore();
            }

            @Override
            public void onFailure(String error) {
                if (mLoadingMore) page--;
                stopLoadMore();
            }

            @Override
            public void onBannerImag(BannerBean list) {

            }

            @Override
            public void onPetKnowledge(PetKnowledgeBean knowledge) {

            }

            @Override
            public void allQuestion(QuestionBean bean) {

            }
        };
    }

    private void jsonParse(String data) {
        try {
            JSONObject object = new JSONObject(data);
            Gson gson = new Gson();
            // The raw text is checked for "goodsList" before the nested data is read; other
            // responses are ignored. Any exception from parsing or the chained getters is printed
            // and dropped, and mList stays as it was.
            if(data.contains("goodsList")) {
                List<GoodsBean.Goods> list = gson.fromJson(object.get("data").toString(), GoodsBean.GoodsData.class).getGoodsList().getList();
                if (list != null) {
                    mList.addAll(list);
                    goodsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // This bind covers the case where lazyInitView has not yet run; when it already bound, the
        // views are bound again and this newer Unbinder is kept.
        unbinder = ButterKnife.bind(this,view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
