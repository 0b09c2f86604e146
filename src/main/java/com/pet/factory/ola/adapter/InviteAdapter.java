/*
 * Lists users who can be invited, showing each user's avatar, name, city, signature and an age
 * that TimeUtil.age works out from the birthday. Each row's button toggles between 邀请 and 已邀请. Its
 * state is kept in mMap by position, so a reused row shows the state of the row it now holds.
 * Every toggle is reported to the OnAttentionListener with the position and new state. The button
 * shows only when Contras.hashUserId() is true, and a tap on the row goes to the
 * OnItemClickListener.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnAttentionListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.utils.TimeUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 邀请 adapter
 */
@SuppressWarnings("deprecation")
public class InviteAdapter extends RecyclerView.Adapter<InviteAdapter.ViewHolder> {
    private List<UserBean.User> mList;
    private Context mContext;
    /**
     * Invite state per adapter position. A position gets an entry the first time it is bound,
     * defaulting to false, and keeps it for the adapter's life.
     */
    private Map<Integer,Boolean> mMap = new HashMap<>();
    /**
     * Told of each button toggle as (position, new state). It is read at click time, so it can be
     * set at any point.
     */
    private OnAttentionListener onAttentionListener;

    private OnItemClickListener onItemClickListener;

    public InviteAdapter(Context context, List<UserBean.User> List){
        mContext = context;
        mList = List;

    }

    public void setOnAttentionListener(OnAttentionListener onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        final UserBean.User user = mList.get(position);
        holder.user_name.setText(user.getName());
        holder.user_city.setText(user.getCity());
        holder.user_signature.setText(user.getSignature());
        holder.user_age.setText(TimeUtil.age(user.getBrityday()));
        // 用于主页未登录状态 关注功能不显示
        if (Contras.hashUserId()){
            holder.follow_btn.setEnabled(true);
            holder.follow_btn.setVisibility(View.VISIBLE);
        }else {
            holder.follow_btn.setEnabled(false);
            holder.follow_btn.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });

        // The avatar skips the disk cache, and the launcher icon shows while loading and when
        // loading fails.
        RequestOptions op = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(user.getUserImage())
                .apply(op)
                .into(holder.user_avatar);

        // Writing the default back means the click handler below can unbox mMap.get(position)
        // without ever meeting null.
        boolean isBtn = mMap.get(position) == null ? false:mMap.get(position);
        mMap.put(position, isBtn);
        // The button is restyled from the stored state on every bind. Otherwise a reused holder
        // would keep the text and background of the row it showed before.
        if (mMap.get(position)) {
            holder.follow_btn.setText("已邀请");
            holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
        } else {
            holder.follow_btn.setText("邀请");
            holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_solid_bg));
        }

        // Flips the stored state and restyles the button at once. For example, a row showing 邀请
        // turns into 已邀请, stores true, and the listener then receives (position, true).
        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap.get(position)) {
                    holder.follow_btn.setText("邀请");
                    holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_solid_bg));
                    mMap.put(position, false);
                } else {
                    holder.follow_btn.setText("已邀请");
                    holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
                    mMap.put(position, true);
                }
                if (onAttentionListener != null){
                    onAttentionListener.onAttention(position,mMap.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null user list yields zero rows.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        ImageView user_avatar;
        TextView user_name;
        TextView user_signature;
        TextView user_age;
        TextView user_city;
        Button follow_btn;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            user_avatar = itemView.findViewById(R.id.user_avatar);
            user_name = itemView.findViewById(R.id.user_name);
            user_signature = itemView.findViewById(R.id.user_signature);
            user_age = itemView.findViewById(R.id.user_age);
            user_city = itemView.findViewById(R.id.user_city);
            follow_btn = itemView.findViewById(R.id.follow_btn);
        }
    }
}
