/*
 * Shows messages inviting the user to answer a question. Each row has the sender's avatar, name,
 * invitation time and question title, plus a not-interested link and a write-answer button. The
 * avatar loads through the ImageFetcher when one was given, and through Glide otherwise. Both
 * controls report the row position to the OnMessageListener, which setOnMessageListener may
 * install at any time because the handlers read it on click.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnMessageListener;
import com.pet.factory.ola.entities.UserMessagePageInfo;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

public class InviteAnswerMessageAdapter extends RecyclerView.Adapter<InviteAnswerMessageAdapter.VH>{
    /**
     * Held as given. getItemCount returns zero for null, so binding never runs against a null
     * list.
     */
    private List<UserMessagePageInfo.UserMessage> mList;
    private Context mContext;
    private OnMessageListener onMessageListener;
    private ImageFetcher imageFetcher;
    public InviteAnswerMessageAdapter(Context context, List<UserMessagePageInfo.UserMessage> messageList, ImageFetcher fetcher){
        mContext = context;
        mList = messageList;
        imageFetcher = fetcher;
    }

    @NonNull
    @Override
    public InviteAnswerMessageAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invite_answer_adapter, parent, false);
        return new InviteAnswerMessageAdapter.VH(view);
    }

    public void setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
    }

    @Override
    public void onBindViewHolder(@NonNull InviteAnswerMessageAdapter.VH holder, final int position) {
        holder.invite_time.setText(mList.get(position).getCreateTime());
        holder.nickname_tv.setText(mList.get(position).getName());
        holder.question_title.setText(mList.get(position).getTitle());
        // These options are used only when imageFetcher is null.
        RequestOptions op = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        if (imageFetcher != null) {
            imageFetcher.loadImage(mList.get(position).getUserImage(), holder.avatar_img);
        }else {
            Glide.with(mContext).load(mList.get(position).getUserImage()).apply(op).into(holder.avatar_img);
        }
        // Each bind replaces both click handlers, so a reused holder always reports the position
        // it was last bound to.
        holder.not_interested.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageListener != null) {
                    onMessageListener.onNotInsterested(position);
                }
            }
        });

        // The write-answer button passes only the position; the listener must look up the message
        // in its own copy of the list.
        holder.write_answer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMessageListener != null) {
                    onMessageListener.onWriteAnswer(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0:mList.size();
    }

    /**
     * The six views are looked up once per holder and reused on every bind.
     */
    class VH extends RecyclerView.ViewHolder{
        CircleImageView avatar_img;
        TextView nickname_tv;
        TextView not_interested;
        TextView invite_time;
        TextView question_title;
        Button write_answer_btn;
        public VH(@NonNull View itemView) {
            super(itemView);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            nickname_tv = itemView.findViewById(R.id.nickname_tv);
            not_interested = itemView.findViewById(R.id.not_interested);
            invite_time = itemView.findViewById(R.id.invite_time);
            question_title = itemView.findViewById(R.id.question_title);
            write_answer_btn = itemView.findViewById(R.id.write_answer_btn);
        }
    }
}
