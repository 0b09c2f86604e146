/*
 * Supplies banner items whose images Glide loads from a list of URLs, one item per URL. Binding
 * maps the position to a URL index and sets a click handler on the image. The handler reports that
 * index to the BannerLayout.OnBannerItemClickListener when one is set.
 */
package com.pet.factory.ola.banner;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pet.factory.ola.R;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.MzViewHolder> {
    /**
     * Image URLs, one per item; a null list gives zero items.
     */
    private List<String> ubings;
    private Context context;
    private BannerLayout.OnBannerItemClickListener onBannerItemClickListener;

    public WebBannerAdapter(Context context, List<String> list) {
        this.context = context;
        this.ubings = list;
    }

    public void setOnBannerItemClickListener(BannerLayout.OnBannerItemClickListener onBannerItemClickListener) {
        this.onBannerItemClickListener = onBannerItemClickListener;
    }

    @Override public MzViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_home_banner_adapter, parent, false));
    }

    @Override
    public void onBindViewHolder(MzViewHolder holder, int position) {
        // A null or empty list binds nothing, and getItemCount then reports 0 anyway.
        if (ubings != null && !ubings.isEmpty()) {
            // Because getItemCount equals the list size, the modulo keeps the position unchanged
            // here, for example 3 of 5 stays 3; it only wraps for positions at or past the size.
            final int realPosition = position % ubings.size();
            String url = ubings.get(realPosition);
            ImageView img = holder.imageView;
            Glide.with(context).
                load(url).into(img);
            // Replaced on each bind, so a recycled image reports the index of the URL it now
            // shows.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        onBannerItemClickListener.onItemClick(realPosition);
                    }
                }
            });
        }
    }

    @Override public int getItemCount() {
        return ubings == null ? 0 : ubings.size();
    }


    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        MzViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.banner_img);
        }
    }
}
