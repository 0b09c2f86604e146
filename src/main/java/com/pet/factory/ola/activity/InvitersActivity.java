/*
 * Lets the user pick users to invite to answer a post and sends the invitation. onCreate reads
 * workId and message from the Intent, attaches a SearchPresenter to the callbacks of createView,
 * and requests the first page of candidates, which onUser appends to mList. The adapter reports
 * check states into mMap keyed by row position; submit turns the checked positions into user ids
 * and posts them with the sender's details through inviteAnswer, and onSuccess then closes the
 * screen. Load-more bumps page, while refresh rebuilds the adapter and reloads every page so far
 * in one request.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.InviteAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnAttentionListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

//邀请回答
public class InvitersActivity extends BaseActivity<SearchView, SearchPresenter> {

    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.invite_recycler)
    RecyclerView inviteRecycler;
    @BindView(R.id.invite_refresh)
    SmartRefreshLayout inviteRefresh;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;


    private SearchPresenter presenter;
    private String uuid;
    /**
     * From the workId extra; sent as productionId with the invitation.
     */
    private String workId;
    /**
     * From the message extra; sent unchanged as the message field of the invitation.
     */
    private String message;

    private InviteAdapter inviteAdapter;
    private List<UserBean.User> mList = new ArrayList<>();
    /**
     * Highest page requested so far; raised before each load-more and used by refresh to size its
     * reload.
     */
    private int page = 1;
    private int pagesize = 10;
    /**
     * Maps a row position in mList to its checked state, so it has to be cleared whenever mList is
     * rebuilt, as refresh does. Unchecking keeps the key with false rather than removing it.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        workId = intent.getStringExtra("workId");
        message = intent.getStringExtra("message");
        LogUtil.e("传递的主体消息：" + message);
        presenter = createPresenter();
        presenter.attach(createView());
        // The adapter must exist before initLitener sets its listeners and before onUser notifies
        // it.
        initAdapter();
        uuid = Preferences.get().getString("uuid", "");
        presenter.inviteUser(uuid, page, pagesize);
        initLitener();
    }

    @OnClick({R.id.search_btn, R.id.cancel_btn, R.id.submit_btn, R.id.back_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                this.finish();
                break;
            case R.id.submit_btn:
                submit();
                break;
            default:
                break;
        }
    }


    private void initAdapter() {
        inviteAdapter = new InviteAdapter(InvitersActivity.this, mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        inviteRecycler.setLayoutManager(manager);
        inviteRecycler.setAdapter(inviteAdapter);
    }

    private void initLitener() {
        inviteRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the request so the next page is asked for; the indicator is closed
                // after 1500 ms regardless of the reply.
                page++;
                loadMore();
                inviteRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                inviteRefresh.finishRefresh(1500);
            }
        });
        inviteAdapter.setOnAttentionListener(new OnAttentionListener() {
            @Override
            public void onAttention(int position, boolean isChecked) {
                // Overwrites any earlier state for the same position, so the last toggle wins.
                mMap.put(position, isChecked);
            }
        });
        inviteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the profile of the tapped user, passing its id and flag.
                Intent intent = new Intent(InvitersActivity.this, OtherUserDetail.class);
                String usrId = mList.get(position).getId();
                boolean flag=mList.get(position).isFlag();
                intent.putExtra("userid", usrId);
                intent.putExtra("isFlag",flag);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * 上拉加载更多
     */
    private void loadMore() {
        presenter.inviteUser(uuid, page, pagesize);
    }

    /**
     * 下拉刷新
     */
    private void refresh() {
        // Reloads from page 1 in one request sized to cover the pages loaded so far, e.g. 20 after
        // two pages, so the next load-more goes on after them.
        int size = page * pagesize;
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // Checks are dropped: mMap is emptied and a new adapter shows every row unchecked.
        mMap.clear();
        // A fresh adapter over the same mList, so initLitener must run again to hang the listeners
        // on it; that also re-registers the refresh listener.
        initAdapter();
        initLitener();
        // page keeps its value, so the next load-more continues after the pages just reloaded.
        presenter.inviteUser(uuid, 1, size);
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchView createView() {
        return new SearchView() {


            @Override
            public void onSuccess(String s) {
                Toast.makeText(InvitersActivity.this, "邀请成功", Toast.LENGTH_SHORT).show();
                InvitersActivity.this.finish();
            }

            @Override
            public void onFailure(String s) {
                // The screen stays open with mMap untouched, so submit can be pressed again.
                Toast.makeText(InvitersActivity.this, "失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onDymanic(DymanicBean.DymanicData dymanicData) {

            }

            @Override
            public void onQuestions(QuestionBean.QuestionSec questionSec) {

            }

            @Override
            public void onUser(UserBean.UserData userData) {
                // A null list adds nothing, but the adapter is still notified.
                List<UserBean.User> list = userData.getList();
                if (list != null) {
                    mList.addAll(list);
                }
                inviteAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSearchAll(SearchBean b) {

            }
        };
    }

    private void submit() {
        try {
            // With no user checked, the screen closes without sending.
            if (!mMap.containsValue(true)) {
                Toast.makeText(this, "没有邀请人", Toast.LENGTH_SHORT).show();
                InvitersActivity.this.finish();
                return;
            }
            JSONObject object = new JSONObject();
            // Sender, message and productionId are added only when user info has data and
            // PetUserVos; otherwise the object carries just toUserIds.
            UserInfo userInfo = MyApp.getMyApp().getUserInfo();
            if (userInfo.getData() != null) {
                UserInfo.PetUserVos vos = userInfo.getData().getPetUserVos();
                if (vos != null) {
                    LogUtil.e("邀请人参数：" + vos.getUserImage() + "   " + vos.getId() + "    " + vos.getName());
                    object.put("fromUserImage", vos.getUserImage());
                    object.put("fromUserId", vos.getId());
                    object.put("fromUserName", vos.getName());
                    object.put("message", message);
                    object.put("productionId", workId);
                }
            }

            JSONArray array = new JSONArray();
            Set<Map.Entry<Integer, Boolean>> set = mMap.entrySet();
            // Only true entries become ids, in HashMap iteration order rather than row order; an
            // exception here, such as a position not in mList, means nothing is sent.
            for (Map.Entry<Integer, Boolean> m : set) {
                int index = m.getKey();
                boolean isCheck = m.getValue();
                if (isCheck) {
                    String toId = mList.get(index).getId();
                    array.put(toId);
                }
            }
            object.put("toUserIds", array);
            presenter.inviteAnswer(object);
        } catch (Exception e) {
            // On any exception the invitation is not sent and only a log line is written, with no
            // message to the user.
            LogUtil.e("传递消息异常：" + e.toString());
        }
    }

    private void testSbmit(){
        try {
            JSONObject object = new JSONObject();
            UserInfo userInfo = MyApp.getMyApp().getUserInfo();
            if (userInfo.getData() != null) {
                UserInfo.PetUserVos vos = userInfo.getData().getPetUserVos();
                if (vos != null) {
                    object.put("fromUserImage", vos.getUserImage());
                    object.put("fromUserId", vos.getId());
                    object.put("fromUserName", vos.getName());
                    object.put("message", "啊山东就会发生GV发云");
                    object.put("productionId", workId);
                }
            }
            JSONArray array = new JSONArray();
            array.put(10);
            array.put(20);
            object.put("toUserId", array);
            presenter.inviteAnswer(object);
        } catch (Exception e) {

        }
    }
}
