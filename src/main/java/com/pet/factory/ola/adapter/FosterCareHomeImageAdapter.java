/*
 * Shows a list of image URLs followed by one extra tile that acts as an add button. getItemCount
 * reports one more item than the list holds, and onBindViewHolder treats the position equal to the
 * list size as that tile. Images go through the supplied ImageFetcher when one is given and
 * through Glide otherwise. Only the add tile forwards clicks. Holders are recycled between both
 * kinds of tile, so each branch resets the layout params, scale type and click listener it depends
 * on.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.List;

public class FosterCareHomeImageAdapter extends RecyclerView.Adapter<FosterCareHomeImageAdapter.VH> {

    private List<String> mList;
    private Context mContext;
    /**
     * Optional; while it is null, each image is loaded with Glide instead.
     */
    private ImageFetcher mImageFetcher;
    /**
     * Fired only by the add tile, with its position, which equals the list size.
     */
    private OnItemClickListener onItemClickListener;


    public FosterCareHomeImageAdapter(List<String> list, Context context, ImageFetcher imageFetcher) {
        this.mList = list;
        this.mContext = context;
        this.mImageFetcher = imageFetcher;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foster_care_home_image_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // The last item is the "add" button
        if (position == (mList == null ? 0 : mList.size())) {
            // Example: with three URLs, position 3 lands here; with a null list the tile is
            // position 0. Wrap-content with CENTER keeps the add icon at its own size instead of
            // stretching it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            holder.imageView.setLayoutParams(params);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Cancels any image request still targeting this recycled view, so a late result
            // cannot replace the add icon.
            Glide.with(mContext).clear(holder.imageView);
            holder.imageView.setImageResource(R.mipmap.ic_add_other_pet);

            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }

                }
            });

        } else {

            // Full width with FIT_XY undoes the add tile's settings, since a reused holder may
            // arrive with them.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            holder.imageView.setLayoutParams(params);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Removes any listener left over from an add tile, so image tiles do not fire clicks.
            holder.imageView.setOnClickListener(null);


            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);

            // Here position is below the list size, so mList is non-null and get stays in range.
            if (mImageFetcher != null) {
                mImageFetcher.loadImage(mList.get(position), holder.imageView);
            } else {
                Glide.with(mContext)
                        .load(mList.get(position))
                        .apply(options)
                        .into(holder.imageView);
            }
        }


    }


    @Override
    public int getItemCount() {
        // Always at least one, for the add tile: three URLs give 4 items and a null list gives 1.
        return mList != null ? mList.size() + 1 : 1;
    }

    class VH extends RecyclerView.ViewHolder {

        ImageView imageView;

        public VH(@NonNull View itemView) {
            super(itemView);

            // Looked up once per holder when it is created, not on every bind.
            imageView = (ImageView) itemView.findViewById(R.id.foster_care_home_image);

        }
    }
}
