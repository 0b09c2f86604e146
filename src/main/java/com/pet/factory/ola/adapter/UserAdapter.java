/*
 * Lists users in a RecyclerView, one row per UserBean.User, each with a follow button. mMap holds
 * the follow state per position, and onBindViewHolder seeds it from the user's flag. The button's
 * click handler flips that state, redraws the button, and passes the position and new state to the
 * OnAttentionListener. Row taps go separately to the OnItemClickListener.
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

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private Context mContext;
    private List<UserBean.User> mList;
    /**
     * Entries are keyed by adapter position, not by user; each bind overwrites the entry with
     * user.isFlag(), so a rebind drops a toggle that was not written back to the user.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();

    public void setOnAttentionListener(OnAttentionListener onAttentionListener) {
        this.onAttentionListener = onAttentionListener;
    }

    private OnAttentionListener onAttentionListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;


    public UserAdapter(Context mContext, List<UserBean.User> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_adapter,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        UserBean.User user = mList.get(position);
        holder.user_name.setText(user.getName());
        holder.user_city.setText(user.getCity());
        holder.user_signature.setText(user.getSignature());
        // TimeUtil.age turns the birthday value into the text shown as age.
        holder.user_age.setText(TimeUtil.age(user.getBrityday()));

        // With Contras.hashUserId() false the follow button is both disabled and removed from
        // layout, so it cannot be tapped.
        if (Contras.hashUserId()) {
            holder.follow_btn.setEnabled(true);
            holder.follow_btn.setVisibility(View.VISIBLE);
        } else {
            holder.follow_btn.setEnabled(false);
            holder.follow_btn.setVisibility(View.GONE);
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext)
                .load(user.getUserImage())
                .apply(options)
                .into(holder.user_avatar);

        // The map entry is written before the click handler is attached, so mMap.get(position) in
        // the handler always finds a value to unbox.
        boolean button_status = user.isFlag();
        mMap.put(position, button_status);
        if (button_status) {
            holder.follow_btn.setText("已关注");
            holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
        } else {
            holder.follow_btn.setText("关注");
            holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_solid_bg));
        }

        holder.follow_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Example: a user with isFlag true binds as "已关注" on the gray background with true
                // in the map; one tap shows "关注" on brown, stores false and reports (position,
                // false), and a second tap goes back to true.
                if (mMap.get(position)) {
                    holder.follow_btn.setText("关注");
                    holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_solid_bg));
                    mMap.put(position, false);
                } else {
                    holder.follow_btn.setText("已关注");
                    holder.follow_btn.setBackground(mContext.getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
                    mMap.put(position, true);
                }
                // The listener sees the state after the flip, read back from mMap.
                if (onAttentionListener != null) {
                    onAttentionListener.onAttention(position, mMap.get(position));
                }
            }
        });

        // This class declares no itemView field, so this is the row's root view from ViewHolder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the six views of one row, found by id once when the holder is created; an id missing
     * from the layout leaves its field null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView user_avatar;
        TextView user_name;
        TextView user_signature;
        TextView user_age;
        TextView user_city;
        Button follow_btn;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            user_avatar = (ImageView) itemView.findViewById(R.id.user_avatar);
            user_name = (TextView) itemView.findViewById(R.id.user_name);
            user_signature = (TextView) itemView.findViewById(R.id.user_signature);
            user_age = (TextView) itemView.findViewById(R.id.user_age);
            user_city = (TextView) itemView.findViewById(R.id.user_city);
            follow_btn = (Button) itemView.findViewById(R.id.follow_btn);
        }
    }
}
