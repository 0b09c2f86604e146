/*
 * Binds a list of image URLs to RecyclerView pages, one ImageView per item, and reports taps by
 * position to an optional OnItemClickListener. The list is kept as passed, not copied, so the
 * caller owns it and must notify the adapter after changing it. The choice of loader is made again
 * on every bind from the field set in the constructor.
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
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.List;

/**
 * Full-width image pages for a horizontal list. The ImageFetcher loads them when one is given,
 * otherwise Glide does.
 */
public class SlideImageAdapter extends RecyclerView.Adapter<SlideImageAdapter.VH> {

    private Context mContext;
    private List<String> mList;
    private ImageFetcher mImageFetcher;
    private OnItemClickListener onItemClickListener;

    public SlideImageAdapter(Context mContext, List<String> mList, ImageFetcher imageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.mImageFetcher = imageFetcher;
    }

    /**
     * Can be set or replaced at any time: the click handler reads this field when tapped, not when
     * bound, so rows already on screen use the new listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's own layout params be applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_slide_image_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Throws IndexOutOfBoundsException for a position outside the list; getItemCount keeps
        // RecyclerView within range as long as the list is not changed without a notify call.
        String url = mList.get(position);
        if (mImageFetcher != null) {
            mImageFetcher.loadImage(url, holder.slide_img);
        } else {
            // The launcher icon shows while the image loads and stays if the load fails.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher);
            Glide.with(mContext)
                    .load(url)
                    .apply(options)
                    .into(holder.slide_img);
        }
        // A new handler is set on each bind so the captured position belongs to the item now shown
        // in this recycled view.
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
        // A null list counts as empty, giving zero pages instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView slide_img;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so each bind reuses the reference instead of searching
            // the view tree.
            slide_img = (ImageView) itemView.findViewById(R.id.slide_img);
        }
    }
}
