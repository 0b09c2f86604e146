/*
 * Shows three separately supplied lists (question entries, release entries and reply messages) as
 * one flat RecyclerView list, in that order. Every row inflates the same layout holding all three
 * sections, and onBindViewHolder works out which list owns the absolute position and hides the
 * other two sections. getItemCount returns the sum of the three sizes, so with h headers and c
 * children, positions 0..h-1 are headers, h..h+c-1 are children and the rest are footers. Taps are
 * forwarded with list-relative indices, either to OnMessageCommentCallback for the input areas or
 * to the per-section click listeners, any of which may be unset.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnChildClickListener;
import com.pet.factory.ola.callback.OnFooterClickListener;
import com.pet.factory.ola.callback.OnHeaderClickListener;
import com.pet.factory.ola.callback.OnMessageCommentCallback;
import com.pet.factory.ola.entities.UserMessageInfo;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.TimeUtil;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.List;

public class MessageCommentAdapter extends RecyclerView.Adapter<MessageCommentAdapter.VH> {
    private Context mContext;
    /**
     * Owns the first rows; a null list counts as empty, both here and in getItemCount.
     */
    private List<UserMessageInfo.MessageQuestions> headers;
    /**
     * Owns the rows right after the headers; a row's index into this list is its position minus
     * the header count.
     */
    private List<UserMessageInfo.MessageRelease> children;
    /**
     * Owns the last rows; a row's index into this list is its position minus the header and child
     * counts.
     */
    private List<UserMessageInfo.ReplyMessage> footers;
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnFooterClickListener mOnFooterClickListener;
    private OnChildClickListener mOnChildClickListener;
    /**
     * Handed to the nine-grid view of every row that shows a child.
     */
    private ImageFetcher imageFetcher;
    /**
     * Receives taps on the three input areas with a list-relative index; if it is null, those taps
     * do nothing.
     */
    private OnMessageCommentCallback onMessageCommentCallback;

    public void setOnMessageCommentCallback(OnMessageCommentCallback onMessageCommentCallback) {
        this.onMessageCommentCallback = onMessageCommentCallback;
    }

    public void setOnHeaderClickListener(OnHeaderClickListener mOnHeaderClickListener) {
        this.mOnHeaderClickListener = mOnHeaderClickListener;
    }

    public void setOnFooterClickListener(OnFooterClickListener mOnFooterClickListener) {
        this.mOnFooterClickListener = mOnFooterClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener mOnChildClickListener) {
        this.mOnChildClickListener = mOnChildClickListener;
    }


    /**
     * The lists are kept as given, not copied, so later changes the caller makes to them change
     * both the count and what binding reads.
     */
    public MessageCommentAdapter(Context context, List<UserMessageInfo.MessageQuestions> headers, List<UserMessageInfo.MessageRelease> children, List<UserMessageInfo.ReplyMessage> footers, ImageFetcher imageFetcher) {
        this.mContext = context;
        this.headers = headers;
        this.children = children;
        this.footers = footers;
        this.imageFetcher = imageFetcher;
    }


    @NonNull
    @Override
    public MessageCommentAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored: each row carries all three sections, and binding decides which one
        // stays visible.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_message_comment_adapter, parent, false);
        return new MessageCommentAdapter.VH(view);
    }

    /**
     * Maps the absolute position to at most one section. Sections that do not own the position are
     * set to GONE; a recycled row shows all three again first.
     */
    @Override
    public void onBindViewHolder(@NonNull final MessageCommentAdapter.VH holder, final int position) {
        holder.answer_pice.setVisibility(View.VISIBLE);
        holder.dynamic_pice.setVisibility(View.VISIBLE);
        holder.reply_pice.setVisibility(View.VISIBLE);
        // Shared by every avatar load in this bind: the launcher icon shows while loading and on
        // failure, and nothing is written to Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // A null headers list is treated as zero, so rows can still be bound with no headers.
        int headerlength = headers == null ? 0 : headers.size();

        // With 2 headers, positions 0 and 1 fill this section and position 2 onward hides it; with
        // 0 headers it is hidden on every row.
        if (headerlength == 0 || position >= headerlength) {
            holder.answer_pice.setVisibility(View.GONE);
        } else {

            //判断头部是否展示
            //user nickName
            holder.answer_nickname_tv.setText(headers.get(position).getName());
            //created time
            holder.answer_time.setText(TimeUtil.dateArrange(headers.get(position).getCreateTime()));
            //发送的question
            holder.question_tv.setText(headers.get(position).getTitle());
            //用户回复的内容
            holder.answer_tv.setText(headers.get(position).getComtent());

            //user avatar
            Glide.with(mContext).load(headers.get(position).getUserImage()).apply(options).into(holder.answer_avatar_img);

            //回复头部内容
            holder.question_input_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Header rows start at position 0, so the absolute position is also the index
                    // into headers.
                    if (onMessageCommentCallback != null) {
                        onMessageCommentCallback.onHeader(position);
                    }
                }
            });

            //头部内容点击
            holder.answer_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnHeaderClickListener != null) {
                        // Only the position carries data; the first two arguments are always null
                        // here.
                        mOnHeaderClickListener.onHeaderClick(null, null, position);
                    }
                }
            });
        }
        //判断是否展示中间区域
        int childlength = children == null ? 0 : children.size();

        // Example with 2 headers and 3 children: positions 2, 3 and 4 show a child, read from
        // children index position − 2, so position 4 reads children.get(2).
        if (childlength == 0 || (position < headerlength) || (position >= (childlength + headerlength))) {
            holder.dynamic_pice.setVisibility(View.GONE);
        } else {
            //九宫格图片加载
            holder.dynamic_comment_nine_grid.setUrlList(children.get(position - headerlength).getImages());
            //设置children不要展开内容
            holder.dynamic_comment_nine_grid.setIsShowAll(false);


            //动态标题
            holder.dynamic_comment_title.setText(children.get(position - headerlength).getContent());
            //动态内容发布者
            holder.dynamic_nickname_tv.setText(children.get(position - headerlength).getName());
            //动态描述
            holder.dynamic_comment_tv.setText(children.get(position - headerlength).getComtent());
            //动态时间
            holder.dynamic_time.setText(TimeUtil.dateArrange(children.get(position - headerlength).getCreateTime()));
            // The fetcher is set again on every bind, because a recycled row may have last shown a
            // different child.
            holder.dynamic_comment_nine_grid.setmImageFetcher(imageFetcher);
            //动态内容Childer_avatar
            Glide.with(mContext).load(children.get(position - headerlength).getUserImage()).apply(options).into(holder.dynamic_avatar_img);

            //回复头部apdpter消息
            holder.dynamic_input_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMessageCommentCallback != null) {
                        // Reports the index within children, not the adapter position.
                        onMessageCommentCallback.onChild(position - headerlength);
                    }
                }
            });
            //中间区域点击
            holder.dynamic_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnChildClickListener != null) {
                        // Only the last argument carries the child index; the first two are null
                        // and the third is always 0.
                        mOnChildClickListener.onChildClick(null, null, 0, position - headerlength);
                    }
                }
            });


        }
        //判断是否展示脚部adpter

        int footerlength = footers == null ? 0 : footers.size();
        // Example with 2 headers, 3 children and 4 footers: positions 5 to 8 show a footer at
        // index position − 5. The three ranges never overlap, so a position below the total shows
        // exactly one section.
        if (footerlength == 0 || (position < (childlength + headerlength)) || (position >= (childlength + headerlength + footerlength))) {
            holder.reply_pice.setVisibility(View.GONE);
        } else {
            //回复时间
            holder.reply_time.setText(TimeUtil.dateArrange(footers.get(position - (childlength + headerlength)).getCreateTime()));
            //回复的用户
            holder.reply_nickname_tv.setText(footers.get(position - (childlength + headerlength)).getToUserName());
            //用户名字
            holder.message_reply_username.setText(footers.get(position - (childlength + headerlength)).getFromUserName() + "▸" + footers.get(position - (childlength + headerlength)).getToUserName());
            //回复内容
            holder.reply_tv.setText(footers.get(position - (childlength + headerlength)).getComtent());
            //用户回复的内容
            holder.message_reply_txt.setText(footers.get(position - (childlength + headerlength)).getReplyMsg());
            //回复的用户头像
            Glide.with(mContext).load(footers.get(position - (childlength + headerlength)).getFromUserImage()).apply(options).into(holder.reply_avatar_img);
            //用户头像
            Glide.with(mContext).load(footers.get(position - (childlength + headerlength)).getToUserImage()).apply(options).into(holder.message_reply_avatar_img);

            //回复的用户adpter
            holder.reply_input_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onMessageCommentCallback != null) {
                        // Reports the index within footers, i.e. the position minus the header and
                        // child counts.
                        onMessageCommentCallback.onFooter(position - (childlength + headerlength));
                    }
                }
            });
            //脚部区域点击
            holder.reply_pice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnFooterClickListener != null) {
                        // Only the footer index carries data; the first two arguments are null.
                        mOnFooterClickListener.onFooterClick(null, null, position - (childlength + headerlength));
                    }
                }
            });


        }
    }


    @Override
    public int getItemCount() {
        // This has to add the same three counts in the same way that onBindViewHolder splits
        // positions, or rows past the end would throw on get or be left unbound.
        int headerlength = headers == null ? 0 : headers.size();
        int childlength = children == null ? 0 : children.size();
        int footerlength = footers == null ? 0 : footers.size();
        int messageCommentSize = headerlength + childlength + footerlength;
        // Logs the total on every call, and RecyclerView calls this often during layout.
        LogUtil.e("消息列表总数：" + messageCommentSize);

        return messageCommentSize;
    }


    /**
     * Holds the views of all three sections, looked up once when the row is inflated and reused
     * each time the row is rebound.
     */
    class VH extends RecyclerView.ViewHolder {

        //question item content
        CircleImageView answer_avatar_img;
        TextView answer_nickname_tv;
        TextView answer_tv;
        TextView answer_time;
        TextView question_tv;
        LinearLayout question_input_pice;
        LinearLayout answer_pice;



        //answer item view
        CircleImageView dynamic_avatar_img;
        TextView dynamic_nickname_tv;
        TextView dynamic_comment_tv;
        TextView dynamic_comment_title;
        TextView dynamic_time;
        TextView child_reply_input;
        NineGridViewLayout dynamic_comment_nine_grid;
        LinearLayout dynamic_input_pice;
        LinearLayout dynamic_pice;

        CircleImageView reply_avatar_img;
        TextView reply_nickname_tv;
        TextView reply_time;
        TextView reply_tv;
        CircleImageView message_reply_avatar_img;
        TextView message_reply_username;
        TextView message_reply_txt;
        LinearLayout reply_input_pice;
        TextView footer_reply_input;
        LinearLayout reply_pice;


        /**
         * The IDs are looked up in the single shared row layout; a lookup returns null if that ID
         * is missing from it.
         */
        public VH(@NonNull View itemView) {
            super(itemView);

            //question item content
            answer_avatar_img = itemView.findViewById(R.id.answer_avatar_img);
            answer_nickname_tv = itemView.findViewById(R.id.answer_nickname_tv);
            answer_tv = itemView.findViewById(R.id.answer_tv);
            answer_time = itemView.findViewById(R.id.answer_time);//发布动态时间
            question_tv = itemView.findViewById(R.id.question_tv);
            question_input_pice = itemView.findViewById(R.id.question_input_pice);
            answer_pice = itemView.findViewById(R.id.answer_pice);




            //answer item view
            dynamic_avatar_img = itemView.findViewById(R.id.dynamic_avatar_img);
            dynamic_nickname_tv = itemView.findViewById(R.id.dynamic_nickname_tv);
            dynamic_comment_tv = itemView.findViewById(R.id.dynamic_comment_tv);
            dynamic_comment_title = itemView.findViewById(R.id.dynamic_comment_title);
            dynamic_time = itemView.findViewById(R.id.dynamic_time);
            child_reply_input = itemView.findViewById(R.id.child_reply_input);
            dynamic_comment_nine_grid = itemView.findViewById(R.id.dynamic_comment_nine_grid);
            dynamic_input_pice = itemView.findViewById(R.id.dynamic_input_pice);
            dynamic_pice = itemView.findViewById(R.id.dynamic_pice);


            reply_avatar_img = itemView.findViewById(R.id.reply_avatar_img);
            reply_nickname_tv = itemView.findViewById(R.id.reply_nickname_tv);
            reply_time = itemView.findViewById(R.id.reply_time);
            reply_tv = itemView.findViewById(R.id.reply_tv);
            message_reply_avatar_img = itemView.findViewById(R.id.message_reply_avatar_img);
            message_reply_username = itemView.findViewById(R.id.message_reply_username);
            message_reply_txt = itemView.findViewById(R.id.message_reply_txt);
            reply_input_pice = itemView.findViewById(R.id.reply_input_pice);
            footer_reply_input = itemView.findViewById(R.id.footer_reply_input);
            reply_pice = itemView.findViewById(R.id.reply_pice);


        }
    }

}
