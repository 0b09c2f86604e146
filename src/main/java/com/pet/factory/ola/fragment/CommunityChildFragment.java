/*
 * Shows the posts of one community channel in a RecyclerView, fetched page by page through
 * CommunityChildPresenter. onCreateView binds the views. onActivityCreated then attaches the
 * presenter, reads the channel id and tab position from the arguments, builds the adapter, sends
 * the first-page request and wires pull-to-refresh and load-more. Every request is a JSON body
 * passed to presenter.getTopic, and every answer lands in the oneTopic callback built by
 * createView. That callback appends to mList, refreshes the adapter and shows or hides the
 * empty-state panel. Requests that start over (initData, refresh) clear mList before sending,
 * while loadMore only adds.
 */
package com.pet.factory.ola.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.ImgUtils.MyDividerDecoration;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.DymanicDetailActivity;
import com.pet.factory.ola.adapter.CommunityChildAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.StandardBean;
import com.pet.factory.ola.mvpview.CommunityChildView;
import com.pet.factory.ola.presenter.CommunityChildPresenter;
import com.pet.factory.ola.utils.JsonUtil;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityChildFragment extends BaseFragment<CommunityChildView, CommunityChildPresenter> {

    @BindView(R.id.community_child_recycler)
    RecyclerView communityChildRecycler;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;
    /**
     * Channel id sent as "channelId" in every request; restored from the arguments in
     * onActivityCreated.
     */
    String id;
    /**
     * Index of this tab in the parent pager; initAdapter uses a two-column grid when it is 0 or 1
     * and a single-column list from 2 upward.
     */
    int position;
    Unbinder unbinder;
    CommunityChildPresenter presenter;
    private CommunityChildAdapter communityChildAdapter;
    /**
     * Backing list handed to the adapter at construction; the code only changes it in place
     * (clear, addAll) and then calls notifyDataSetChanged, and item clicks index into it.
     */
    private List<StandardBean.Standard> mList = new ArrayList<>();
    /**
     * Page counter for load-more: initData sets it to 1 and onLoadMore increments it before each
     * request, so the first load-more asks for page 2; refresh sends page 1 without touching it.
     */
    private int page = 1;
    private int pagesize = 20;
    /**
     * Re-read from Preferences before each request, defaulting to an empty string when no value is
     * stored.
     */
    private String uuid;
    private ImageFetcher mImageFetcher;
    /**
     * Opens DymanicDetailActivity for the tapped post; itemPosition is read against mList, the
     * same list the adapter displays.
     */
    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int itemPosition) {
            Intent intent = new Intent(getContext(), DymanicDetailActivity.class);
            // 动态所属的话题id
            intent.putExtra("topicId", mList.get(itemPosition).getChannelId());
            // 动态id
            intent.putExtra("id", mList.get(itemPosition).getId());
            getActivity().startActivity(intent);
            // The same animation resource is used for both the entering and the exiting
            // transition.
            getActivity().overridePendingTransition(R.anim.anim_no, R.anim.anim_no);
        }
        @Override
        public void onLongItemClick(int itemPosition) {

        }
    };

    public CommunityChildFragment() {

    }

    /**
     * id and position are also kept in the arguments, so a copy that the system makes through the
     * empty constructor gets them back in onActivityCreated.
     */
    @SuppressLint("ValidFragment")
    public CommunityChildFragment(String id, int position) {
        this.id = id;
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    /**
     * Builds the first-page request for this channel. The list is cleared before the call because
     * oneTopic appends whatever arrives, and load more starts again after the first page.
     */
    private void initData() {
        try {
            // Resetting here keeps load-more in step after a fresh first page: the next onLoadMore
            // asks for page 2.
            page = 1;
            uuid = Preferences.get().getString("uuid", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", id);
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("userId", uuid);
            jsonObject.put("is", "1");
            if (!mList.isEmpty()) {
                mList.clear();
            }
            presenter.getTopic(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_child_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter must be attached before initData, because initData sends the first request
        // straight away.
        presenter = createPresenter();
        presenter.attach(createView());
        id = getArguments().getString("id");
        position = getArguments().getInt("position");
        // The adapter is built before initData because oneTopic calls
        // communityChildAdapter.notifyDataSetChanged when the answer arrives.
        initAdapter();
        initData();
        initListener();
        // Set after initAdapter, because the adapter does not exist before that call.
        communityChildAdapter.setOnItemClickListener(onItemClickListener);

    }

    private void initAdapter() {
        // Image target size is two thirds of the screen in each direction: on a 1080×1920 screen
        // this gives 720×1280, which is passed to the ImageFetcher.
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int screenHeight = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        LogUtil.e("屏幕宽度：" + mImageThumbSize + "  " + screenHeight);

        // Set up ImageFetcher, handles bitmap loading, processing, and caching
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, screenHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        // Tabs 0 and 1 use a two-column staggered grid with a divider decoration. Tabs 2 and
        // higher use a vertical linear list. The number passed to the adapter (2 or 1) matches the
        // column count.
        if (position > 1) {
            communityChildAdapter = new CommunityChildAdapter(getContext(), mList, 1, mImageFetcher);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            communityChildRecycler.setLayoutManager(linearLayoutManager);
        } else {
            //StaggeredGridLayoutManager瀑布流
            communityChildAdapter = new CommunityChildAdapter(getContext(), mList, 2, mImageFetcher);
            communityChildRecycler.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            communityChildRecycler.addItemDecoration(new MyDividerDecoration());
        }
        communityChildRecycler.setAdapter(communityChildAdapter);
    }

    private void initListener() {
        // Both callbacks close their spinner after 1500 ms, independent of when the presenter
        // delivers the answer.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page++;
                loadMore();
                smartRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新页面，下拉
                refresh();
                smartRefresh.finishRefresh(1500);
            }
        });
    }

    private void refresh() {
        //下拉刷新，重新加载已显示的数量，列表为空时加载20条
        try {
            // Reloads as many items as are on screen plus one: with 37 items shown it asks page 1
            // with pagesize 38, and with an empty list it asks for 20. This local shadows the
            // field, so load-more keeps using 20.
            int pagesize = mList.size() + 1;
            if (!mList.isEmpty()) {
                // Clearing and notifying before the request removes the old items right away,
                // because oneTopic only appends.
                mList.clear();
                communityChildAdapter.notifyDataSetChanged();
            } else {
                pagesize = 20;
            }
            uuid = Preferences.get().getString("uuid", "");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channelId", id);
            jsonObject.put("page", 1);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("userId", uuid);
            jsonObject.put("is", "1");
            presenter.getTopic(jsonObject);
        } catch (Exception e) {

        }
    }

    private void loadMore() {
        try {
            uuid = Preferences.get().getString("uuid", "");
            JSONObject jsonObject = new JSONObject();
            // Uses the page already incremented by onLoadMore and the fixed field pagesize, for
            // example page 3 with pagesize 20 after two load-mores. oneTopic appends the result
            // after the items already shown.
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("userId", uuid);
            jsonObject.put("channelId", id);
            jsonObject.put("is", "1");
            presenter.getTopic(jsonObject);
        } catch (Exception e) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; the binding throws IllegalStateException if unbind runs a second
        // time.
        unbinder.unbind();
    }

    @Override
    public CommunityChildPresenter createPresenter() {
        return new CommunityChildPresenter();
    }

    @Override
    public CommunityChildView createView() {
        // Callbacks the presenter uses to deliver results. oneTopic carries the parsed post list,
        // onSuccess only logs the raw text, and onFailure shows the error panel.
        return new CommunityChildView() {
            @Override
            public void oneTopic(StandardBean standardBean) {
                // Reads the posts from data.list.list of the bean; a null innermost list adds
                // nothing, but the adapter and placeholder are still updated.
                List<StandardBean.Standard> list = standardBean.getData().getList().getList();
                LogUtil.e("宠物动态列表信息：" + new Gson().toJson(standardBean));
                if (null != list) {
                    mList.addAll(list);
                }
                communityChildAdapter.notifyDataSetChanged();
                // The placeholder reflects the whole merged list, so an empty load-more page does
                // not hide posts already shown.
                if (!mList.isEmpty()) {
                    noMessagePice.setVisibility(View.GONE);
                } else {
                    noMessagePice.setVisibility(View.VISIBLE);
                    errorMsgTv.setText("暂无数据");
                    iconImg.setImageResource(R.mipmap.icon_no_message);
                }
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.e("动态：" + s);
            }

            @Override
            public void onFailure(String s) {
                // Shows the error panel without clearing mList, so posts loaded earlier stay in
                // the adapter.
                noMessagePice.setVisibility(View.VISIBLE);
                errorMsgTv.setText("数据异常");
                iconImg.setImageResource(R.mipmap.icon_no_message);

            }
        };
    }


    /**
     * Walks data → list → list of a raw JSON string with JsonUtil.get and then notifies the
     * adapter; mList is not modified here.
     */
    private void jsonParse(String data) {
        try {
            JSONObject jsonObject = (JSONObject) JsonUtil.get(new JSONObject(data), "data");
            JSONObject jsonObject1 = (JSONObject) JsonUtil.get(jsonObject, "list");
            JSONArray jsonArray = (JSONArray) JsonUtil.get(jsonObject1, "list");

            communityChildAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
