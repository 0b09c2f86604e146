/*
 * Shows the invitations to answer for the stored user in a pull-to-refresh list. onCreate binds
 * views, attaches a MessagePresenter to the callbacks built by createView, and requests page 1.
 * Replies reach onSuccess, which parses the JSON, appends rows to mList and toggles the
 * empty-state panel. Refresh clears mList before asking again, load-more appends, and the
 * adapter's listener removes a declined invitation locally or opens a comment popup to write the
 * answer. mList is shared by the adapter, the listeners and the callbacks, and each change to it
 * is followed by notifyDataSetChanged.
 */
package com.pet.factory.ola.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.InviteAnswerMessageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnMessageListener;
import com.pet.factory.ola.entities.UserMessagePageInfo;
import com.pet.factory.ola.mvpview.MessageView;
import com.pet.factory.ola.popview.CommentPopView;
import com.pet.factory.ola.presenter.MessagePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

//邀请回答消息
public class InviteMessageActivity extends BaseActivity<MessageView, MessagePresenter> {
    @BindView(R.id.invite_recycler)
    RecyclerView inviteRecycler;
    @BindView(R.id.invite_refresh)
    SmartRefreshLayout inviteRefresh;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;
    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;
    /**
     * Read from Preferences in onCreate, empty string when nothing is saved; sent with every query
     * and with deleteInvite.
     */
    private String uuid;

    private MessagePresenter presenter;
    private InviteAnswerMessageAdapter inviteAnswerMessageAdapter;
    private List<UserMessagePageInfo.UserMessage> mList = new ArrayList<>();
    /**
     * Not counted up; onLoadMore recomputes it from the number of rows held.
     */
    private int page = 1;
    private int pagesize = 10;
    private CommentPopView commentPopView;

    private ImageFetcher mImageFetcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_answer_message);
        ButterKnife.bind(this);
        // The presenter is attached to the callbacks of createView before any request is sent.
        presenter = createPresenter();
        presenter.attach(createView());
        commentPopView = new CommentPopView(InviteMessageActivity.this);
        uuid = Preferences.get().getString("uuid", "");
        // initAdapter runs before the first request, since onSuccess calls notifyDataSetChanged on
        // the adapter it creates.
        initAdapter();
        presenter.selectMessage(uuid, "0", page, pagesize);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        this.finish();
    }


    private void initAdapter() {
        // Both sizes are two thirds of a screen side and go to ImageFetcher, e.g. a 720x1280
        // screen gives 480 and 853.
        int mImageThumbSize = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        // The adapter gets this same mList instance, so adding or removing rows here changes what
        // it shows once notified.
        inviteAnswerMessageAdapter = new InviteAnswerMessageAdapter(this, mList, mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        inviteRecycler.setLayoutManager(manager);
        inviteRecycler.setAdapter(inviteAnswerMessageAdapter);
        inviteRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //上拉加载
                page = (mList.size() + pagesize - 1) / pagesize + 1;
                // The next page comes from rows held, ceiling of size over pagesize plus one: 23
                // rows give (23+9)/10+1 = 4, 20 rows give 3.
                presenter.selectMessage(uuid, "0", page, pagesize);
                // Ends the loading indicator after a 1500 ms delay, whether or not the reply has
                // arrived.
                inviteRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //下拉刷新
                int size = mList.size();
                // Reloads from page 1 in one request as large as the list held, e.g. 30 rows ask
                // for 30; an empty list falls back to one page. Clearing first keeps onSuccess's
                // append from duplicating rows.
                if (!mList.isEmpty()) {
                    mList.clear();
                    inviteAnswerMessageAdapter.notifyDataSetChanged();
                } else {
                    size = pagesize;
                }
                // page is left as it was; the next load-more recomputes it from mList.
                presenter.selectMessage(uuid, "0", 1, size);
                inviteRefresh.finishRefresh(1500);
            }
        });
        inviteAnswerMessageAdapter.setOnMessageListener(new OnMessageListener() {
            /**
             *不感兴趣
             * */
            @Override
            public void onNotInsterested(int position) {
                // The id is read before removal, and the row goes from the list at once without
                // waiting for the result of deleteInvite.
                String uId = mList.get(position).getId();
                presenter.deleteInvite(uuid, uId);
                mList.remove(position);
                inviteAnswerMessageAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWriteAnswer(int position) {
                /**
                 * 写回答
                 * */
                String toUserId = mList.get(position).getToUserId();
                String userName = mList.get(position).getName();
                String workId = mList.get(position).getProductionId();
                // Opens the comment popup over layout with the invitation's name, target user and
                // production id, passing the remaining arguments as fixed values.
                commentPopView.showCommentPop(layout, userName, toUserId, uuid, workId, "", 1, 1);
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
            public void onSuccess(String s) {
                LogUtil.e("查新邀请信息成功：" + s);
                try {
                    // Expects data.userMessagePageInfo in the reply; a missing key or a parse
                    // error lands in the catch and shows the 数据异常 panel. Rows are only appended
                    // here; clearing is left to onRefresh.
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject upms = data.getJSONObject("userMessagePageInfo");
                    Gson gson = new Gson();
                    UserMessagePageInfo info = gson.fromJson(upms.toString(), UserMessagePageInfo.class);
                    List<UserMessagePageInfo.UserMessage> list = info.getList();
                    // A null list adds nothing, but the adapter is still notified and the empty
                    // panel still updated.
                    if (list != null) {
                        mList.addAll(list);
                    }
                    inviteAnswerMessageAdapter.notifyDataSetChanged();
                    // The panel depends on the whole mList, not this reply, so an empty later page
                    // keeps earlier rows visible.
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
                    LogUtil.e("错误异常：" + e.toString());
                }
            }

            @Override
            public void onFailure(String s) {
                // Shows the error panel but leaves mList and the rows already listed unchanged.
                noMessagePice.setVisibility(View.VISIBLE);
                errorMsgTv.setText("数据异常");
                iconImg.setImageResource(R.mipmap.icon_no_message);
                LogUtil.e("错误异常：" + s);
            }
        };
    }
}
