/*
 * Shows one post in detail: it loads the post by the id from the launching intent and the stored
 * uuid, then fills an image carousel, the author row, the like and favorite icons and a grouped
 * comment list. The presenter delivers the post to onDymanic, and that is what drives
 * initViewData; comment paging, replies and refreshes go through CommentModel and the shared
 * mList. Like and favorite change the UI at once and send a request through BaseModel, and a
 * failed request flips the state back. A report opens another screen, and a confirmed delete
 * returns RESULT_OK with the list index the caller passed in.
 */
package com.pet.factory.ola.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.CommentAdapter;
import com.pet.factory.ola.adapter.SlideImageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnCommentListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnReportListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.model.CommentModel;
import com.pet.factory.ola.mvpview.DymanicView;
import com.pet.factory.ola.popview.CommentPopView;
import com.pet.factory.ola.popview.ReportPopView;
import com.pet.factory.ola.presenter.DymanicPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.widget.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DymanicDetailActivity extends BaseActivity<DymanicView, DymanicPresenter> {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.image_recycler)
    RecyclerView imageRecycler;
    @BindView(R.id.image_index)
    TextView imageIndex;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.single_dymanic_menu)
    ImageView singleDymanicMenu;
    @BindView(R.id.comment_tatol)
    TextView commentTatol;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    @BindView(R.id.dynamic_like)
    ImageView dynamicLike;
    @BindView(R.id.dynamic_comment)
    ImageView dynamicComment;
    @BindView(R.id.dynamic_favorite)
    ImageView dynamicFavorite;
    @BindView(R.id.layout)
    LinearLayout layout;
    private SlideImageAdapter slideImageAdapter;
    /**
     * Backs the horizontal image carousel. It is cleared and refilled in place each time a post
     * arrives, so slideImageAdapter keeps working on the same list object.
     */
    private List<String> imageList = new ArrayList<>();
    CommentAdapter commentAdapter;
    /**
     * page is the last comment page requested by load-more, starting at 1; pagesize is the page
     * length used both for load-more and for an empty refresh.
     */
    private int page = 1, pagesize = 10;
    /**
     * Mirror the server flags for the loaded post; isLike and isFavorite are flipped at once on
     * click and restored by the request failure callbacks.
     */
    private boolean isLike = false, isFavorite = false, isAttention = false;
    private CommentPopView commentPopView;
    private BaseModel baseModel;
    private DymanicBean mDymanicBean;
    private ReportPopView reportPopView;
    private LoadDialog loadDialog;
    private int index;

    /**
     * Taken from the "isSelf" extra (false by default) and handed to reportPopView before the menu
     * can be opened.
     */
    private boolean isSelf;

    /**
     * 被举报人的userid
     */
    String authorId = "";

    /**
     * Issues the comment page requests used by both refresh() and loadMore().
     */
    private CommentModel commentModel;

    private float touchDownX, touchUpX;

    private String toUserid;
    private String uuid;
    DymanicPresenter presenter;
    String id;

    String topicId;
    /**
     * List position of this post in the caller, from the "index" extra (-1 if absent); it is sent
     * back unchanged when a delete succeeds.
     */
    private int mIndex = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_dynimac_detail);
        // Views must be bound before initAdapter and listener touch the RecyclerViews and the
        // refresh layout.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The presenter needs its view attached before initData asks for the post, or onDymanic
        // would have no target.
        presenter.attach(createView());
        commentModel = new CommentModel();
        commentPopView = new CommentPopView(this);
        baseModel = new BaseModel();
        reportPopView = new ReportPopView(this);
        loadDialog = new LoadDialog(this);
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the 0.3 window alpha set by showLoadDialog, so the screen returns to full
                // opacity whenever the loading dialog closes.
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        Intent intent = getIntent();
        this.id = intent.getStringExtra("id");
        this.topicId = intent.getStringExtra("topicId");
        uuid = Preferences.get().getString("uuid","");
        isSelf = intent.getBooleanExtra("isSelf",false);
        mIndex = intent.getIntExtra("index",-1);

        // initAdapter must run before listener, because listener registers click callbacks on
        // commentAdapter, which only exists once initAdapter has built it.
        initAdapter();
        showLoadDialog();
        initData();
        // Pull-to-refresh is turned off, so comments only grow through load-more; refresh() is
        // reached from the comment popup callback instead.
        commentRefresh.setEnableRefresh(false);
        listener();
        reportPopView.setSelf(isSelf);

    }

    /**
     * Fades the activity window to 30% alpha behind the dialog; the dismiss listener set in
     * onCreate restores it.
     */
    private void showLoadDialog() {
        loadDialog.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void listener() {
        commentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number goes up before the request; loadMore's failure callback lowers
                // it again so the next attempt asks for the same page.
                page++;
                loadMore();
                commentRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
                commentRefresh.finishRefresh(1500);
            }
        });
        // A tap on a comment header opens the reply popup aimed at that comment's author, with
        // mode 2 and the comment id; users who are not signed in go to the login screen instead.
        commentAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                if (Contras.hashUserId()) {
                    String commentId = mList.get(groupPosition).getId();
                    String reportUserId = mList.get(groupPosition).getFromUserid();
                    String reportUserName = mList.get(groupPosition).getName();
                    commentPopView.showCommentPop(layout,reportUserName, reportUserId, uuid, commentId,topicId, 2,0);
                }else {
                    startActivity(new Intent(DymanicDetailActivity.this,LoginActivity.class));
                }
            }
        });
        commentAdapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // The footer acts as a "more" button by starting the same load-more path as a
                // scroll to the bottom.
                commentRefresh.autoLoadMore();
            }
        });
        commentAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {

            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                if (Contras.hashUserId()) {
                    // They are passed in the same order as the header click: name first, then user
                    // id.
                    String backUserid = mList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserId();
                    String backName = mList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserName();
                    String commentId = mList.get(groupPosition).getId();
                    commentPopView.showCommentPop(layout,backName, backUserid, uuid, commentId,topicId, 2,0);

                }else {
                    startActivity(new Intent(DymanicDetailActivity.this,LoginActivity.class));
                }
            }
        });
        commentPopView.setOnCommentListener(new OnCommentListener() {
            @Override
            public void onComment() {
                // After a comment or reply is posted, the visible comments are fetched again so
                // the new entry appears.
                refresh();
            }
        });
        reportPopView.setOnReportListener(new OnReportListener() {
            @Override
            public void onReport() {
                // The report screen gets the post id and authorId, which initViewData set from the
                // loaded post; this screen closes afterwards.
                Intent intent = new Intent(DymanicDetailActivity.this,ReportActivity.class);
                intent.putExtra("reportId",id);
                intent.putExtra("reportUserId",authorId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDelete() {
                // The delete result comes back through the view's onSuccess, which checks the text
                // and closes the screen.
                presenter.deleteDynamic(id);
            }
        });
    }

    private void refresh() {
        try {
            // Reloads every comment now shown plus one slot for a new one, in a single page-1
            // request; for example, 12 comments shown gives a request for 13, and an empty list
            // asks for pagesize (10).
            int count = mList.size() + 1;
            if (mList.isEmpty()) {
                count = pagesize;
            }
            // mList keeps its comments until the request returns. On success the server list replaces
            // it. If that list is null, the view is simply notified with whatever mList holds.
            commentModel.getComment(1, count, id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean result) {
                    List<CommentBean.Comment> list = result.getData().getList().getList();
                    if (list != null) {
                        mList.clear();
                        mList.addAll(list);
                    }
                    commentAdapter.notifyDataChanged();
                }

                @Override
                public void failure(String error) {
                    commentRefresh.finishLoadMore(false);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Appends the next comment page; it relies on onLoadMore having already raised page, e.g.
     * going from 1 to 2.
     */
    private void loadMore() {
        try {
            commentRefresh.finishLoadMore(1500);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("id", id);
            // Exceptions thrown while the request is being built or sent are caught and ignored,
            // so nothing is shown to the user.
            commentModel.getComment(page, pagesize, id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean result) {
                    List<CommentBean.Comment> list = result.getData().getList().getList();
                    if (list != null) {
                        // New comments are added after the existing ones, and a null list leaves
                        // mList as it was while the adapter is still notified.
                        mList.addAll(list);
                    }
                    commentAdapter.notifyDataChanged();
                }

                @Override
                public void failure(String error) {
                    page--;
                }
            });
        } catch (Exception e) {
        }

    }

    private void initViewData(DymanicBean dymanicBean) {
        LogUtil.e("动态详情："+new Gson().toJson(dymanicBean));
        // A null post does nothing; the loading dialog has already been dismissed by onDymanic.
        if (dymanicBean==null)
            return;
        // imagelist is the server list and imageList the carousel field; only the case differs.
        List<String> imagelist = dymanicBean.getData().getPetRelease().getImagelist();
        if (!imageList.isEmpty())
            imageList.clear();
        if (imagelist != null) {
            imageList.addAll(imagelist);
            slideImageAdapter.notifyDataSetChanged();
        }

        // Comments included with the post are appended to mList, which load-more and refresh later
        // extend or replace.
        List<CommentBean.Comment> list = dymanicBean.getData().getPetRelease().getCommentVoList().getList();
        if (list != null) {
            mList.addAll(list);
            commentAdapter.notifyDataChanged();
        }
        Glide.with(this).load(dymanicBean.getData().getPetRelease().getUserImage()).into(avatarImg);
        userName.setText(dymanicBean.getData().getPetRelease().getName());
        dateTv.setText(dymanicBean.getData().getPetRelease().getCreateTime());
        isAttention = dymanicBean.getData().getPetRelease().isAttentionflag();
        isLike = dymanicBean.getData().getPetRelease().isFlag();
        isFavorite = dymanicBean.getData().getPetRelease().isCollectflag();
        titleTv.setText(dymanicBean.getData().getPetRelease().getContent());
        // Read from mDymanicBean rather than the parameter; onDymanic stores the bean before
        // calling here, so both hold the same post.
        authorId = mDymanicBean.getData().getPetRelease().getUserId();
        if (isLike) {
            dynamicLike.setImageResource(R.mipmap.ic_like_check);
        } else {
            dynamicLike.setImageResource(R.mipmap.ic_like_nocheck);
        }
        if (isFavorite) {
            dynamicFavorite.setImageResource(R.mipmap.ic_favorite_check);
        } else {
            dynamicFavorite.setImageResource(R.mipmap.ic_favorite_nocheck);
        }
        // The avatar opens the author's profile, passing the follow flag read from this post so
        // that screen can start in the matching state.
        avatarImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DymanicDetailActivity.this, OtherUserDetail.class);
                intent.putExtra("userid", dymanicBean.getData().getPetRelease().getUserId());
                intent.putExtra("isFlag", isAttention);
                startActivity(intent);
            }
        });


    }

    private ImageFetcher mImageFetcher;

    public void initAdapter() {
        // The image fetcher decodes at two thirds of the screen size; a 1080x1920 screen gives
        // 720x1280.
        int imageWidth = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int imageHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        // A quarter of the available memory is given to the image memory cache.
        cacheParams.setMemCacheSizePercent(0.25f);

        mImageFetcher = new ImageFetcher(this, imageWidth, imageHeight);
        mImageFetcher.setLoadingImage(R.drawable.banner_default);
        mImageFetcher.addImageCache(cacheParams);

        // Both adapters are built from the activity's own lists, which later code changes in place
        // and then signals with notify calls.
        commentAdapter = new CommentAdapter(this, mList);
        slideImageAdapter = new SlideImageAdapter(this, imageList,mImageFetcher);
        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
        commentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(commentLayoutManager);
        commentRecycler.setAdapter(commentAdapter);
        LinearLayoutManager imageLayoutManager = new LinearLayoutManager(this);
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(imageLayoutManager);
        imageRecycler.setAdapter(slideImageAdapter);
        imageRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                String index = (layoutManager.findFirstVisibleItemPosition() + 1) + "/" + layoutManager.getItemCount();
                imageIndex.setText(index);
            }
        });
    }

    @Override
    public DymanicPresenter createPresenter() {
        return new DymanicPresenter();
    }

    @Override
    public DymanicView createView() {
        return new DymanicView<DymanicBean>() {

            @Override
            public void onDymanic(DymanicBean bean) {
                loadDialog.dismiss();
                // The bean must be stored before initViewData runs, since that method reads
                // authorId through mDymanicBean and the click handlers check it for null.
                mDymanicBean = bean;
                initViewData(bean);
            }

            @Override
            public void onSuccess(String result) {
                loadDialog.dismiss();
                LogUtil.e("删除动态："+result.contains("删除成功"));
                if (result.contains("删除成功")){
                    Intent intent = new Intent(DymanicDetailActivity.this,PersonalHistoryRecordActivity.class);
                    // The index extra lets the caller find which list item to drop; the result is
                    // delivered through setResult, whatever class the intent names.
                    intent.putExtra("index",mIndex);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                loadDialog.dismiss();
            }
        };
    }

    private void initData() {
        // Reads the stored uuid again instead of using the field, with an empty string when nobody
        // is signed in.
        String uuid = Preferences.get().getString("uuid", "");
        presenter.selectDymanic(id, uuid);
    }




    /**
     * Each action except the menu needs a signed-in user (otherwise the login screen opens) and a
     * loaded post; before onDymanic has run, taps do nothing.
     */
    @OnClick({R.id.single_dymanic_menu,R.id.dynamic_like, R.id.dynamic_comment, R.id.dynamic_favorite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.single_dymanic_menu:
                //举报
                reportPopView.showPop(singleDymanicMenu);
                break;

            case R.id.dynamic_like:
                //点赞
                if (Contras.hashUserId()) {
                    if (mDymanicBean == null) {
                        break;
                    }
                    // The icon, the flag and the toast all change at once. A failed request puts
                    // the icon and the flag back.
                    if (isLike) {
                        isLike = false;
                        dynamicLike.setImageResource(R.mipmap.ic_like_nocheck);
                        addOrCancelLike(isLike);
                        Toast.makeText(this, "取消点赞成功", Toast.LENGTH_LONG).show();
                    } else {
                        isLike = true;
                        dynamicLike.setImageResource(R.mipmap.ic_like_check);
                        addOrCancelLike(isLike);
                        Toast.makeText(this, "点赞成功", Toast.LENGTH_LONG).show();
                    }
                }else {
                    startActivity(new Intent(DymanicDetailActivity.this,LoginActivity.class));
                }
                break;
            case R.id.dynamic_comment:
                //评论
                if (Contras.hashUserId()) {
                    if (mDymanicBean == null) {
                        break;
                    }
                    String backuserid = mDymanicBean.getData().getPetRelease().getUserId();
                    String backUserName = mDymanicBean.getData().getPetRelease().getName();
                    // Mode 1 with the post id comments on the post itself, while header and child
                    // taps use mode 2 with a comment id.
                    commentPopView.showCommentPop(layout,backUserName, backuserid, uuid, id,topicId, 1, 0);
                }else {
                    startActivity(new Intent(DymanicDetailActivity.this,LoginActivity.class));
                }
                break;
            case R.id.dynamic_favorite:
                //收藏
                if (Contras.hashUserId()) {
                    if (mDymanicBean == null) {
                        break;
                    }
                    // Works like the like toggle: the state flips right away, and back if the
                    // request fails.
                    if (isFavorite) {
                        isFavorite = false;
                        dynamicFavorite.setImageResource(R.mipmap.ic_favorite_nocheck);
                        cancelFavorite();
                        // The toast appears before the request finishes, so it reports the local
                        // change and not the server result.
                        Toast.makeText(this, "取消收藏成功", Toast.LENGTH_LONG).show();
                    } else {
                        isFavorite = true;
                        dynamicFavorite.setImageResource(R.mipmap.ic_favorite_check);
                        addFavorite();
                        Toast.makeText(this, "收藏成功", Toast.LENGTH_LONG).show();
                    }
                }else {
                    startActivity(new Intent(DymanicDetailActivity.this,LoginActivity.class));

                }
                break;
            default:
                break;
        }

    }

    /**
     * Sends a follow request from the current uuid to the post author; both result callbacks are
     * empty, so the UI does not change.
     */
    private void addAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userAid", uuid);
            jsonObject.put("userBid", mDymanicBean.getData().getPetRelease().getUserId());
            baseModel.addAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Sends an unfollow request for the same pair of users; as with the follow request, the result
     * is ignored.
     */
    private void cancelAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("UserAid", uuid);
            jsonObject.put("UserBid", mDymanicBean.getData().getPetRelease().getUserId());
            baseModel.cancelAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Saves the post to the user's favorites; on failure the flag and icon go back to the
     * unfavorited state set before the click.
     */
    private void addFavorite() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", uuid);
            jsonObject.put("releaseid", mDymanicBean.getData().getPetRelease().getId());
            baseModel.addFavorite(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {
                    isFavorite = false;
                    dynamicFavorite.setImageResource(R.mipmap.ic_favorite_nocheck);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Removes the post from favorites; on failure the flag and icon go back to favorited.
     */
    private void cancelFavorite() {
        try {
            LogUtil.e("取消收藏 releaseid  " + mDymanicBean.getData().getPetRelease().getId());
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userid", uuid);
            jsonObject.put("releaseid", mDymanicBean.getData().getPetRelease().getId());
            baseModel.cancelFavorite(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {
                    isFavorite = true;
                    dynamicFavorite.setImageResource(R.mipmap.ic_favorite_check);
                }
            });
        } catch (Exception e) {
        }
    }

    private void addOrCancelLike(boolean like) {
        // The server flag is 1 for like and 0 for unlike; like is the new state already shown on
        // screen.
        int is = like ? 1 : 0;
        try {
            Map jsonObject = new HashMap();
            jsonObject.put("userid", uuid);
            // This local id is the release id from the loaded post and hides the intent id field
            // inside this method.
            String id = mDymanicBean.getData().getPetRelease().getId();
            jsonObject.put("is", "" + is);
            baseModel.addOrCancelLike(uuid, id, is, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    LogUtil.e("点赞或取消 result ：" + result);
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("点赞或取消 error ：" + error);
                    // Restores the state from before the click: a failed like (like true) sets
                    // isLike back to false and shows the unchecked icon.
                    isLike = !like;
                    dynamicLike.setImageResource(like ? R.mipmap.ic_like_nocheck : R.mipmap.ic_like_check);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Comment groups shared by commentAdapter and every click handler; group positions from the
     * adapter index straight into this list, so it is only changed with clear and addAll, followed
     * by notifyDataChanged.
     */
    List<CommentBean.Comment> mList = new ArrayList<>();

}
