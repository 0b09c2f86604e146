/*
 * Binds banner images for a RecyclerView. Each row loads one image URL with Glide into an image
 * view and forwards taps to the banner's item click listener with the image's index. The row count
 * equals the number of URLs, and an empty or null list shows nothing.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.banner.RecyclerViewBannerBase;

import java.util.List;

public class NormalRecyclerAdapter extends RecyclerView.Adapter<NormalRecyclerAdapter.NormalHolder> {

    private Context context;
    private List<String> urlList;
    private RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener;

    public NormalRecyclerAdapter(Context context, List<String> urlList, RecyclerViewBannerBase.OnBannerItemClickListener onBannerItemClickListener) {
        this.context = context;
        this.urlList = urlList;
        // May be null; taps are then ignored.
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override
    public NormalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NormalHolder(LayoutInflater.from(context).inflate(R.layout.item_banner_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(NormalHolder holder, final int position) {
        // Rows only exist when the list has entries, so this guard matters only if the list is
        // emptied without notifying the adapter.
        if (urlList != null && !urlList.isEmpty()) {
            // getItemCount returns urlList.size(), so position is always below the size and the
            // modulo leaves it as is. For example, with 5 URLs, position 4 loads URL 4.
            String url = urlList.get(position % urlList.size());
            // A default banner shows while loading and on error; disk caching is off, so images
            // are not saved to disk between loads.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.banner_default)
                    .error(R.drawable.banner_default)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(url)
                    .apply(options)
                    .into(holder.bannerItem);
            // The listener is replaced on each bind, so a recycled row reports the index it
            // currently shows.
            holder.bannerItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(position % urlList.size());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return urlList == null ? 0 : urlList.size();
    }

    /**
     * Finds the banner image view once, when the row is created.
     */
    class NormalHolder extends RecyclerView.ViewHolder {

        ImageView bannerItem;

        NormalHolder(View itemView) {
            super(itemView);
            bannerItem =  itemView.findViewById(R.id.banner_img);
        }
    }

}
