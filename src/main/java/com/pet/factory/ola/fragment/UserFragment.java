/*
 * Shows user search results in a list with pull-to-refresh, load-more and follow toggles. Requests
 * go through SearchPresenter.searchUser, and results come back through the view's onUser, which
 * appends them to mList and notifies the adapter. The key starts from the "search" argument, and
 * sticky String events on the default EventBus replace it. Follow and unfollow call BaseModel and
 * set the flag of the affected user only after the server replies.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.OtherUserDetail;
import com.pet.factory.ola.adapter.UserAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnAttentionListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UserFragment extends BaseFragment<SearchView, SearchPresenter> {
    @BindView(R.id.user_recycler)
    RecyclerView userRecycler;
    Unbinder unbinder;
    @BindView(R.id.user_refresh)
    SmartRefreshLayout userRefresh;
    /**
     * The list that is handed to UserAdapter. onUser appends to it, and eventString and refresh
     * clear it. Clicks and follow toggles read it by position.
     */
    private List<UserBean.User> mList = new ArrayList<>();
    private UserAdapter userAdapter;
    private SearchPresenter presenter;
    private int page = 1;
    /**
     * Twenty rows per page; refresh also uses this size when the list is empty.
     */
    private int pagesize = 20;
    /**
     * The current search key, sent as "name".
     */
    private String text;

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        presenter = createPresenter();
        presenter.attach(createView());
    }


    /**
     * Sends {name, page, pagesize} through the presenter. Rows arrive later through onUser and are
     * not returned here.
     */
    private void initData() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", text);
            object.put("page", page);
            object.put("pagesize", pagesize);
            presenter.searchUser(object);
        } catch (Exception e) {

        }
    }

    /**
     * Every sticky String on the default bus lands here. It replaces the term and the rows shown,
     * and requests the current page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true )
    public void eventString(String re) {
        try {
            text = re;
            page = 1;
            mList.clear();
            JSONObject object = new JSONObject();
            // Sends re, which equals text after the assignment above.
            object.put("name", re);
            object.put("page", page);
            object.put("pagesize", pagesize);
            presenter.searchUser(object);
        } catch (Exception e) {

        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_user_layout, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // Reads the key from the fragment arguments, which must be present.
        text = getArguments().getString("search");
        return inflate;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();

        // With a null or empty key no first request is made, and the list waits for an event or a
        // refresh.
        if (!TextUtils.isEmpty(text)) {
            initData();
        }
    }

    /**
     * Sends the page that the load-more listener has just raised.
     */
    private void loadMore() {
        try {
            JSONObject object = new JSONObject();
            object.put("name", text);
            object.put("page", page);
            object.put("pagesize", pagesize);
            presenter.searchUser(object);
        } catch (Exception e) {

        }
    }

    /**
     * Worked example: with 19 rows shown, size is 19. With nothing shown, size is pagesize (20).
     * The request asks for page 1, and mList is cleared before it is sent.
     */
    private void refresh() {
        try {
            int size = mList.size();
            if (!mList.isEmpty()) {
                mList.clear();
                userAdapter.notifyDataSetChanged();
            } else {
                size = pagesize;
            }
            JSONObject object = new JSONObject();
            object.put("name", text);
            // The page field is not reset, so a later load-more continues from the page reached
            // before the refresh.
            object.put("page", 1);
            object.put("pagesize", size);
            presenter.searchUser(object);
        } catch (Exception e) {

        }
    }

    /**
     * Creates the adapter over mList and sets a vertical layout. It then wires row clicks, follow
     * toggles, and the refresh and load-more listeners.
     */
    private void initAdapter() {
        userAdapter = new UserAdapter(getContext(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecycler.setLayoutManager(layoutManager);
        userRecycler.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), OtherUserDetail.class);
                // The id and follow flag of the clicked row are passed as the "userid" and
                // "isFlag" extras.
                String userid = mList.get(position).getId();
                boolean flag = mList.get(position).isFlag();
                intent.putExtra("userid", userid);
                intent.putExtra("isFlag", flag);
                startActivity(intent);
            }

            @Override public void onLongItemClick(int position) {

            }
        });
        userAdapter.setOnAttentionListener(new OnAttentionListener() {
            @Override public void onAttention(int position, boolean isAttention) {
                // The adapter's isAttention value picks between a follow request and an unfollow
                // request.
                if (isAttention) {
                    addAttention(position);
                } else {
                    cancelAttention(position);
                }

            }
        });
        userRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page is raised before loadMore so that the request asks for the next page.
                page++;
                loadMore();
                userRefresh.finishLoadMore(1500);
            }

            @Override public void onRefresh(@NonNull RefreshLayout refresh) {
                refresh();
                userRefresh.finishRefresh(1500);
            }
        });
    }

    /**
     * Sends the stored "uuid" preference as userAid (an empty string if it is unset) and the row's
     * user id as userBid.
     */
    private void addAttention(final int position) {
        try {
            JSONObject object = new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid", ""));
            // The user object is captured when the request is sent, so the success callback
            // updates that object even if mList changes in the meantime.
            final UserBean.User user = mList.get(position);
            object.put("userBid", user.getId());
            new BaseModel().addAttention(object, new OnHttpListener<String>() {
                @Override public void success(String result) {
                    LogUtil.e("添加关注：" + result);
                    // The flag is set only after the server replies, on the user captured when the
                    // request was sent.
                    user.setFlag(true);
                }

                // A failure is only logged, and the user's flag stays as it was.
                @Override public void failure(String error) {
                    LogUtil.e("添加关注 error：" + error);
                }
            });
        } catch (Exception e) {

        }
    }

    private void cancelAttention(final int position) {
        try {
            JSONObject object = new JSONObject();
            object.put("userAid", Preferences.get().getString("uuid", ""));
            final UserBean.User user = mList.get(position);
            object.put("userBid", user.getId());
            // Mirrors addAttention: the same request body, and on success the flag is cleared.
            new BaseModel().cancelAttention(object, new OnHttpListener<String>() {
                @Override public void success(String result) {
                    LogUtil.e("取消关注：" + result);
                    user.setFlag(false);
                }

                @Override public void failure(String error) {
                    LogUtil.e("取消关注 error ：" + error);
                }
            });
        } catch (Exception e) {

        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings of userRecycler and userRefresh.
        unbinder.unbind();
    }

    @Override public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override public SearchView createView() {
        return new SearchView() {
            @Override public void onSuccess(String result) {

            }

            @Override public void onFailure(String error) {

            }

            @Override public void onDymanic(DymanicBean.DymanicData data) {

            }

            // Every reply is appended, with no check of the page or the key it was requested for.
            @Override public void onUser(UserBean.UserData data) {
                List<UserBean.User> list = data.getList();
                if (list != null) {
                    mList.addAll(list);
                }
                userAdapter.notifyDataSetChanged();
            }

            @Override public void onQuestions(QuestionBean.QuestionSec data) {

            }

            @Override public void onSearchAll(SearchBean data) {

            }
        };
    }
}
