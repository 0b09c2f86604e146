/*
 * Shows the signed-in user's comment and reply messages as a grouped list, and lets the user reply
 * to an item or open its detail screen. onCreate attaches a MessageView to the presenter, builds
 * the adapter over three lists it shares with this activity, and requests page 1. Each successful
 * response appends the parsed header, child and footer items to those lists and redraws.
 * Pull-to-refresh clears the lists before it reloads, and load-more raises page before it
 * requests. The uuid read from Preferences is sent with every request and passed to every reply
 * popup.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.MessageCommentAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnChildClickListener;
import com.pet.factory.ola.callback.OnFooterClickListener;
import com.pet.factory.ola.callback.OnHeaderClickListener;
import com.pet.factory.ola.callback.OnMessageCommentCallback;
import com.pet.factory.ola.entities.UserMessageInfo;
import com.pet.factory.ola.mvpview.MessageView;
import com.pet.factory.ola.popview.CommentPopView;
import com.pet.factory.ola.presenter.MessagePresenter;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Gets its data from a MessagePresenter, which reports back through the MessageView that
 * createView returns; the view fields below are filled by ButterKnife.bind in onCreate.
 */
public class CommentMessageActivity extends BaseActivity<MessageView,MessagePresenter> {

    @BindView(R.id.message_refresh)
    SmartRefreshLayout messageRefresh;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.message_recycler)
    RecyclerView messageRecycler;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.error_msg_tv)
    TextView errorMsgTv;
    /**
     * Placeholder panel shown when all three lists are empty or loading fails; errorMsgTv and
     * iconImg are set to match each time it is shown.
     */
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;


    private MessageCommentAdapter messageCommentAdapter;
    /**
     * The adapter is built over these same list objects, and the activity only ever fills or
     * clears them in place, each time followed by notifyDataSetChanged.
     */
    private List<UserMessageInfo.MessageQuestions> mHeaderList = new ArrayList<>();
    private List<UserMessageInfo.MessageRelease> mChildList = new ArrayList<>();
    private List<UserMessageInfo.ReplyMessage> mFooterList = new ArrayList<>();

    /**
     * Read once in onCreate; it is an empty string when no "uuid" preference is stored.
     */
    private String uuid;
    private MessagePresenter presenter;

    private CommentPopView commentPopView;

    /**
     * One-based page index: onLoadMore adds one before requesting, onRefresh resets it to 1,
     * onFailure steps it back while above 1. Example: after two load-mores page is 3, and if that
     * request fails page drops to 2.
     */
    private int page = 1;
    /**
     * Sent unchanged with every request, so each page asks for up to 50 items.
     */
    private int pagesize = 50;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_message);
        ButterKnife.bind(this);
        // The presenter must exist and be attached before initAdapter and the first request,
        // because the refresh listeners and the load call both use it.
        presenter = createPresenter();
        presenter.attach(createView());

        // One popup instance is reused for every reply action.
        commentPopView = new CommentPopView(this);
        uuid = Preferences.get().getString("uuid","");
        // initAdapter must run before commentCallback, which sets listeners on
        // messageCommentAdapter; in the other order that field is still null and the call throws a
        // NullPointerException.
        initAdapter();
        commentCallback();
        presenter.selectMessage(uuid,"1",page,pagesize);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter() {
        // Images are limited to two thirds of the screen; on a 1080 x 1920 display that is 720 x
        // 1280 pixels.
        int width = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int imageHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        // Gives the memory cache a share of 0.25.
        cacheParams.setMemCacheSizePercent(0.25f);
        // mImageFetcher is declared further down; it must be set here, before the adapter is
        // built, because the adapter receives it.
        mImageFetcher = new ImageFetcher(this, width, imageHeight);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

        messageCommentAdapter = new MessageCommentAdapter(this,mHeaderList,mChildList,mFooterList,mImageFetcher);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycler.setLayoutManager(mLayoutManager);
        messageRecycler.setAdapter(messageCommentAdapter);

        // 刷新
        messageRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and onSuccess appends the new
                // items after the earlier pages.
                page = page+1;
                presenter.selectMessage(uuid,"1",page,pagesize);
                // The loading indicator is ended after a fixed 1500 ms delay, not when the
                // response arrives.
                messageRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads page 1 with pagesize items, and load-more continues from page 2.
                page = 1;
                // The lists are emptied before the request so the fresh page 1 is not appended to
                // the old items; the isEmpty checks only skip clearing lists that are already
                // empty.
                if (!mHeaderList.isEmpty()){
                    mHeaderList.clear();
                }
                if (!mChildList.isEmpty()){
                    mChildList.clear();
                }
                if (!mFooterList.isEmpty()){
                    mFooterList.clear();
                }
                // The adapter is told right away so the list does not keep positions for the
                // removed items.
                messageCommentAdapter.notifyDataSetChanged();
                presenter.selectMessage(uuid,"1",page,pagesize);
                // As with load-more, the refresh indicator closes after a fixed 1500 ms delay.
                messageRefresh.finishRefresh(1500);
            }
        });

    }

    /**
     * 回复回调
     */
    private void commentCallback() {
        // All three reply callbacks open the same popup with the same trailing arguments 2 and 1;
        // they differ only in which list is read at pos and which getters supply the user id,
        // name, comtentId and productionId.
        messageCommentAdapter.setOnMessageCommentCallback(new OnMessageCommentCallback() {
            @Override
            public void onHeader(int pos) {//评论我的问答
                String userId = mHeaderList.get(pos).getFromUserId();
                String userName = mHeaderList.get(pos).getName();
                String comtentId = mHeaderList.get(pos).getComtentId();
                String productionId = mHeaderList.get(pos).getProductionId();
                commentPopView.showCommentPop(layout,userName,userId,uuid,comtentId,productionId,2,1);
            }

            @Override
            public void onChild(int pos) {//评论我的帖子
                String userId = mChildList.get(pos).getFromUserId();
                String userName = mChildList.get(pos).getName();
                String comtentId = mChildList.get(pos).getComtentId();
                String productionId = mChildList.get(pos).getProductionId();
                commentPopView.showCommentPop(layout,userName,userId,uuid,comtentId,productionId,2,1);
            }

            @Override
            public void onFooter(int pos) {//回复我的评论
                // Footer items use getFromUserName, getCommentId and getId where the other two
                // groups use getName, getComtentId and getProductionId.
                String userId = mFooterList.get(pos).getFromUserId();
                String userName = mFooterList.get(pos).getFromUserName();
                String comtentId = mFooterList.get(pos).getCommentId();
                String productionId = mFooterList.get(pos).getId();
                commentPopView.showCommentPop(layout,userName,userId,uuid,comtentId,productionId,2,1);
            }
        });
        // Tapping a header opens AnswerDetailActivity with the "id", "questionId" and "title"
        // extras taken from the header item at groupPosition.
        messageCommentAdapter.setOnHeaderClickListener(new OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                      int groupPosition) {
                String productionId = mHeaderList.get(groupPosition).getProductionId();
                Intent intent = new Intent(CommentMessageActivity.this,AnswerDetailActivity.class);
                intent.putExtra("id",productionId);
                intent.putExtra("questionId",mHeaderList.get(groupPosition).getQuestionId());
                intent.putExtra("title",mHeaderList.get(groupPosition).getTitle());
                startActivity(intent);
            }
        });
        // The child item is looked up in mChildList by childPosition alone, and groupPosition is
        // not used; the tap opens DymanicDetailActivity with the item's productionId as "id".
        messageCommentAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                     int groupPosition, int childPosition) {
                String productionId = mChildList.get(childPosition).getProductionId();
                Intent intent = new Intent(CommentMessageActivity.this,DymanicDetailActivity.class);
                intent.putExtra("id",productionId);
                startActivity(intent);
            }
        });
        messageCommentAdapter.setOnFooterClickListener(new OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder,
                                      int groupPosition) {
            }
        });
    }

    /**
     * Set in initAdapter and shared with the adapter, which loads the item images through it.
     */
    private ImageFetcher mImageFetcher;

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public MessageView createView() {
        // The returned object is attached to the presenter in onCreate, and its methods update
        // this activity's lists and views directly.
        return new MessageView() {
            @Override
            public void onSuccess(String result) {
                try{
                    // The response must be a JSON object with a "data" object, which Gson maps to
                    // UserMessageInfo; a missing "data" key or a null group object throws into the
                    // catch block below.
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    UserMessageInfo messageInfo = new Gson().fromJson(data.toString(),UserMessageInfo.class);
                    List<UserMessageInfo.MessageQuestions> userMessQuestions =
                            messageInfo.getUserMessQuestions().getList();
                    List<UserMessageInfo.MessageRelease> userMessRelease =
                            messageInfo.getUserMessRelease().getList();
                    List<UserMessageInfo.ReplyMessage> replyMessage =
                            messageInfo.getUserPetRelpyVo().getList();

                    // A group whose list is null is skipped; non-null lists are appended, so
                    // results accumulate across pages until a refresh clears them.
                    if (userMessQuestions != null){
                        mHeaderList.addAll(userMessQuestions);
                    }
                    if (userMessRelease != null){
                        mChildList.addAll(userMessRelease);
                    }
                    if (replyMessage != null){
                        mFooterList.addAll(replyMessage);
                    }
                    messageCommentAdapter.notifyDataSetChanged();

                    // The check covers the accumulated lists, not just this page: if page 2
                    // returns nothing but page 1 had items, the placeholder stays hidden.
                    if (mHeaderList.isEmpty() && mChildList.isEmpty() && mFooterList.isEmpty()){
                        noMessagePice.setVisibility(View.VISIBLE);
                        errorMsgTv.setText("暂无数据");
                        iconImg.setImageResource(R.mipmap.icon_no_message);
                    }else {
                        noMessagePice.setVisibility(View.GONE);
                    }

                }catch (Exception e){
                    // Items that are already loaded stay in the lists; only the placeholder is
                    // made visible, with the error text and icon.
                    noMessagePice.setVisibility(View.VISIBLE);
                    errorMsgTv.setText("数据异常");
                    iconImg.setImageResource(R.mipmap.icon_no_message);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A failed request shows the same placeholder as a parse error, and nothing is
                // cleared. A failed load-more page is requested again on the next load-more.
                if (page > 1){
                    page = page-1;
                }
                noMessagePice.setVisibility(View.VISIBLE);
                errorMsgTv.setText("数据异常");
                iconImg.setImageResource(R.mipmap.icon_no_message);
            }
        };
    }
}
