/*
 * Shows a paged list of users fetched through MessagePresenter.selectMessage, with
 * pull-to-refresh, load-more, follow/unfollow toggles, and a tap that opens OtherUserDetail.
 * onCreate binds the views, attaches the anonymous MessageView from createView to the presenter,
 * and only then sends the first request, so results can reach the view callbacks. Each response is
 * appended to mList, the list UserAdapter displays. The empty-state panel noMessagePice is then
 * shown or hidden depending on the resulting size. The page and loadingMore fields are shared
 * between the refresh listener and the view callbacks, so a failed load-more can step page back.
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
import java.util.List;

import org.json.JSONObject;

public class FansAddMessageActivity extends BaseActivity<MessageView,MessagePresenter> {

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
    /**
     * Backing list passed to UserAdapter; responses are appended here, refresh clears it, and
     * click handlers index into it by adapter position.
     */
    private List<UserBean.User> mList=new ArrayList<>();
    private UserAdapter userAdapter;
    private MessagePresenter presenter;
    private String uuid;
    /**
     * page is incremented for each load-more and stepped back if that request fails;
     * pull-to-refresh asks for page 1 without changing it.
     */
    private int page=1,pagesize=10;
    /**
     * True from the moment a load-more request is sent until its response is handled, so onSuccess
     * and onFailure know whether page must be rolled back.
     */
    private boolean loadingMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_add_message);
        ButterKnife.bind(this);
        // Attaching the view from createView before the first selectMessage lets that request's
        // result reach onSuccess or onFailure.
        presenter=createPresenter();
        presenter.attach(createView());

        // Current user's id from preferences; it is an empty string when none is stored, and it is
        // still sent as is.
        uuid= Preferences.get().getString("uuid","");
        // initAdapter must run before the request, so that userAdapter and the listeners exist
        // when onSuccess uses them.
        initAdapter();

        presenter.selectMessage(uuid,"2",page,pagesize);
    }

    /**
     * Sets up a vertical list over mList and registers the follow, item-click and
     * refresh/load-more listeners; onCreate calls it once.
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
                // Opens the tapped user's detail screen, passing that item's getId() as "userid"
                // and its current follow flag as "isFlag".
                Intent intent=new Intent(FansAddMessageActivity.this,OtherUserDetail.class);
                String userId=mList.get(position).getId();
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
                // Load-more advances page before requesting it, so page 1 becomes 2 and page 2 is
                // fetched; if that request fails, the view callbacks set page back to 1.
                page=page+1;
                loadingMore=true;
                presenter.selectMessage(uuid,"2",page,pagesize);
                // Closes the load-more indicator after 1500 ms, whether or not the response has
                // arrived.
                fansRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh reloads everything already shown in one request: with 25 items loaded it
                // clears them and asks for page 1 with size 25; with an empty list, size falls
                // back to pagesize, which is 10.
                int size=mList.size();
                if (!mList.isEmpty()){
                    mList.clear();
                    userAdapter.notifyDataSetChanged();
                }else {
                    size=pagesize;
                }
                // Cleared so that a failed refresh never rolls page back.
                loadingMore=false;
                presenter.selectMessage(uuid,"2",1,size);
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
                    // The user page is read from data.userMessagePageInfo; a missing key or
                    // malformed JSON throws and lands in the catch below.
                    JSONObject object=jsonObject.getJSONObject("data").getJSONObject("userMessagePageInfo");

                    Gson gson=new Gson();
                    UserBean.UserData u=gson.fromJson(object.toString(),UserBean.UserData.class);
                    List<UserBean.User> list=u.getList();
                    // A response without a list adds nothing, and the empty-state check below then
                    // depends only on what was already loaded.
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
                    // Undoes the page increment from onLoadMore, so the next load-more asks for
                    // the same page again.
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
                // Same rollback as the parse-error path; the error panel is shown even if mList
                // still holds earlier items.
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
        // Sends a follow request with the stored uuid as userAid and the item's getId() as
        // userBid. The user object is captured before the call, so success updates that object
        // even if mList has changed meanwhile; success does not notify the adapter.
        try {
            JSONObject object=new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid",""));
            final UserBean.User user=mList.get(position);
            object.put("userBid",user.getId());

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
            // Only an exception while building or sending the request reaches here; the adapter is
            // refreshed so the row is rebound from its unchanged flag.
            LogUtil.e("添加关注 error："+e);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 取消关注
     */
    private void cancelAttention(final int position){
        // Unfollow counterpart of addAttention: same userAid/userBid payload, and success sets the
        // captured user's flag to false.
        try {
            JSONObject object=new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid",""));
            final UserBean.User user=mList.get(position);
            object.put("userBid",user.getId());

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
            LogUtil.e("取消关注 error ："+e);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Bound to back_img by FansAddMessageActivity_ViewBinding; closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
