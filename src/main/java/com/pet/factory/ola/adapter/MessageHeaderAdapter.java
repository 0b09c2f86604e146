/*
 * Shows each question entry in a list as one row, with the poster's name, avatar, creation time
 * and text. The row count is the list size, and a null list counts as empty. A tap on a row's
 * input area is passed to an optional listener with that row's position.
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

public class MessageHeaderAdapter extends RecyclerView.Adapter<MessageHeaderAdapter.VH> {

    /**
     * Kept as given, not copied; the caller's later changes to it are seen on the next count or
     * bind.
     */
    private List<UserMessageInfo.MessageQuestions> mList;
    private Context mContext;
    /**
     * Optional; if it is null, taps on the input area do nothing.
     */
    private OnMessageCommentListener onMessageCommentListener;

    public void setOnMessageCommentListener(OnMessageCommentListener onMessageCommentListener) {
        this.onMessageCommentListener = onMessageCommentListener;
    }

    public MessageHeaderAdapter(Context context, List<UserMessageInfo.MessageQuestions> messageQuestionsList) {
        this.mList= messageQuestionsList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent's context; avatar loads use the context passed to the
        // constructor.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_message_header_adapter,parent,false);
        return new MessageHeaderAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        holder.answer_nickname_tv.setText(mList.get(position).getName());                   //发布动态用户名
        // The raw createTime value is shown without the TimeUtil.dateArrange formatting used in
        // MessageCommentAdapter.
        holder.answer_time.setText(mList.get(position).getCreateTime());                    //发布动态时间
        holder.question_tv.setText(mList.get(position).getTitle());                         //动态标题
        holder.question_tv.setText(mList.get(position).getComtent());                       //动态内容
        // The launcher icon is both the placeholder and the error image, and nothing is written to
        // Glide's disk cache.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(mList.get(position).getUserImage()).apply(options).into(holder.answer_avatar_img);                    //动态发布者头像
        holder.question_input_pice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMessageCommentListener != null){
                    // Passes the position captured when this row was bound.
                    onMessageCommentListener.onMessageCommemt(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (null == mList){
            return  0;
        }else {
            return  mList.size();
        }
    }


    /**
     * Holds one question row's views, looked up once when the row is inflated.
     */
    class VH extends RecyclerView.ViewHolder {
        //动态内容头像，名字，标题，时间
        CircleImageView answer_avatar_img;
        TextView answer_nickname_tv;
        TextView answer_tv;
        TextView answer_time;
        TextView question_tv;
        TextView header_reply_input;
        LinearLayout question_input_pice;

        public VH(@NonNull View itemView) {
            super(itemView);

            answer_avatar_img = itemView.findViewById(R.id.answer_avatar_img);
            answer_nickname_tv = itemView.findViewById(R.id.answer_nickname_tv);
            answer_tv = itemView.findViewById(R.id.answer_tv);
            answer_time = itemView.findViewById(R.id.answer_time);//发布动态时间
            question_tv = itemView.findViewById(R.id.question_tv);
            header_reply_input = itemView.findViewById(R.id.header_reply_input);
            question_input_pice = itemView.findViewById(R.id.question_input_pice);          //评论回复
        }
    }
}
