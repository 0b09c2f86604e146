/*
 * Shows one row per MessageRelease, with images in a NineGridViewLayout, a title, a nickname, a
 * comment text and a round avatar loaded by Glide. VH looks up the row's views once, and
 * onBindViewHolder fills them from the item at that position. A tap on the row's input area
 * reports the bound position to the listener set through setOnMessageCommentListener.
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
import com.pet.factory.ola.view.NineGridViewLayout;

import java.util.List;

public class MessageChildAdapter extends RecyclerView.Adapter<MessageChildAdapter.VH> {

    private List<UserMessageInfo.MessageRelease> mList;

    private Context mContext;

    /**
     * This is optional; the click handler checks for null, so a tap with no listener set is
     * ignored.
     */
    private OnMessageCommentListener onMessageCommentListener;

    public MessageChildAdapter(Context context,List<UserMessageInfo.MessageRelease> pList) {
        this.mList = pList;
        this.mContext=context;
    }

    /**
     * 评论监听接口
     * @param onMessageCommentListener
     */
    public void setOnMessageCommentListener(OnMessageCommentListener onMessageCommentListener){
        this.onMessageCommentListener=onMessageCommentListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_answer_message_child_adaptert, parent, false);
        return new VH(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        holder.dynamic_comment_nine_grid.setUrlList(mList.get(position).getImages());
        holder.dynamic_comment_nine_grid.setIsShowAll(false);
        // The title view shows getContent and the comment view shows getComtent, two separate
        // getters on MessageRelease.
        holder.dynamic_comment_title.setText(mList.get(position).getContent());
        holder.dynamic_nickname_tv.setText(mList.get(position).getName());
        holder.dynamic_comment_tv.setText(mList.get(position).getComtent());

        // The placeholder and error image are both the launcher icon. DiskCacheStrategy.NONE keeps
        // Glide from writing the avatar to its disk cache, so a rebind fetches it again unless it
        // is still in memory.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(mList.get(position).getUserImage()).apply(requestOptions).into(holder.dynamic_avatar_img);

        holder.dynamic_input_pice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=onMessageCommentListener){
                    // position is the value captured when the row was bound, so the listener
                    // receives that index into mList, not a freshly read adapter position.
                    onMessageCommentListener.onMessageCommemt(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItemCount returns zero and no row is bound.
        return null==mList?0:mList.size();
    }
    class VH extends RecyclerView.ViewHolder {

      CircleImageView dynamic_avatar_img;
       TextView dynamic_nickname_tv;
       TextView dynamic_comment_tv;
       NineGridViewLayout dynamic_comment_nine_grid;
       TextView dynamic_comment_title;
       LinearLayout dynamic_input_pice;

        public VH(@NonNull View itemView) {
            super(itemView);


            // Each row view is looked up once per holder, so rebinding a recycled row reuses these
            // references.
            dynamic_avatar_img=(CircleImageView)itemView.findViewById(R.id.dynamic_avatar_img);
            dynamic_nickname_tv=(TextView)itemView.findViewById(R.id.dynamic_nickname_tv);
            dynamic_comment_tv=(TextView)itemView.findViewById(R.id.dynamic_comment_tv);
            dynamic_comment_title=(TextView)itemView.findViewById(R.id.dynamic_comment_title);
            dynamic_comment_nine_grid=(NineGridViewLayout)itemView.findViewById(R.id.dynamic_comment_nine_grid);
            dynamic_input_pice=(LinearLayout)itemView.findViewById(R.id.dynamic_input_pice);

        }
    }
}
