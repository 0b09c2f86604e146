/*
 * Shows one answer in full: its rich content, author, like, favorite and follow state, a list of
 * answers taken from the same detail response, and a paged comment list. onCreate reads the answer
 * and question ids from the Intent, binds views, builds both adapters, then asks AnswerPresenter
 * for the detail. The AnswerView callback parses the JSON, stores mPetAnswerVo, fills the header
 * and replaces the comments. Answer content is split into text and image chunks on an io thread
 * and appended to the RichTextView one chunk at a time, through an RxJava subscription held in
 * mDisposable. Comment paging, the toggles, reporting and deleting all read id and mPetAnswerVo,
 * so they rely on a detail having loaded first.
 */
package com.pet.factory.ola.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.AnswerAdapter;
import com.pet.factory.ola.adapter.CommentAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnCommentListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnReportListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.CommentModel;
import com.pet.factory.ola.mvpview.AnswerView;
import com.pet.factory.ola.popview.CommentPopView;
import com.pet.factory.ola.popview.ReportPopView;
import com.pet.factory.ola.presenter.AnswerPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.StringUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sendtion.xrichtext.RichTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description：回答详情
 */

public class AnswerDetailActivity extends BaseActivity<AnswerView, AnswerPresenter> {

    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.username_tv)
    TextView usernameTv;
    @BindView(R.id.follow_btn)
    Button followBtn;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    /**
     * Receives the answer content chunk by chunk from showDataSync and is cleared before each new
     * answer is drawn.
     */
    @BindView(R.id.QNA_content_tv)
    RichTextView QNAContentTv;
    @BindView(R.id.write_answer)
    TextView writeAnswer;
    @BindView(R.id.invitees_anwser)
    TextView inviteesAnwser;
    @BindView(R.id.favorite_img)
    ImageView favoriteImg;
    @BindView(R.id.favorite_ll)
    LinearLayout favoriteLl;
    @BindView(R.id.like_img)
    ImageView likeImg;
    @BindView(R.id.like_ll)
    LinearLayout likeLl;
    @BindView(R.id.buttom)
    LinearLayout buttom;
    @BindView(R.id.release_time_tv)
    TextView releaseTimeTv;
    /**
     * Drives both pull-to-refresh, which reloads the loaded comments, and load-more, which appends
     * the next comment page.
     */
    @BindView(R.id.smart_refresj)
    SmartRefreshLayout smartRefresj;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.answer_recycler)
    RecyclerView answerRecycler;
    @BindView(R.id.comment_recycler)
    RecyclerView commentRecycler;
    @BindView(R.id.single_answer_menu)
    ImageView singleAnswerMenu;
    @BindView(R.id.comment_input)
    TextView commentInput;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Created and attached to the view from createView in onCreate, before initData sends the
     * first request.
     */
    private AnswerPresenter presenter;
    private AnswerAdapter uniteAdapter;
    /**
     * Shared by reference with AnswerAdapter, so changes here show after a notify call; initData
     * empties it and onSuccess appends the answers from the petAnswer part of the response.
     */
    private List<AnswerBean.Answer> mAnswerList = new ArrayList<>();
    /**
     * Id of the answer on screen; starts from the Intent extra and is replaced when another answer
     * in the list is tapped, then used for comments, reporting and deleting.
     */
    private String id;
    private CommentAdapter commentAdapter;
    /**
     * Comment page counter for load-more; incremented before each load and reset to 1 when another
     * answer is opened, while refresh leaves it unchanged.
     */
    private int page = 1;
    private int pagesize = 10;
    private CommentModel commentModel;
    /**
     * Subscription of the content rendering that is running now, so a newer render or onDestroy
     * can dispose it.
     */
    private Disposable mDisposable;
    /**
     * Shared with CommentAdapter; a group position in the adapter callbacks is an index into this
     * list.
     */
    private List<CommentBean.Comment> mCommentList = new ArrayList<>();
    private AnswerBean.PetAnswerVo mPetAnswerVo;
    private ProgressDialog loadingDialog;
    /**
     * Local like, favorite and follow state mirrored by the icons and button; set from the detail,
     * then flipped on each tap before the request is sent.
     */
    private boolean isLike = false;
    private boolean isFavorite = false;
    private boolean isAttention=false;
    private String questionId;
    private BaseModel baseModel;
    private String uuid;
    private String titleStr;
    private CommentPopView commentPopView;
    private String toUserid;
    private ReportPopView reportPopView;
    /**
     * Position handed back to the caller when a delete succeeds; stays -1 when the caller passed
     * no index.
     */
    private int mIndex=-1;
    private boolean isSelf;
    /**
     * Set only by onDelete and never cleared, so it lets onSuccess react to the delete marker text
     * only once a delete has been asked for.
     */
    private boolean mDeleteRequested;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answers_detail);

        // Binding has to come first, because initAdapter and listener use the bound RecyclerViews
        // and refresh layout.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        questionId = intent.getStringExtra("questionId");
        titleStr = intent.getStringExtra("title");
        mIndex=intent.getIntExtra("index",-1);
        isSelf = intent.getBooleanExtra("isSelf",false);
        // An empty string is used when no uuid is stored; it is still sent as the user id in
        // comments and toggle requests.
        uuid = Preferences.get().getString("uuid", "");

        commentPopView = new CommentPopView(this);

        // The presenter must be attached before initData, which calls presenter.queryAnswerDetail.
        presenter = createPresenter();
        presenter.attach(createView());
        commentModel = new CommentModel();

        baseModel = new BaseModel();

        reportPopView = new ReportPopView(this);

        // initAdapter runs before listener because listener registers click listeners on both
        // adapters it creates.
        initAdapter();
        initData();

        listener();

        // Passes the Intent's isSelf flag to the menu pop-up; it defaults to false when the extra
        // is missing.
        reportPopView.setSelf(isSelf);
    }

    private ImageFetcher mImageFetcher;

    private void initAdapter() {
        // Thumbnail bounds are two thirds of each screen side; on a 1080 x 1920 screen the fetcher
        // gets 720 and 1280.
        int mImageThumbSize = getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        // The image cache may use a quarter of the app's memory for bitmaps.
        cacheParams.setMemCacheSizePercent(0.25f);

        mImageFetcher = new ImageFetcher(this, mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

        // The adapter holds mAnswerList itself and the image fetcher, so list changes only need a
        // notify.
        uniteAdapter = new AnswerAdapter(this, mAnswerList, mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        answerRecycler.setLayoutManager(linearLayoutManager);
        answerRecycler.setAdapter(uniteAdapter);

        commentAdapter = new CommentAdapter(this, mCommentList);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        commentRecycler.setLayoutManager(linearLayoutManager1);
        commentRecycler.setAdapter(commentAdapter);
    }

    private void listener() {
        uniteAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping another answer reloads this screen in place: the id changes, comment
                // paging restarts and initData fetches the new detail.
                id = mAnswerList.get(position).getId();
                page = 1;
                pagesize = 10;
                initData();
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });


        commentAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Only a logged-in user may reply; otherwise the login screen opens and nothing is
                // posted.
                if (Contras.hashUserId()) {
                    String userId = mCommentList.get(groupPosition).getFromUserid();
                    String userName = mCommentList.get(groupPosition).getName();
                    String commentId = mCommentList.get(groupPosition).getId();
                    // Replies to a comment pass that comment's id and the value 2, while a comment
                    // on the answer itself passes the answer id and 1.
                    commentPopView.showCommentPop(layout, userName, userId, uuid, commentId, "-1", 2, 1);
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }
            }
        });

        commentAdapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Tapping a group footer starts the same load-more path as swiping up, which calls
                // onLoadMore below.
                smartRefresj.autoLoadMore();
            }
        });

        commentAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
                if (Contras.hashUserId()) {
                    // The child position indexes the group's reply list, but the reply still
                    // targets the parent comment's id.
                    String fromUserId = mCommentList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserId();
                    String fromUserName = mCommentList.get(groupPosition).getPetReplyVos().get(childPosition).getFromUserName();
                    String commentId = mCommentList.get(groupPosition).getId();
                    commentPopView.showCommentPop(layout, fromUserName, fromUserId, uuid, commentId, "-1", 2, 1);
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }
            }
        });

        smartRefresj.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is raised before the request, so the first load-more asks for page 2 of
                // size 10.
                page++;
                loadMore();
                // Also closes the indicator after 1.5 s, whether or not loadMore's request has
                // answered.
                smartRefresj.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                refresh();
                smartRefresj.finishRefresh(1500);
            }
        });

        commentPopView.setOnCommentListener(new OnCommentListener() {
            @Override
            public void onComment() {
                // After a comment is posted, the loaded comments are fetched again so the new one
                // appears.
                refresh();
            }
        });

        reportPopView.setOnReportListener(new OnReportListener() {
            @Override
            public void onReport() {
                // Reporting needs the loaded answer, because the author's user id goes to
                // ReportActivity along with the answer id; this screen then closes.
                if (mPetAnswerVo == null) return;
                Intent intent=new Intent(AnswerDetailActivity.this,ReportActivity.class);
                intent.putExtra("reportId",id);
                intent.putExtra("reportUserId",mPetAnswerVo.getUserId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onDelete() {
                // The flag is set before the delete request so that onSuccess can tell a delete
                // reply from a detail reply.
                mDeleteRequested = true;
                presenter.deleteAnswers(id);
            }
        });
    }


    private void loadMore() {
        try {
            // Returns without a request until a detail has loaded, though the page counter was
            // already raised by onLoadMore.
            if (mPetAnswerVo == null) return;

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            jsonObject.put("id", id);

            // Asks for comment page `page` of size `pagesize` for the current answer id.
            commentModel.getComment(page, pagesize, id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean commentBean) {
                    List<CommentBean.Comment> list = commentBean.getData().getList().getList();
                    if (list != null) {
                        // The new page is appended to the comments already shown; a null list
                        // appends nothing but still notifies.
                        mCommentList.addAll(list);
                    }

                    commentAdapter.notifyDataChanged();

                    smartRefresj.finishLoadMore(1000);
                }

                @Override
                public void failure(String err) {
                    // Closes the load-more indicator in its failed state.
                    smartRefresj.finishLoadMore(false);
                }
            });

        } catch (Exception e) {

        }

    }

    private void initViewData(AnswerBean.PetAnswerVo petAnswerVo) {
        // onSuccess stores the same object in mPetAnswerVo before calling, so this guard only
        // stops a call made with no detail loaded.
        if (mPetAnswerVo == null) return;

        // Posted to the view's queue, so mPetAnswerVo is read when the runnable runs, after this
        // method returns.
        QNAContentTv.post(new Runnable() {
            @Override
            public void run() {
                dealWithContent(mPetAnswerVo.getContent());
            }
        });

        // Flags from the server replace any local toggles made while the previous answer was
        // shown.
        isAttention = petAnswerVo.isAttentionflag();
        isLike = petAnswerVo.isFlag();
        isFavorite = petAnswerVo.isEnshrineflag();
        if (isLike) {
            likeImg.setImageResource(R.mipmap.ic_like_check);
        } else {
            likeImg.setImageResource(R.mipmap.ic_like_nocheck);
        }

        if (isFavorite) {
            favoriteImg.setImageResource(R.mipmap.ic_favorite_check);
        } else {
            favoriteImg.setImageResource(R.mipmap.ic_favorite_nocheck);
        }

        if (isAttention) {
            followBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_coner_bg));
            followBtn.setText("已关注");
        } else {
            followBtn.setBackground(getResources().getDrawable(R.drawable.brown_coner_solid_bg));
            followBtn.setText("+关注");
        }

        // The heading is the title from the Intent, not the answer's own title.
        answerTv.setText(titleStr);

        usernameTv.setText(petAnswerVo.getName());
        signatureTv.setText(petAnswerVo.getSignature());
        releaseTimeTv.setText(petAnswerVo.getCreateTime());

        // No disk cache is used, so the avatar is fetched from the network each time this runs.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(this)
                .load(petAnswerVo.getUserImage())
                .apply(options)
                .into(avatarImg);

    }

    private void dealWithContent(String content) {
        // Clearing first keeps content of a previous answer from staying above the new one.
        QNAContentTv.clearAllLayout();
        showDataSync(content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops further chunks from being appended. Rendering runs on while the screen
        // is stopped and ends here.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    private void showDataSync(final String html) {
        // The HTML is split on an io thread and each chunk is handed to the main thread in order,
        // so views are only touched on the main thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                showEditData(emitter, html);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A render still running for an earlier answer is stopped, so its chunks
                        // are not mixed into the new content.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            // Returns without adding anything when the view field is null.
                            if (QNAContentTv == null) return;
                            // A chunk holding both an <img tag and src= becomes an image view
                            // using the path from StringUtils.getImgSrc; any other chunk,
                            // including plain text, becomes a text view.
                            if (text.contains("<img") && text.contains("src=")) {
                                String imagePath = StringUtils.getImgSrc(text);
                                // Adding at getLastIndex appends after what is already shown,
                                // keeping the chunks in emitted order.
                                QNAContentTv.addImageViewAtIndex(QNAContentTv.getLastIndex(), imagePath);
                            } else {
                                QNAContentTv.addTextViewAtIndex(QNAContentTv.getLastIndex(), text);
                            }
                        } catch (Exception e) {
                            // A chunk that fails to add is skipped and the following chunks are
                            // still shown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The loading dialog from initData closes once rendering ends, or fails
                        // here.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                    }

                });
    }

    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            // Runs on the io thread; the list alternates text and image-tag pieces as
            // StringUtils.cutStringByImgTag splits them.
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while splitting ends the stream through onError, which closes the loading
            // dialog.
            emitter.onError(e);
        }
    }

    private void refresh() {
        try {
            if (mPetAnswerVo == null) return;

            // Reloads everything shown plus one from page 1; with 20 comments loaded it asks for
            // 21, so a newly posted comment fits without changing the paging.
            final int count = mCommentList.size() + 1;

            commentModel.getComment(1, count, id, new OnHttpListener<CommentBean>() {
                @Override
                public void success(CommentBean commentBean) {
                    List<CommentBean.Comment> list = commentBean.getData().getList().getList();
                    if (list != null) {
                        // The list is replaced only when the reply has one; otherwise the old
                        // comments stay.
                        mCommentList.clear();
                        mCommentList.addAll(list);
                    }

                    commentAdapter.notifyDataChanged();
                }

                @Override
                public void failure(String s) {
                    // Closes the pull-to-refresh indicator in its failed state; success leaves it
                    // to the 1.5 s close in onRefresh.
                    smartRefresj.finishRefresh(false);

                }
            });


        } catch (Exception e) {

        }
    }

    /**
     * 回答
     */
    private void initData() {
        try {
            // A new dialog is made on each call and the field keeps the latest, which the render
            // and failure callbacks dismiss.
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("数据加载中...");
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();

            // The old answers are cleared before the request because onSuccess appends rather than
            // replaces.
            if (!mAnswerList.isEmpty()) {
                mAnswerList.clear();
                uniteAdapter.notifyDataSetChanged();
            }
            // The current user's uuid goes with the request, and the like, favorite and follow
            // flags are read back from the reply.
            presenter.queryAnswerDetail(id, uuid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        return new AnswerView() {
            @Override
            public void onSuccess(String answers) {
                try {

                    // A reply that is not JSON or has no data object throws JSONException, which
                    // is caught below and changes nothing.
                    JSONObject jsonObject1 = new JSONObject(answers);
                    JSONObject data = jsonObject1.getJSONObject("data");
                    Gson gson = new Gson();
                    // Each part of data is handled on its own, so a reply may update the answer,
                    // the answer list, both or neither.
                    if (data.has("petAnswerVo")) {
                        AnswerBean.PetAnswerVo petAnswerVo = gson.fromJson(data.get("petAnswerVo").toString(), AnswerBean.PetAnswerVo.class);
                        mPetAnswerVo = petAnswerVo;
                        initViewData(petAnswerVo);

                        // Comments from the detail response replace those of the answer shown
                        // before.
                        List<CommentBean.Comment> list = petAnswerVo.getCommentVoPageInfo().getList();
                        if (list != null) {
                            mCommentList.clear();
                            mCommentList.addAll(list);
                        }
                        commentAdapter.notifyDataChanged();
                    }
                    if (data.has("petAnswer")) {
                        // The whole data object is parsed as AnswerBean.AnswerData and only its
                        // petAnswer list is appended to the answers.
                        mAnswerList.addAll(gson.fromJson(data.toString(), AnswerBean.AnswerData.class).getPetAnswer().getList());
                        uniteAdapter.notifyDataSetChanged();
                    }

                    // This runs only after a delete was requested. When the marker
                    // text is present, the caller gets mIndex back and the screen closes.
                    if (mDeleteRequested && answers.contains("删除成功")){
                        // Hands mIndex back as the result with RESULT_OK; the intent's target
                        // class is only carried and never started here.
                        Intent intent=new Intent(AnswerDetailActivity.this, PersonalHistoryRecordActivity.class);
                        intent.putExtra("index",mIndex);
                        setResult(RESULT_OK,intent);
                        AnswerDetailActivity.this.finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void allQuestion(QuestionBean questionBean) {

            }


            @Override
            public void onFailure(String msg) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(AnswerDetailActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        };
    }


    @OnClick({R.id.answer_tv, R.id.invitees_anwser, R.id.write_answer, R.id.follow_btn, R.id.comment_input, R.id.like_ll, R.id.favorite_ll, R.id.single_answer_menu,
            R.id.back_img, R.id.avatar_img})
    public void onViewClicked(View view) {

        // Each case is a view listed in the @OnClick annotation above.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;

            case R.id.write_answer:
                // As for the other write actions, Contras.hashUserId decides whether the action
                // runs or the login screen opens.
                if (Contras.hashUserId()) {
                    writeAnswer();
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }

                break;
            case R.id.invitees_anwser:
                if (Contras.hashUserId()) {
                    invite();
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }
                break;

            case R.id.avatar_img:
                if (mPetAnswerVo == null) break;
                // The attention flag is read from mPetAnswerVo as loaded, not from isAttention
                // after taps on this screen.
                Intent intent=new Intent(AnswerDetailActivity.this,OtherUserDetail.class);
                String userId = mPetAnswerVo.getUserId();
                boolean attentionflag = mPetAnswerVo.isAttentionflag();
                intent.putExtra("userid",userId);
                intent.putExtra("isFlag",attentionflag);
                startActivity(intent);

                break;
                case R.id.comment_input:
                if (Contras.hashUserId()) {
                    if (mPetAnswerVo == null) break;
                    String userId1 = mPetAnswerVo.getUserId();
                    String userNames = mPetAnswerVo.getName();

                    // Comments on the answer pass the answer id and the value 1, unlike replies to
                    // a comment.
                    commentPopView.showCommentPop(layout, userNames, userId1, uuid, id, "-1", 1, 1);
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }


                break;

            case R.id.favorite_ll:
                if (Contras.hashUserId()) {
                    // The flag and icon flip at once, before the request is sent. A failed
                    // request flips them back.
                    if (isFavorite) {
                        isFavorite = false;
                        favoriteImg.setImageResource(R.mipmap.ic_favorite_nocheck);
                        addOrCancelAnswerToFavorite(isFavorite);
                    } else {
                        isFavorite = true;
                        favoriteImg.setImageResource(R.mipmap.ic_favorite_check);
                        addOrCancelAnswerToFavorite(isFavorite);
                    }
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }

                break;

            case R.id.like_ll:
                if (Contras.hashUserId()) {
                    // Same optimistic flip as favorites; a failed request flips the flag and icon
                    // back in addOrCancelLike.
                    if (isLike) {
                        isLike = false;
                        likeImg.setImageResource(R.mipmap.ic_like_nocheck);
                        addOrCancelLike(isLike);
                    } else {
                        isLike = true;
                        likeImg.setImageResource(R.mipmap.ic_like_check);
                        addOrCancelLike(isLike);
                    }
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }

                break;
            case R.id.follow_btn:
                if (Contras.hashUserId()) {
                    // The button flips before the request; addAttention and cancelAttention only
                    // log a failure, so the button keeps its new state.
                    if (isAttention) {
                        isAttention = false;

                        followBtn.setBackground(getResources().getDrawable(R.drawable.brown_coner_solid_bg));
                        followBtn.setText("+关注");
                        cancelAttention();
                    } else {
                        isAttention = true;

                        followBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_coner_bg));
                        followBtn.setText("已关注");
                        addAttention();
                    }
                } else {
                    startActivity(new Intent(AnswerDetailActivity.this, LoginActivity.class));
                }

                break;

            case R.id.single_answer_menu:
                // The menu offers report and delete, handled by the OnReportListener set in
                // listener.
                reportPopView.showPop(singleAnswerMenu);
                break;
        }
    }

    private void invite() {
        // Needs the loaded answer for the title; questionId comes from the Intent.
        if (mPetAnswerVo == null) return;
        String message = mPetAnswerVo.getTitle();
        Intent intent = new Intent(this, InvitersActivity.class);
        intent.putExtra("workId", questionId);
        intent.putExtra("message", message);
        startActivity(intent);
    }

    private void writeAnswer() {
        // Uses only Intent extras, so it works before the detail has loaded.
        Intent intent = new Intent(this, CreateAnswerActivity.class);
        intent.putExtra("workId", questionId);
        intent.putExtra("message", titleStr);
        startActivity(intent);
    }


    /**
     * 添加关注
     */
    private void addAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            // userAid is the current user and userBid the answer's author; with no detail loaded,
            // getUserId throws, the empty catch swallows it and nothing is sent.
            jsonObject.put("userAid", uuid);
            jsonObject.put("userBid", mPetAnswerVo.getUserId());

            baseModel.addAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String message) {
                    // Success is only logged; the screen already shows the new state.
                    LogUtil.e("添加关注："+message);
                }

                @Override
                public void failure(String err) {
                    LogUtil.e("添加关注 error："+err);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 取消关注
     */
    private void cancelAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userAid", uuid);
            // Same body as addAttention; with no detail loaded nothing is sent, while the button
            // has already changed.
            jsonObject.put("userBid", mPetAnswerVo.getUserId());

            baseModel.cancelAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String message) {
                    LogUtil.e("取消关注："+message);
                }

                @Override
                public void failure(String err) {
                    LogUtil.e("取消关注 error ："+err);
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 添加或取消收藏
     */
    private void addOrCancelAnswerToFavorite(final boolean isAdd) {
        int is;
        // The server flag is 1 to add and 0 to remove, sent as the string "1" or "0".
        if (isAdd) {
            is = 1;
        } else {
            is = 0;
        }

        try {
            // With no detail loaded this throws, the catch swallows it and the flipped icon stays
            // as it is.
            String answerId = mPetAnswerVo.getId();

            Map<String, String> map = new HashMap<>();
            map.put("userid", uuid);
            map.put("answerid", answerId);
            map.put("is", is + "");
            // A failed request puts isFavorite and the icon back.
            baseModel.addOrCancelAnswerToFavorite(map, new OnHttpListener<String>() {
                @Override
                public void success(String message) {
                }

                @Override
                public void failure(String err) {
                    // Undoes the tap: if isAdd was true, the failure sets isFavorite back to false
                    // and shows the empty icon.
                    isFavorite = !isAdd;
                    favoriteImg.setImageResource(isAdd ? R.mipmap.ic_favorite_nocheck : R.mipmap.ic_favorite_check);
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * 点赞或取消点赞
     */
    private void addOrCancelLike(final boolean isLike) {
        int is;
        // 1 adds a like and 0 removes it, as for favorites.
        if (isLike) {
            is = 1;
        } else {
            is = 0;
        }

        try {
            String answerId = mPetAnswerVo.getId();

            Map<String, String> map = new HashMap<>();
            map.put("userid", uuid);
            map.put("is", is + "");
            map.put("answerid", answerId);
            baseModel.addOrCancelAnswerToLike(map, new OnHttpListener<String>() {
                @Override
                public void success(String message) {
                }

                @Override
                public void failure(String err) {
                    // The parameter hides the field, so the field is named through
                    // AnswerDetailActivity.this; a failed like with isLike true leaves the field
                    // false and the empty icon.
                    AnswerDetailActivity.this.isLike = !isLike;
                    likeImg.setImageResource(isLike ? R.mipmap.ic_like_nocheck : R.mipmap.ic_like_check);
                }
            });

        } catch (Exception e) {

        }

    }
}
