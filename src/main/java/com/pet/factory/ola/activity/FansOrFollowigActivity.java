/*
 * Shows either the users the current user follows or their fans, chosen by the "is" intent extra.
 * A value of "0" sets the title to 关注 and any other value to 粉丝, and the same value is sent with
 * every request. Requests go through MessagePresenter.selectFansOrFollowig with a map of userId,
 * page, pagesize and is; initData reloads from page 1 and loadMore fetches the current page.
 * Results reach the anonymous MessageView from createView and are appended to mList, which
 * UserAdapter displays; they also toggle the empty-state panel. page and loadingMore are shared
 * between the refresh listeners and those callbacks, so a failed load-more can step page back.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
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

public class FansOrFollowigActivity extends BaseActivity<MessageView,MessagePresenter> {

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
    @BindView(R.id.title_tv)
    TextView titleTv;
    private List<UserBean.User> mList=new ArrayList<>();
    private UserAdapter userAdapter;
    private MessagePresenter presenter;
    /**
     * is comes from the intent and is reused unchanged in every request map; uuid is the stored
     * user id, empty when none is saved.
     */
    private String uuid,is;
    private int page=1,pagesize=10;
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_add_message);
        ButterKnife.bind(this);
        presenter=createPresenter();
        presenter.attach(createView());

        uuid= Preferences.get().getString("uuid","");
        // Read before initData, which puts it into the first request, and before the title check
        // below, which calls equals on it.
        is=getIntent().getStringExtra("is");

        // Must run before initData, so that userAdapter and the listeners exist when the response
        // callbacks use them.
        initAdapter();

        initData();

        if (is.equals("0")){
            titleTv.setText("关注");
        }else {
            titleTv.setText("粉丝");
        }

    }

    /**
     * Reloads from page 1 with enough rows to cover what is shown: 30 loaded items are cleared and
     * one request asks for page 1 with pagesize 30, while an empty list asks for 10. It serves
     * both the first load and pull-to-refresh, and it leaves page untouched.
     */
    private void initData(){
        int size=mList.size();
        if (!mList.isEmpty()){
            mList.clear();
            userAdapter.notifyDataSetChanged();
        }else {
            size=pagesize;
        }
        // Cleared so that a failed reload does not roll page back.
        loadingMore=false;
        Map<String,String> maps=new HashMap<>();
        maps.put("userId",uuid);
        maps.put("page","1");
        // Map values are strings, so the number is concatenated onto an empty string.
        maps.put("pagesize",""+size);
        maps.put("is",is);

        presenter.selectFansOrFollowig(maps);
    }

    /**
     * Requests the current page value; onLoadMore increments page before calling this, and a
     * failed load-more steps it back.
     */
    private void loadMore(){
        Map<String,String> maps=new HashMap<>();
        maps.put("userId",uuid);
        maps.put("page",""+page);
        maps.put("pagesize",""+pagesize);
        maps.put("is",is);

        presenter.selectFansOrFollowig(maps);
    }

    /**
     * Vertical list over mList plus the follow, item-click and refresh/load-more listeners;
     * onCreate calls it once.
     */
    public void initAdapter(){
        userAdapter=new UserAdapter(this,mList);
        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fansRecycler.setLayoutManager(manager);
        fansRecycler.setAdapter(userAdapter);

        userAdapter.setOnAttentionListener(new OnAttentionListener() {
            @Override
            public void onAttention(int position, boolean isAdd) {
                if (isAdd){//添加关注
                    addAttention(position);
                }else {
                    cancelAttention(position);
                }
            }
        });

        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Unlike FansAddMessageActivity, the id passed here as "userid" comes from
                // getUserId(), the same id the follow requests below send as userBid.
                Intent intent=new Intent(FansOrFollowigActivity.this,OtherUserDetail.class);
                String userId=mList.get(position).getUserId();
                boolean isFlag=mList.get(position).isFlag();
                intent.putExtra("userid",userId);
                intent.putExtra("isFlag",isFlag);

                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {
            }
        });

        fansRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments first, then loadMore sends the new value, so page 1 becomes 2 and
                // page 2 is requested.
                page=page+1;
                loadingMore=true;
                loadMore();
                // Hides the load-more indicator after 1500 ms, regardless of the response.
                fansRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh delegates to initData, which clears mList before asking for page 1
                // again.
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
            public void onSuccess(String string) {
                try {
                    JSONObject jsonObject=new JSONObject(string);
                    // Here the user page is read from data.list; a missing key or bad JSON throws
                    // into the catch below.
                    JSONObject object=jsonObject.getJSONObject("data").getJSONObject("list");

                    Gson gson=new Gson();
                    UserBean.UserData u=gson.fromJson(object.toString(),UserBean.UserData.class);
                    List<UserBean.User> list=u.getList();
                    // A null list adds nothing; the empty-state panel is then decided by what
                    // mList already holds.
                    if (list!=null){
                        mList.addAll(list);
                    }
                    userAdapter.notifyDataSetChanged();
                    loadingMore=false;
                    if (!mList.isEmpty()){
                        noMessagePice.setVisibility(View.GONE);
                    }else {
                        noMessagePice.setVisibility(View.VISIBLE);
                        errorMsgTv.setText("暂无数据");
                        iconImg.setImageResource(R.mipmap.icon_no_message);
                    }
                }catch (Exception e){
                    // Steps back the page that onLoadMore advanced, so the next load-more retries
                    // it.
                    if (loadingMore){
                        page=page-1;
                        loadingMore=false;
                    }
                    noMessagePice.setVisibility(View.VISIBLE);
                    errorMsgTv.setText("数据异常");
                    iconImg.setImageResource(R.mipmap.icon_no_message);
                }
            }

            @Override
            public void onFailure(String string) {
                // Same rollback on request failure; the error panel appears even if earlier items
                // remain in mList.
                if (loadingMore){
                    page=page-1;
                    loadingMore=false;
                }
                noMessagePice.setVisibility(View.VISIBLE);
                errorMsgTv.setText("数据异常");
                iconImg.setImageResource(R.mipmap.icon_no_message);
            }
        };
    }

    /**
     * 添加关注
     */
    private void addAttention(final int position){
        // Follow request: userAid is the stored uuid and userBid is the item's getUserId(). The
        // user is captured before the call, so success flags that object; the adapter is not
        // notified here.
        try {
            JSONObject object=new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid",""));
            final UserBean.User user=mList.get(position);
            object.put("userBid",user.getUserId());

            new BaseModel().addAttention(object, new OnHttpListener<String>() {
                @Override
                public void success(String data) {
                    LogUtil.e("添加关注："+data);

                    user.setFlag(true);
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("添加关注 error："+error);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int position){
        // Unfollow counterpart of addAttention; success sets the captured user's flag to false,
        // and an exception while building or sending the request is caught with no further action.
        try {
            JSONObject object=new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid",""));
            final UserBean.User user=mList.get(position);
            object.put("userBid",user.getUserId());

            new BaseModel().cancelAttention(object, new OnHttpListener<String>() {
                @Override
                public void success(String data) {
                    LogUtil.e("取消关注："+data);

                    user.setFlag(false);
                }

                @Override
                public void failure(String error) {

                    LogUtil.e("取消关注 error ："+error);
                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Bound to back_img by FansOrFollowigActivity_ViewBinding; closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
