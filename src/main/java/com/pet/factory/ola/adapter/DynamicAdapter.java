/*
 * Shows DymanicBean.PetRelease posts in the personal-dynamic row layout: poster name and avatar,
 * the first picture, like count and post text. Each image loads through the ImageFetcher when one
 * was passed in, otherwise through Glide with the launcher icon as placeholder and error image and
 * no disk cache. Taps on either the picture or the whole row report the bound position to one
 * OnItemClickListener, which is set after construction and may be absent.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

public class DynamicAdapter extends RecyclerView.Adapter<DynamicAdapter.ViewHolder> {

    private Context mContext;
    private List<DymanicBean.PetRelease> mList;
    private OnItemClickListener onItemClickListener;
    private ImageFetcher mImageFetcher;

    private int type;

    /**
     * The list is kept by reference, not copied, so the caller's later changes show once the
     * adapter is notified. The fetcher may be null.
     */
    public DynamicAdapter(Context context, List<DymanicBean.PetRelease> list, ImageFetcher ImageFetcher) {
        this.mContext = context;
        this.mList = list;
        this.mImageFetcher = ImageFetcher;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the parent's context, while the Glide fallback uses the context given at
        // construction.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_personal_dynamic_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        DymanicBean.PetRelease d = mList.get(position);
        holder.nickname_tv.setText(d.getName());
        // A non-null fetcher takes over both avatar and picture loads, and Glide options are built
        // only on the fallback path.
        if (null != mImageFetcher) {
            mImageFetcher.loadImage(d.getUserImage(), holder.avatar_img);
        } else {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(d.getUserImage()).apply(requestOptions).into(holder.avatar_img);
        }

        List<String> list = d.getImagelist();
        // Only the first image is shown. A null or empty list clears the picture view.
        if (null != list && list.size() > 0) {
            String img = list.get(0);
            if (null != mImageFetcher) {
                mImageFetcher.loadImage(img, holder.dynamic_img);
            } else {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(mContext).load(img).apply(requestOptions).into(holder.dynamic_img);
            }
        } else {
            // Clearing cancels any pending Glide request into this recycled view before emptying
            // it, so a late result from an earlier row cannot appear here.
            Glide.with(mContext).clear(holder.dynamic_img);
            holder.dynamic_img.setImageDrawable(null);
        }

        // Concatenating with an empty string hands setText a string whatever type the getter
        // returns.
        holder.like_number_tv.setText(d.getGivelike() + "");
        // the server may send the text "null" for an empty post
        if (null != d.getContent() && !d.getContent().equals("null")) {
            holder.dynamic_tv.setText(d.getContent() + "");
        } else {
            // Setting empty text explicitly keeps a recycled row from showing the previous post's
            // content.
            holder.dynamic_tv.setText("");
        }

        // The picture and the row report the same bind-time position, so the listener cannot tell
        // which one was tapped.
        holder.dynamic_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the five views of the personal-dynamic layout once for each inflated row, so
     * binding does no view searches.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView nickname_tv, like_number_tv;
        CircleImageView avatar_img;
        TextView dynamic_tv;
        ImageView dynamic_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            dynamic_img = itemView.findViewById(R.id.dynamic_img);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            dynamic_tv = itemView.findViewById(R.id.dynamic_tv);
            nickname_tv = itemView.findViewById(R.id.nickname_tv);
            like_number_tv = itemView.findViewById(R.id.like_number_tv);
        }
    }
}
