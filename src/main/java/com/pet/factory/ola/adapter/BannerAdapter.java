/*
 * Shows banner pictures in a RecyclerView, one image per item loaded with Glide from each entry's
 * picture address, and reports taps by position to an optional listener. The constructor keeps the
 * caller's list by reference, so a caller that changes it must notify the adapter itself. The
 * listener may be set before or after binding because it is read only when a tap happens.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnBannerItemListener;
import com.pet.factory.ola.entities.BannerBean;

import java.util.ArrayList;
import java.util.List;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.ViewHold> {
    private List<BannerBean.PetBanner> mList = new ArrayList<>();
    private Context mContext;

    private OnBannerItemListener onItemBannerListener;

    public void setOnItemBannerListener(OnBannerItemListener onItemBannerListener) {
        this.onItemBannerListener = onItemBannerListener;
    }

    public BannerAdapter(Context context, List<BannerBean.PetBanner> list) {
        mContext = context;
        // Replaces the empty default list; a null list is accepted and yields zero items in
        // getItemCount.
        mList = list;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_adapter, parent, false);
        ViewHold viewHold = new ViewHold(inflate);
        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
        Glide.with(mContext).load(mList.get(position).getPicture()).into(holder.banner_img);

        // Stores the bound position on the image view as its tag.
        holder.banner_img.setTag(position);
        holder.banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemBannerListener != null) {
                    // Reports the position captured at bind time, so it stays accurate only while
                    // the item is not moved without being rebound.
                    onItemBannerListener.onBannerClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHold extends RecyclerView.ViewHolder {
        ImageView banner_img;

        public ViewHold(@NonNull View itemView) {
            super(itemView);

            banner_img = itemView.findViewById(R.id.banner_img);
        }
    }
}
