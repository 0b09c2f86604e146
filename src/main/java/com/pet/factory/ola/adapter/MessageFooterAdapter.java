/*
 * Shows each reply message in a list as one row, with the sender's and receiver's names, avatars,
 * text and creation time. The row count is the list size, and a null list counts as empty. Only a
 * tap on a row's input area is reported, to an optional listener, along with the row's position.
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
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnMessageCommentListener;
import com.pet.factory.ola.entities.UserMessageInfo;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

public class MessageFooterAdapter extends RecyclerView.Adapter<MessageFooterAdapter.VH> {

    /**
     * Kept as given, not copied; the caller's later changes to it show up in the count and in
     * binding.
     */
    private List<UserMessageInfo.ReplyMessage> mList;
    private Context mContext;
    /**
     * Optional; if it is null, taps on the input area do nothing.
     */
    private OnMessageCommentListener onMessageCommentListener;

    public void setOnMessageCommentListener(OnMessageCommentListener onMessageCommentListener) {
        this.onMessageCommentListener = onMessageCommentListener;
    }

    public MessageFooterAdapter(Context context, List<UserMessageInfo.ReplyMessage> list) {
        this.mList = list;
        this.mContext = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context, while avatar loads use the context passed to the
        // constructor.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_message_footer_adapter, parent, false);
        return new MessageFooterAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {

        // The raw createTime value is shown as it is, without the TimeUtil.dateArrange formatting
        // that MessageCommentAdapter applies.
        holder.reply_time.setText(mList.get(position).getCreateTime());//单条回复时间

        holder.reply_nickname_tv.setText(mList.get(position).getToUserName());//消息接受者此处为只显示消息回复的用户

        // Shows only the sender's name here, where MessageCommentAdapter joins the sender and
        // receiver with ▸.
        holder.message_reply_username.setText(mList.get(position).getFromUserName());//消息发送者

        holder.reply_tv.setText(mList.get(position).getComtent());

        //此处消息回复的内容
        holder.message_reply_txt.setText(mList.get(position).getReplyMsg());

        // The launcher icon is both the placeholder and the error image, and nothing is written to
        // Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        // The sender's avatar goes into reply_avatar_img and the receiver's into
        // message_reply_avatar_img.
        Glide.with(mContext).load(mList.get(position).getFromUserImage()).apply(options).into(holder.reply_avatar_img);
        Glide.with(mContext).load(mList.get(position).getToUserImage()).apply(options).into(holder.message_reply_avatar_img);


        holder.reply_input_pice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMessageCommentListener != null) {
                    // Passes the position captured when this row was bound.
                    onMessageCommentListener.onMessageCommemt(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (null == mList) {
            return 0;
        } else {
            return mList.size();
        }
    }


    /**
     * Holds the reply-row views, looked up once per inflated row.
     */
    class VH extends RecyclerView.ViewHolder {
        CircleImageView reply_avatar_img;
        TextView reply_nickname_tv;
        TextView reply_time;
        TextView reply_tv;
        CircleImageView message_reply_avatar_img;
        TextView message_reply_username;
        TextView message_reply_txt;
        LinearLayout reply_input_pice;


        public VH(@NonNull View itemView) {
            super(itemView);

            reply_avatar_img = itemView.findViewById(R.id.reply_avatar_img);
            reply_nickname_tv = itemView.findViewById(R.id.reply_nickname_tv);
            reply_time = itemView.findViewById(R.id.reply_time);
            reply_tv = itemView.findViewById(R.id.reply_tv);
            message_reply_avatar_img = itemView.findViewById(R.id.message_reply_avatar_img);
            message_reply_username = itemView.findViewById(R.id.message_reply_username);
            message_reply_txt = itemView.findViewById(R.id.message_reply_txt);
            reply_input_pice = itemView.findViewById(R.id.reply_input_pice);


        }
    }
}
