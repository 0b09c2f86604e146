/*
 * Shows one pet post in detail: its images in a swipeable switcher, the author, the text, the like
 * and favorite states, and a paged list of grouped comments with replies. onCreate binds the
 * views, attaches the view callbacks from createView to the presenter, builds the comment adapter
 * and dims the window behind a loading dialog, then asks the presenter for the post. The post
 * arrives in onDymanic, which stores it in mDymanicBean and passes it to initViewData to fill the
 * screen and seed the comment list. mList is the one list shared by the adapter, by refresh and
 * loadMore, and by the click handlers that index it by group position. Like and favorite taps
 * change the icon first, then call the server, and set the old state back if the call fails.
 */
package com.pet.factory.ola.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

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
import com.pet.factory.ola.view.CustonImageSwitcher;
import com.pet.factory.ola.widget.LoadDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class DymanicDetailActivityCopy extends BaseActivity<DymanicView,DymanicPresenter> {

    @BindView(R.id.image_switcher)
    CustonImageSwitcher imageSwitcher;
    @BindView(R.id.image_index)
    TextView imageIndex;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.date_tv)
    TextView dateTv;
    @BindView(R.id.dynamic_like)
    ImageView dynamicLike;
    @BindView(R.id.dynamic_comment)
    ImageView dynamicComment;
    @BindView(R.id.dynamic_favorite)
    ImageView dynamicFavorite;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.comment_tatol)
    TextView commentTatol;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    /**
     * 图片集合
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * X coordinate of the last ACTION_DOWN on the image switcher; the ACTION_UP X is compared with
     * it to pick the swipe direction.
     */
    private float downX;
    /**
     * Index into imageList of the image now shown; the touch handler wraps it at both ends, so it
     * stays between 0 and size-1.
     */
    private int mCurrentPosition;
    private ImageFetcher mImageFetcher;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.comment_refresh)
    SmartRefreshLayout commentRefresh;
    /**
     * Last comment page asked for by loadMore. It is raised before each request and lowered again
     * on failure. The first comments come with the post itself, so the first load-more asks for
     * page 2.
     */
    private int page=1;
    private int pagesize=10;
    @BindView(R.id.single_dymanic_menu)
    ImageView singleDymanicMenu;
    /**
     * Mirrors the server's like state for the current user. Taps flip it before the request, and
     * setLike restores it if the request fails.
     */
    private boolean isLike=false;
    private boolean isFavorite=false;
    private boolean isAttention=false;
    DymanicPresenter presenter;
    /**
     * Null until onDymanic delivers the post. The comment button checks for null; the like and
     * favorite calls dereference it inside try blocks, so an early tap hits the catch, which
     * restores the previous state.
     */
    private DymanicBean mDymanicBean;
    /**
     * Post id from the "id" intent extra. It is used to fetch the post, to page its comments and
     * as the reportId extra.
     */
    String id;
    String topicId;
    CommentAdapter commentAdapter;
    private CommentPopView commentPopView;
    /**
     * Current user's id read from Preferences, "" when absent; it is sent with comment, like and
     * favorite requests.
     */
    private String uuid;
    private CommentModel commentModel;
    private BaseModel baseModel;
    //被举报人id
    String authorId ="";
    private ReportPopView reportPopView;
    /**
     * The same list instance is handed to CommentAdapter, so it is only changed in place with
     * clear and addAll, followed by notifyDataChanged. Assigning a new list here would leave the
     * adapter showing the old one.
     */
    List<CommentBean.Comment> mList=new ArrayList<>();
    private LoadDialog loadDialog;

    private float touchDownX ;
    private float touchUpX;
    private String toUserid;
    private int index;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: ButterKnife must bind before the views are used, and initAdapter must
        // run before listener, which registers click listeners on commentAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynimac_detail);
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The presenter reports results through the anonymous DymanicView built by createView, so
        // it must be attached before initData sends the request.
        presenter.attach(createView());
        commentModel = new CommentModel();
        commentPopView = new CommentPopView(this);
        baseModel = new BaseModel();
        reportPopView = new ReportPopView(this);
        loadDialog=new LoadDialog(this);
        // Undoes showLoadDialog: whichever callback dismisses the dialog, the window alpha goes
        // back to 1.0.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha=1.0f;
                getWindow().setAttributes(lp);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });

        Intent intent=getIntent();
        id=intent.getStringExtra("id");
        topicId =intent.getStringExtra("topicId");
        uuid= Preferences.get().getString("uuid","");
        initAdapter();

        //加载动画
        showLoadDialog();
        initData();
        // Pull-to-refresh is turned off, so only the load-more gesture and the footer tap reach
        // the paging listener.
        commentRefresh.setEnableRefresh(false);
        listener();
    }

    /**
     * 显示加载动画
     */
    private void showLoadDialog() {
        loadDialog.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha=0.3f;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    /**
     * Connects the paging gestures, the comment header, child and footer taps, the after-comment
     * callback and the report action to their handlers.
     */
    private void listener() {

        commentRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                //加载更多
                page=page+1;
                loadMore();
                // Closes the load-more footer after 1.5 s whatever the response, since finishing
                // depends on a timer and not on the callback.
                commentRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新
                refresh();
                commentRefresh.finishRefresh(1500);
            }
        });

        commentAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {

                // A header tap replies to a top-level comment. groupPosition indexes mList
                // directly, so each adapter group is one comment. The pop gets mode 2 here, while
                // a comment on the post itself passes 1.
                if (Contras.hashUserId()) {
                    String id = mList.get(groupPosition).getId();
                    String fromUserid = mList.get(groupPosition).getFromUserid();
                    String name = mList.get(groupPosition).getName();
                    commentPopView.showCommentPop(layout,name, fromUserid, uuid, id, topicId,2,0);
                } else {
                    Intent intent = new Intent(DymanicDetailActivityCopy.this, LoginActivity.class);
                    startActivity(intent);
                }


            }
        });
        // A footer tap starts the same load-more path as a pull, through onLoadMore, which moves
        // page forward.
        commentAdapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                commentRefresh.autoLoadMore();
            }
        });

        commentAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                //点击子项：回复子项

                    if (Contras.hashUserId()) {
                        // A child tap replies to one entry in the comment's petReplyVos. It
                        // addresses that reply's author but attaches to the parent comment's id,
                        // so every reply stays under its group.
                        String fromUserId = mList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserId();
                        String fromUserName = mList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserName();
                        String id = mList.get(groupPosition).getId();
                        commentPopView.showCommentPop(layout,fromUserName, fromUserId, uuid, id, topicId,2,0);
                    } else {
                        Intent intent = new Intent(DymanicDetailActivityCopy.this, LoginActivity.class);
                        startActivity(intent);
                    }


            }
        });


        //评论成功，刷新评论列表
        commentPopView.setOnCommentListener(new OnCommentListener() {
            @Override
            public void onComment() {
                // Once a comment is posted, the list is fetched again so the new entry appears
                // without a page change.
                refresh();

            }
        });

        //举报
        reportPopView.setOnReportListener(new OnReportListener() {
            @Override
            public void onReport() {
                //跳转
                Intent intent=new Intent(DymanicDetailActivityCopy.this,ReportActivity.class);
                intent.putExtra("reportId",id);
                intent.putExtra("reportUserId",authorId);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDelete() {

            }
        });
    }


    /**
     * Reloads the shown comments in one request; it is called after a successful comment and from
     * onRefresh. The page counter is not touched.
     */
    private void refresh() {
        try{
            // Re-fetch page 1 sized to cover what is already shown plus one slot for a newly
            // posted comment: with 23 comments loaded it asks for 24 at page 1, and with none
            // loaded it asks for pagesize, 10. The list is cleared and refilled
            // only in success.
            int size=mList.size()+1;
            if(mList.isEmpty()){
                size=pagesize;
            }
            commentModel.getComment(1, size, id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean commentBean) {
                    List<CommentBean.Comment> list=commentBean.getData().getList().getList();
                    // If the server returns no list, mList keeps the comments already shown.
                    if(list!=null){
                        mList.clear();
                        mList.addAll(list);

                    }
                    commentAdapter.notifyDataChanged();
                }
                @Override
                public void failure(String error) {
                    // On failure the footer is closed with a failure status, and mList keeps its
                    // contents.
                    commentRefresh.finishLoadMore(false);
                }
            });
        }catch (Exception e){

        }

    }

    /**
     * 加载更多
     */
    private void loadMore() {
        try {
            commentRefresh.finishLoadMore(1500);
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("page",page);
            jsonObject.put("pagesize",pagesize);
            jsonObject.put("id",id);
            // A null list from the server appends nothing, but the adapter is still notified.
            commentModel.getComment(page,pagesize,id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean commentBean) {
                    List<CommentBean.Comment> list=commentBean.getData().getList().getList();
                    if(list!=null){
                        mList.addAll(list);
                    }
                    commentAdapter.notifyDataChanged();
                }
                @Override
                public void failure(String error) {
                    page=page-1;
                }
            });
        }catch (Exception e){
            page=page-1;
        }
    }

    /**
     * Fills the screen from the loaded post. A null bean is ignored. The image list is replaced,
     * the switcher is set up, the post's first comments are appended to mList, and the avatar,
     * name, date, text, state flags and icons are set.
     */
    private void initViewData(DymanicBean bean) {
        LogUtil.e("动态详情："+new Gson().toJson(bean));
        if(bean==null){
            return;
        }

        // The field imageList is filled in place from this local list; a null list leaves it
        // empty, and the switcher then shows nothing.
        List<String> imagelist=bean.getData().getPetRelease().getImagelist();
        if(!imageList.isEmpty()){
            imageList.clear();
        }
        if(imagelist!=null){
            imageList.addAll(imagelist);
        }

        initImageSwiter();

        // These comments come with the post itself, which is why loadMore starts from page 2.
        List<CommentBean.Comment> list =bean.getData().getPetRelease().getCommentVoList().getList();
        if(list!=null){
            mList.addAll(list);
            commentAdapter.notifyDataChanged();
        }


        //加载圆形头像
        Glide.with(this).load(bean.getData().getPetRelease().getUserImage())
                .into(avatarImg);

        userName.setText(bean.getData().getPetRelease().getName());
        dateTv.setText(bean.getData().getPetRelease().getCreateTime());

        //关注状态
        isAttention=bean.getData().getPetRelease().isAttentionflag();
        //点赞状态
        isLike=bean.getData().getPetRelease().isFlag();
        //收藏状态
        isFavorite=bean.getData().getPetRelease().isCollectflag();

        titleTv.setText(bean.getData().getPetRelease().getContent());


        //动态拥有者id
        authorId=mDymanicBean.getData().getPetRelease().getUserId();
        // The icons follow the server flags just read, so the next tap toggles from the true
        // state.
        if(isLike){
            dynamicLike.setImageResource(R.mipmap.ic_like_check);
        }else {
            dynamicLike.setImageResource(R.mipmap.ic_like_nocheck);
        }

        if(isFavorite){
            dynamicFavorite.setImageResource(R.mipmap.ic_favorite_check);
        }else {
            dynamicFavorite.setImageResource(R.mipmap.ic_favorite_nocheck);
        }

    }


    /**
     * Installs the view factory, shows the first image with a "1/N" counter and adds swipe
     * handling. With no images it returns early, with no touch listener added and the counter left
     * as it was.
     */
    private void initImageSwiter() {
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                // Each view the switcher needs is a full-size, center-cropped ImageView.
                ImageView imageView=new ImageView(getApplicationContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT));
                return imageView;
            }
        });
        //没有图片时不显示切换
        if(imageList.isEmpty()){
            return;
        }
        //设置图片
        imageSwitcher.setImageResource(imageList.get(0));

        imageIndex.setText("1/"+imageList.size());


        //图片左右滑动来切换图片
        imageSwitcher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The raw action is switched on, so events other than DOWN and UP fall through
                // without changing the position.
                int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            //获取按下时的X坐标
                            downX = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            float moveX = event.getX();
                            // Finger moved right: show the previous image. With 3 images at
                            // position 0 it wraps to 2.
                            if ((moveX - downX) > 0) {
                                //向右滑动
                                //上一张
                                if (mCurrentPosition == 0) {
                                    mCurrentPosition = (imageList.size() - 1);
                                } else {
                                    mCurrentPosition--;
                                }

                                //动画
                                imageSwitcher.setInAnimation(DymanicDetailActivityCopy.this, R.anim.left_in);
                                imageSwitcher.setOutAnimation(DymanicDetailActivityCopy.this, R.anim.right_out);
                            }
                            // Finger moved left: show the next image. With 3 images at position 2
                            // it wraps to 0.
                            if ((moveX - downX) < 0) {
                                //向左滑动
                                //下一张
                                if (mCurrentPosition == imageList.size() - 1) {
                                    mCurrentPosition = 0;
                                } else {
                                    mCurrentPosition++;
                                }
                                imageSwitcher.setInAnimation(DymanicDetailActivityCopy.this, R.anim.right_in);
                                imageSwitcher.setOutAnimation(DymanicDetailActivityCopy.this, R.anim.left_out);
                            }
                            // On a tap with equal X the position is unchanged, and the same image
                            // is set again with the last animations used.
                            imageSwitcher.setImageResource(imageList.get(mCurrentPosition));
                            break;
                    }
                // Runs for every touch event, moves included, so the counter always shows
                // mCurrentPosition+1 of the list size.
                imageIndex.setText((mCurrentPosition+1)+"/"+imageList.size());
                // Returning true consumes the gesture; without it the switcher would not receive
                // the ACTION_UP that changes the image.
                return true;
            }
        });

    }

    /**
     * Wraps the bitmap in a drawable built with null Resources, so no display density is taken
     * from resources.
     */
    private Drawable convertBitmap2Drawable(Bitmap bitmap) {
        return new BitmapDrawable(null, bitmap);
    }

    /**
     * Sets up the image fetcher at two thirds of the screen size, with a memory cache of 25%, then
     * attaches a vertical CommentAdapter over the shared mList to the comment RecyclerView.
     */
    public void initAdapter() {
        // 初始化ImageFetcher
        int mImageWidth = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageHeigth = getResources().getDisplayMetrics().heightPixels  * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(this,mImageWidth,mImageHeigth);
        mImageFetcher.setLoadingImage(R.drawable.banner_default);
        mImageFetcher.addImageCache(cacheParams);

        commentAdapter=new CommentAdapter(this,mList);

        LinearLayoutManager  mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(mLayoutManager);
        commentRecycler.setAdapter(commentAdapter);


        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }

    @Override
    public DymanicPresenter createPresenter() {
        return new DymanicPresenter();
    }

    @Override
    public DymanicView createView() {
        // Every callback dismisses the loading dialog, which in turn restores the window alpha.
        // onDymanic must set mDymanicBean before it calls initViewData, because initViewData reads
        // the author id from that field.
        return new DymanicView<DymanicBean>() {
            @Override
            public void onDymanic(DymanicBean body) {
                loadDialog.dismiss();
                mDymanicBean =body;
                initViewData(body);

            }

            @Override
            public void onSuccess(String sesult) {
                loadDialog.dismiss();

            }

            @Override
            public void onFailure(String error) {
                loadDialog.dismiss();

            }
        };
    }


    /**
     * Sends the post request with the stored user id; the result comes back through the onDymanic
     * callback.
     */
    private void initData() {
        String uuid= Preferences.get().getString("uuid","");
        presenter.selectDymanic(id,uuid);

    }

    @OnClick({R.id.single_dymanic_menu, R.id.dynamic_like, R.id.dynamic_comment, R.id.dynamic_favorite})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.single_dymanic_menu:
                //举报
                reportPopView.showPop(singleDymanicMenu);
                break;
            case R.id.dynamic_like:
                //点赞或取消
                if (Contras.hashUserId()) {

                    //取消点赞
                    if(isLike){
                        isLike=false;
                        dynamicLike.setImageResource(R.mipmap.ic_like_nocheck);
                        addOrCancelLike(isLike);

                    }else {
                        //点赞
                        isLike=true;
                        dynamicLike.setImageResource(R.mipmap.ic_like_check);
                        addOrCancelLike(isLike);
                    }
                } else {
                    Intent intent = new Intent(DymanicDetailActivityCopy.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.dynamic_comment:
                //评论
                if (Contras.hashUserId()) {
                    // Before the post loads there is no author to address, so the tap is ignored.
                    if (mDymanicBean == null) {
                        break;
                    }
                    String passiveuserId=mDymanicBean.getData().getPetRelease().getUserId();
                    String name=mDymanicBean.getData().getPetRelease().getName();
                    // A comment on the post goes to its author with mode 1, unlike the mode 2 used
                    // by replies to comments.
                    commentPopView.showCommentPop(layout,name, passiveuserId, uuid, id, topicId,1,0);
                } else {
                    Intent intent = new Intent(DymanicDetailActivityCopy.this, LoginActivity.class);
                    startActivity(intent);
                }

                break;
            case R.id.dynamic_favorite:
                //收藏或取消
                if (Contras.hashUserId()) {

                    //取消收藏
                    if(isFavorite){
                        isFavorite=false;
                        dynamicFavorite.setImageResource(R.mipmap.ic_favorite_nocheck);
                        cancelFavorite();
                    }else {
                        //收藏
                        isFavorite=true;
                        dynamicFavorite.setImageResource(R.mipmap.ic_favorite_check);
                        addFavorite();

                    }

                } else {
                    Intent intent = new Intent(DymanicDetailActivityCopy.this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }


    /**
     *添加关注
     */
    private void addAttention() {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userAid",uuid);
            jsonObject.put("userBid",mDymanicBean.getData().getPetRelease().getUserId());
            baseModel.addAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {

                }
            } );
        }catch (Exception e){}

    }

    /**
     *取消关注
     */
    private void cancelAttention(){

        try{
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("UserAid",uuid);
            jsonObject.put("UserBid",mDymanicBean.getData().getPetRelease().getUserId());

            baseModel.cancelAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {

                }
            });

        }catch (Exception e){}
    }


    /**
     * Asks the server to favorite the post for the current user; on failure or exception the icon
     * and flag go back to not favorited.
     */
    private void addFavorite() {
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userid",uuid);
            jsonObject.put("releaseid",mDymanicBean.getData().getPetRelease().getId());
            baseModel.addFavorite(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {
                    setFavorite(false);
                }
            });
        }catch (Exception e){
            setFavorite(false);
        }

    }

    /**
     * Keeps isFavorite and its icon in step; used both to set the state and to roll it back.
     */
    private void setFavorite(boolean favorite) {
        isFavorite=favorite;
        dynamicFavorite.setImageResource(favorite ? R.mipmap.ic_favorite_check : R.mipmap.ic_favorite_nocheck);
    }

    /**
     * Keeps isLike and its icon in step; the like failure paths use it to restore the state from
     * before the tap.
     */
    private void setLike(boolean like) {
        isLike=like;
        dynamicLike.setImageResource(like ? R.mipmap.ic_like_check : R.mipmap.ic_like_nocheck);
    }

    /**
     * Asks the server to remove the favorite; on failure or exception the state goes back to
     * favorited.
     */
    private void cancelFavorite() {
        try{
            LogUtil.e("取消收藏 releaseid  "+mDymanicBean.getData().getPetRelease().getId());
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("userid",uuid);
            jsonObject.put("releaseid",mDymanicBean.getData().getPetRelease().getId());

            baseModel.cancelFavorite(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String result) {

                }

                @Override
                public void failure(String error) {
                    setFavorite(true);
                }
            });

        }catch (Exception e){
            setFavorite(true);
        }
    }


    /**
     * Sends a like as 1 or an unlike as 0 for the current user and post. The parameter hides the
     * field and is final so the callback can use it; on failure, !isLike is the state from before
     * the tap.
     */
    private void addOrCancelLike(final boolean isLike) {
        int is;
        if(isLike){
            is=1;
        }else {
            is=0;
        }
        try{
            Map map=new HashMap();
            map.put("userid",uuid);
            // This local id is the post's id from the loaded bean; it hides the intent id field.
            String id=mDymanicBean.getData().getPetRelease().getId();
            map.put("is",""+is);

            baseModel.addOrCancelLike(uuid, id, is, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    LogUtil.e("点赞或取消 result ："+result);

                }

                @Override
                public void failure(String error) {
                    LogUtil.e("点赞或取消 error ："+error);
                    setLike(!isLike);
                }
            });


        }catch (Exception e){
            setLike(!isLike);
        }
    }


    /**
     * View factory for a ViewSwitcher that makes white-backed, center-cropped ImageViews filling
     * their FrameLayout parent.
     */
    private class ImageFactoty implements ViewSwitcher.ViewFactory {

        private Context mCtx;
        public ImageFactoty(Context ctx) {
            mCtx = ctx;
        }


        /**
         * 创建一个ImageView视图对象
         * @return ImageView
         */
        @Override
        public View makeView() {
            ImageView view = new ImageView(mCtx);
            view.setBackgroundColor(Color.WHITE);
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return view;
        }
    }


}
