/*
 * Lists pet knowledge entries as a name plus a picture in a RecyclerView and reports row taps by
 * position. Each picture goes through the ImageFetcher when one has been set, and otherwise
 * through Glide with the launcher icon as placeholder and error image and disk caching turned off.
 * The fetcher is checked on every bind, so setting it later affects only rows bound afterwards.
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
import com.pet.factory.ola.entities.PetKnowledgeBean;

import java.util.List;

public class BreedAdapter extends RecyclerView.Adapter<BreedAdapter.ViewHolder> {
    private List<PetKnowledgeBean.PetKnowledge> mList;
    private Context mContext;
    /**
     * Optional and null until setImageFetcher is called; while null, onBindViewHolder uses Glide
     * instead.
     */
    private ImageFetcher imageFetcher;
    public BreedAdapter(Context context, List<PetKnowledgeBean.PetKnowledge> list){
        mContext = context;
        mList = list;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setImageFetcher(ImageFetcher imageFetcher) {
        this.imageFetcher = imageFetcher;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pet_encyclopedia_adapter, parent,
                false);

        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.breed_tv.setText(mList.get(position).getName());

        if(imageFetcher!=null){
            //从Url加载图片
            imageFetcher.loadImage(mList.get(position).getImage(), holder.breed_img);
        }else{
            /*glide*/
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // With disk caching off, a rebound row fetches its picture again unless Glide's memory
            // cache still holds it.
            Glide.with(mContext).load(mList.get(position).getImage()).apply(options).into(holder.breed_img);
        }

        // The whole row is the click target; the listener is read at tap time, and a null listener
        // makes the tap do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives an empty view instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView breed_tv;
        ImageView breed_img;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            breed_tv = itemView.findViewById(R.id.breed_tv);
            breed_img = itemView.findViewById(R.id.breed_img);
        }
    }
}
