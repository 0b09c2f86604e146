/*
 * Shows a paged list of users fetched through MessagePresenter, with a follow toggle on each row.
 * onCreate binds views, attaches the presenter to the anonymous MessageView, reads the stored uuid
 * and requests the first page. Every reply lands in onSuccess, which appends users to mList, the
 * list UserAdapter also reads, and shows or hides the empty-state panel. Pull-to-refresh clears
 * the list and reloads from page 1; pull-up raises page and appends the next page. Follow toggles
 * send the current user's uuid and the row user's id to BaseModel, which only logs the outcome.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.UserAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnAttentionListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.mvpview.MessageView;
import com.pet.factory.ola.presenter.MessagePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class FollowigActivity extends BaseActivity<MessageView, MessagePresenter> {

    @BindView(R.id.fans_recycler)
    RecyclerView fansRecycler;
    @BindView(R.id.fans_refresh)
    SmartRefreshLayout fansRefresh;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;


    private UserAdapter userAdapter;
    private MessagePresenter presenter;
    private String uuid;


    /**
     * UserAdapter receives this same list object, so every add or clear here must be followed by
     * notifyDataSetChanged.
     */
    private List<UserBean.User> mList = new ArrayList<>();
    /**
     * Page number last requested by load-more; initData itself always asks for page 1.
     */
    private int page = 1;
    private int pagesize = 10;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_add_message);

        ButterKnife.bind(this);

        presenter = createPresenter();
        presenter.attach(createView());

        uuid = Preferences.get().getString("uuid", "");

        initAdapter();
        initData();


    }

    /**
     * 刷新或首次进入加载
     */
    private void initData() {
        // Reloads as many rows as are shown now, all from page 1. With 20 rows after two pages, it
        // asks for page 1 with pagesize 20; an empty list falls back to pagesize 10.
        int size = mList.size();
        if (!mList.isEmpty()) {
            // Cleared before the request because onSuccess appends, so keeping old rows would
            // duplicate them.
            mList.clear();
            userAdapter.notifyDataSetChanged();
        } else {
            size = pagesize;
        }
        Map<String, String> param = new HashMap<>();
        param.put("userId", uuid);
        param.put("page", "1");
        param.put("pagesize", size + "");
        // The "is" parameter is sent as "0" in both requests.
        param.put("is", "0");
        presenter.selectFansOrFollowig(param);

    }

    private void loadMore() {
        Map<String, String> param = new HashMap<>();
        param.put("userId", uuid);
        param.put("page", page + "");
        param.put("pagesize", pagesize + "");
        param.put("is", "0");
        presenter.selectFansOrFollowig(param);
    }

    public void initAdapter() {
        userAdapter = new UserAdapter(this, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fansRecycler.setLayoutManager(layoutManager);
        fansRecycler.setAdapter(userAdapter);
        userAdapter.setOnAttentionListener(new OnAttentionListener() {
            @Override
            public void onAttention(int postion, boolean attention) {
                if (attention) {
                    addAttention(postion);
                } else {
                    cancelAttention(postion);
                }

            }
        });

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {

            }

            @Override
            public void onLongItemClick(int postion) {

            }
        });

        fansRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised first, so loadMore asks for the page after the last one fetched.
                page++;
                loadMore();
                // Closes the spinner after 1500 ms whatever the reply, since the spinner is not
                // tied to onSuccess or onFailure.
                fansRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initData();
                fansRefresh.finishRefresh(1500);
            }
        });
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public MessageView createView() {
        return new MessageView() {
            @Override
            public void onSuccess(String message) {
                try {
                    // Expects data.userMessagePageInfo in the reply; a missing key or malformed
                    // JSON throws and lands in the catch, which shows the error panel.
                    JSONObject jsonObject = new JSONObject(message).getJSONObject("data").getJSONObject("userMessagePageInfo");

                    UserBean.UserData userData = new Gson().fromJson(jsonObject.toString(), UserBean.UserData.class);
                    List<UserBean.User> mUserList = userData.getList();
                    // A null list counts as an empty page and leaves the current rows in place.
                    if (mUserList != null) {
                        mList.addAll(mUserList);
                    }
                    userAdapter.notifyDataSetChanged();
                    // The panel follows the whole list, not the latest page, so an empty later
                    // page keeps earlier rows visible.
                    if (!mList.isEmpty()) {
                        noMessagePice.setVisibility(View.GONE);
                    } else {
                        noMessagePice.setVisibility(View.VISIBLE);
                        errorMsgTv.setText("暂无数据");
                        iconImg.setImageResource(R.mipmap.icon_no_message);
                    }


                } catch (Exception e) {
                    noMessagePice.setVisibility(View.VISIBLE);
                    errorMsgTv.setText("数据异常");
                    iconImg.setImageResource(R.mipmap.icon_no_message);
                }
            }

            // Transport failures show the same panel as a parse error, and rows already in mList
            // are kept.
            @Override
            public void onFailure(String message) {
                noMessagePice.setVisibility(View.VISIBLE);
                errorMsgTv.setText("数据异常");
                iconImg.setImageResource(R.mipmap.icon_no_message);
            }
        };
    }


    /**
     * userAid is the signed-in uuid and userBid the id of the row's user. Any exception, including
     * an index outside mList, ends the method without a request or a log line.
     */
    private void addAttention(int postion) {
        try {
            JSONObject json = new JSONObject();
            json.put("userAid", Preferences.get().getString("uuid", ""));
            json.put("userBid", mList.get(postion).getId());
            BaseModel baseModel = new BaseModel();
            baseModel.addAttention(json, new OnHttpListener<String>() {
                @Override
                public void success(String msg) {
                    LogUtil.e("添加关注：" + msg);

                }

                @Override
                public void failure(String error) {
                    LogUtil.e("添加关注 error：" + error);

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same request body as addAttention, sent to cancelAttention instead.
     */
    private void cancelAttention(int postion) {
        try {
            JSONObject json = new JSONObject();
            json.put("userAid", Preferences.get().getString("uuid", ""));
            json.put("userBid", mList.get(postion).getId());
            BaseModel baseModel = new BaseModel();
            baseModel.cancelAttention(json, new OnHttpListener<String>() {
                @Override
                public void success(String msg) {
                    LogUtil.e("取消关注：" + msg);

                }

                @Override
                public void failure(String error) {
                    LogUtil.e("取消关注 error ："+error);

                }
            });
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
