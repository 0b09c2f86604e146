/*
 * Shows the detail of one answer in a single-row RecyclerView: author avatar, name and signature,
 * a follow button styled by whether the user follows the author, like and favorite icons, release
 * time and the answer's first comment. The answer body is HTML-like text. It is split on image
 * tags on an IO thread and rebuilt on the main thread inside a RichTextView, one text or image
 * piece at a time, while a progress dialog is shown. mDisposable and loadingDialog hold the render
 * in progress, so a new render cancels the previous subscription and dismisses its dialog before
 * it starts.
 */
package com.pet.factory.ola.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.CommentBean;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.StringUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.sendtion.xrichtext.RichTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 回答详情的适配器
 */

public class AnswerDetailListAdapter extends RecyclerView.Adapter<AnswerDetailListAdapter.VH> {
    private Context mContext;
    private List<AnswerBean.PetAnswerVo> mList;
    /**
     * At most one dialog is held at a time: dealWithContent dismisses the old one before creating
     * the next, and the stream's completion or error dismisses it.
     */
    private ProgressDialog loadingDialog;
    /**
     * Subscription of the content render in progress; set in onSubscribe and disposed when the
     * content is rendered again.
     */
    private Disposable mDisposable;

    public AnswerDetailListAdapter(Context mContext, List<AnswerBean.PetAnswerVo> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_answer_detail_list_adapter, viewGroup, false);
        VH holder = new VH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH vh, final int i) {
        // An empty list leaves the row unbound; getItemCount already reports no rows in that case.
        if (mList.isEmpty()) {
            return;
        }
        LogUtil.e("回答详情列表adapter position ：" + i);
        // Because getItemCount gives at most one row, i is 0 here and only the first answer is
        // shown; a list of three answers still binds only mList.get(0).
        final AnswerBean.PetAnswerVo petAnswerVo = mList.get(i);
        // Each answer must carry non-null page info here; its comment list may be null or empty,
        // and the branch below handles both.
        final List<CommentBean.Comment> commentlist = petAnswerVo.getCommentVoPageInfo().getList();

        if (mList.size() == 2) {
            AnswerBean.PetAnswerVo secondPetAnswerVo = mList.get(1);
        }

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(petAnswerVo.getUserImage()).apply(options).into(vh.avatarImg);
        vh.usernameTv.setText(petAnswerVo.getName());
        vh.signatureTv.setText(petAnswerVo.getSignature());
        // Rendering is posted to the content view's queue, so the dialog and RichTextView work run
        // after the current bind has returned on the main thread.
        vh.QNAContentTv.post(new Runnable() {
            @Override
            public void run() {
                dealWithContent(petAnswerVo.getContent(), vh);
            }
        });


        vh.releaseTimeTv.setText(petAnswerVo.getCreateTime());
        boolean attentionflag = petAnswerVo.isAttentionflag();
        boolean flag = petAnswerVo.isFlag();
        boolean enshrineflag = petAnswerVo.isEnshrineflag();
        // Both branches set the background and the text, so a recycled row never keeps the
        // previous answer's follow state.
        if (attentionflag) {
            vh.followBtn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_solid_coner_bg));
            vh.followBtn.setText("已关注");
        } else {
            vh.followBtn.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_solid_bg));
            vh.followBtn.setText("+关注");

        }
        if (flag) {
            vh.likeImg.setImageResource(R.mipmap.ic_like_check);
        } else {
            vh.likeImg.setImageResource(R.mipmap.ic_like_nocheck);
        }
        if (enshrineflag) {
            vh.favoriteImg.setImageResource(R.mipmap.ic_favorite_check);
        } else {
            vh.favoriteImg.setImageResource(R.mipmap.ic_favorite_nocheck);
        }
        // Only the first comment is previewed.
        if (commentlist != null && commentlist.size() > 0) {
            CommentBean.Comment comment = commentlist.get(0);
            Glide.with(mContext).load(comment.getUserImage()).apply(options).into(vh.commentAvatarImg);
            vh.commentUser.setText(comment.getName());
            vh.commentTxt.setText(comment.getComtent());
        } else {
            // With no comments, the pending Glide request is cleared and the views are emptied, so
            // a recycled row shows neither a stale comment nor an avatar that arrives late.
            Glide.with(mContext).clear(vh.commentAvatarImg);
            vh.commentAvatarImg.setImageDrawable(null);
            vh.commentUser.setText("");
            vh.commentTxt.setText("");
        }
        vh.favoriteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        vh.followBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        vh.likeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Order matters: the old subscription is disposed before the view is cleared, so pieces from a
     * previous render cannot be added to the new layout.
     */
    private void dealWithContent(String content, VH vh) {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new ProgressDialog(mContext);
        loadingDialog.setMessage("数据加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
        // Clearing the RichTextView first means the pieces are appended to an empty layout.
        vh.QNAContentTv.clearAllLayout();
        showDataSync(content, vh);

    }

    /**
     * Splitting runs on Schedulers.io() and each piece is delivered on the main thread, where
     * views may be touched. Pieces arrive in the order showEditData emits them and are appended at
     * the last index, so the body keeps its original order.
     */
    private void showDataSync(final String html, final VH vh) {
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
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(String text) {
                        try {
                            if (vh.QNAContentTv != null) {
                                // A piece that contains both "<img" and "src=" is treated as an
                                // image tag, and StringUtils.getImgSrc extracts its source path
                                // for an image view; any other piece becomes a text view.
                                if (text.contains("<img") && text.contains("src=")) {
                                    String imagePath = StringUtils.getImgSrc(text);
                                    vh.QNAContentTv.addImageViewAtIndex(vh.QNAContentTv.getLastIndex(), imagePath);
                                } else {
                                    vh.QNAContentTv.addTextViewAtIndex(vh.QNAContentTv.getLastIndex(), text);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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

    /**
     * Runs on the IO thread: emits each piece from StringUtils.cutStringByImgTag in list order,
     * then completes; any exception, including one from the splitter, is sent to onError instead.
     */
    private void showEditData(ObservableEmitter<String> emitter, String html) {
        try {
            List<String> textList = StringUtils.cutStringByImgTag(html);
            for (int i = 0; i < textList.size(); i++) {
                String text = textList.get(i);
                emitter.onNext(text);
            }
            emitter.onComplete();
        } catch (Exception e) {
            e.printStackTrace();
            emitter.onError(e);
        }
    }


    @Override
    public int getItemCount() {
        // At most one row whatever the list size: a list of any length above zero gives 1.
        return mList.isEmpty() ? 0 : 1;
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_img)
        CircleImageView avatarImg;
        @BindView(R.id.username_tv)
        TextView usernameTv;
        @BindView(R.id.signature_tv)
        TextView signatureTv;
        @BindView(R.id.follow_btn)
        Button followBtn;
        @BindView(R.id.QNA_content_tv)
        RichTextView QNAContentTv;
        @BindView(R.id.release_time_tv)
        TextView releaseTimeTv;
        @BindView(R.id.comment_avatar_img)
        CircleImageView commentAvatarImg;
        @BindView(R.id.comment_user)
        TextView commentUser;
        @BindView(R.id.comment_txt)
        TextView commentTxt;
        @BindView(R.id.comment_number)
        TextView commentNumber;
        @BindView(R.id.comment_input)
        TextView commentInput;
        @BindView(R.id.like_img)
        ImageView likeImg;
        @BindView(R.id.like_ll)
        LinearLayout likeLl;
        @BindView(R.id.favorite_img)
        ImageView favoriteImg;
        @BindView(R.id.favorite_ll)
        LinearLayout favoriteLl;
        @BindView(R.id.buttom)
        LinearLayout buttom;
        @BindView(R.id.second_avatar_img)
        CircleImageView secondAvatarImg;
        @BindView(R.id.second_username_tv)
        TextView secondUsernameTv;
        @BindView(R.id.second_signature_tv)
        TextView secondSignatureTv;
        @BindView(R.id.second_follow_btn)
        Button secondFollowBtn;
        @BindView(R.id.collap_content)
        TextView collapContent;
        @BindView(R.id.mask_pice)
        RelativeLayout maskPice;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
