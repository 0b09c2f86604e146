/*
 * Shows one user's posts in a two-column staggered grid. onCreate restores openedId and attaches a
 * DymanicPresenter. onActivityCreated reads "userid", turns off both refresh gestures, builds the
 * adapter and requests the posts with selectMyDymanic. onDymanic appends the received posts to
 * mList. Tapping a post records its id and opens DymanicDetailActivity for a result; an OK reply
 * with an index removes that post from the grid.
 */
package com.pet.factory.ola.fragment;

import android.app.Activity;
import android.content.Context;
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

import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.ImgUtils.MyDividerDecoration;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.DymanicDetailActivity;
import com.pet.factory.ola.adapter.DynamicAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.mvpview.DymanicView;
import com.pet.factory.ola.presenter.DymanicPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragment extends BaseFragment<DymanicView, DymanicPresenter> {


    @BindView(R.id.dynamic_recycler)
    RecyclerView dynamicRecycler;

    @BindView(R.id.dynamic_refresh)
    SmartRefreshLayout dynamicRefresh;

    Unbinder unbinder;

    private DynamicAdapter dynamicAdapter;
    private List<DymanicBean.PetRelease> mList = new ArrayList<>();
    private int page = 0;
    private int pagesize = 20;
    private ImageFetcher mImageFetcher;

    private DymanicPresenter presenter;
    /**
     * Links a tap to the later onActivityResult and is saved in the instance state, so it survives
     * if the fragment is recreated while the detail screen is open.
     */
    private String openedId;
    private boolean visible = true;
    private int distance;
    String uuid;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            openedId = savedInstanceState.getString("openedId");
        }
        presenter = createPresenter();
        presenter.attach(createView());
        LogUtil.e("DynamicFragment oncreate");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LogUtil.e("DynamicFragment onAttach");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_personal_dynamic_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        LogUtil.e("DynamicFragment onCreateView");
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle arguments = getArguments();
        // Throws if "userid" is missing; any value type is accepted and turned into a string.
        uuid = arguments.get("userid").toString();
        LogUtil.e("DynamicFragment onActivityCreated");


        // With both gestures off, the whole list comes from the single request in initData.
        dynamicRefresh.setEnableRefresh(false);
        dynamicRefresh.setEnableLoadMore(false);
        // The adapter is built before initData so it exists when onDymanic notifies it.
        initAdapter();
        initListener();
        initData();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("openedId", openedId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public DymanicPresenter createPresenter() {
        return new DymanicPresenter();
    }


    @Override
    public DymanicView createView() {
        return new DymanicView<DymanicBean>() {
            @Override
            public void onDymanic(DymanicBean dymanicBean) {
                List<DymanicBean.PetRelease> petReleaseVolist = dymanicBean.getData().getPetReleaseVolist();
                // A null list is skipped, leaving existing rows and the grid as they are.
                if (petReleaseVolist != null) {
                    mList.addAll(petReleaseVolist);
                    dynamicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onSuccess(String msg) {

            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }

    private void initListener() {
        dynamicRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                dynamicRefresh.finishRefresh();

            }
        });
    }


    private void initData() {
        LogUtil.e("DynamicFragment initData");
        // Clearing first keeps rows from being duplicated when the view is rebuilt and the posts
        // are requested again.
        if (!mList.isEmpty())
            mList.clear();
        presenter.selectMyDymanic(uuid);
    }


    private void loadMore() {
        try {
            dynamicRefresh.finishLoadMore();
        } catch (Exception e) {
        }
    }

    private void initAdapter() {
        // Thumbnails are limited to two thirds of the screen size, as in the answer list.
        int imageThumbWidth = (getActivity().getResources().getDisplayMetrics().widthPixels) * 2 / 3;
        int imageThumbHeight = (getActivity().getResources().getDisplayMetrics().heightPixels) * 2 / 3;

        ImageCache.ImageCacheParams cacheParams =
                new ImageCache.ImageCacheParams(getContext());

        cacheParams.setMemCacheSizePercent(0.25f);

        mImageFetcher = new ImageFetcher(getContext(), imageThumbWidth, imageThumbHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);


        dynamicAdapter = new DynamicAdapter(getContext(), mList, mImageFetcher);
        // Two columns, with items stacked vertically in each column.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        dynamicRecycler.setLayoutManager(manager);

        dynamicRecycler.addItemDecoration(new MyDividerDecoration());
        dynamicRecycler.setAdapter(dynamicAdapter);
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DymanicDetailActivity.class);
                intent.putExtra("topicId", mList.get(position).getChannelId());
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("isSelf", true);
                intent.putExtra("index", position);
                // Stored as a string so it can be compared with String.valueOf(getId()) when the
                // result comes back.
                openedId = String.valueOf(mList.get(position).getId());
                // Request code 111 is the only one onActivityResult acts on.
                startActivityForResult(intent, 111);
            }

            @Override
            public void onLongItemClick(int position) {
            }
        });

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the grid untouched.
        if(resultCode != Activity.RESULT_OK) {
            return;
        }
        if(requestCode == 111 && data != null) {
            // -1 means no index was returned. Otherwise the row of the opened post is looked up by
            // its id and removed, if it is still in mList.
            int index = data.getIntExtra("index", -1);
            if(index >= 0) {
                for (int i = 0; i < mList.size(); i++) {
                    if (String.valueOf(mList.get(i).getId()).equals(openedId)) {
                        mList.remove(i);
                        dynamicAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }
}
