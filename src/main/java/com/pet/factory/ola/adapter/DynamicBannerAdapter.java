/*
 * Shows a list of image URLs as banner pages. Each URL is loaded by Glide with a default banner
 * drawable as placeholder and error image and with no disk cache. The bound position is reduced
 * modulo the list size to a URL index, and a tap reports that index to the OnBannerItemListener
 * when one is set.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnBannerItemListener;

import java.util.ArrayList;
import java.util.List;

public class DynamicBannerAdapter extends RecyclerView.Adapter<DynamicBannerAdapter.ViewHold> {

    private Context mContext;
    /**
     * The constructor replaces this empty list with its argument, which may be null. The adapter
     * then reports no items.
     */
    private List<String> mList = new ArrayList<>();

    private OnBannerItemListener onItemBannerListener;

    public DynamicBannerAdapter(Context context, List<String> mList) {
        this.mContext = context;
        this.mList = mList;
    }

    public void setOnItemBannerListener(OnBannerItemListener listener) {
        this.onItemBannerListener = listener;
    }

    @NonNull
    @Override
    public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_banner_adapter, parent, false);
        ViewHold viewHold = new ViewHold(view);

        return viewHold;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHold holder, final int position) {
        // Returning here keeps the modulo below from dividing by zero when the list is empty.
        if (mList == null || mList.isEmpty()) return;
        // Example: with 3 URLs, position 4 maps to index 1. Because getItemCount equals the list
        // size, bound positions stay below the size and P equals position.
        final int P = position % mList.size();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(mList.get(P)).apply(requestOptions).into(holder.banner_img);
        holder.banner_img.setTag(P);
        // The click reports the reduced index P, so the listener can use it directly against the
        // URL list.
        holder.banner_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemBannerListener) {
                    onItemBannerListener.onBannerClick(P);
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
