/*
 * Binds TrainerBean.Trainer items into rows of a picture and a text and reports row taps to an
 * optional OnItemClickListener. Every picture goes through the ImageFetcher handed to the
 * constructor; there is no Glide fallback, so the fetcher must be non-null whenever rows are
 * bound. The list is used as passed, so changes to it need a notify call before they show.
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

import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.TrainerBean;

import java.util.List;

/**
 * Trainer rows with picture and name. As on the trainer detail screen, the userId is shown as the
 * name. A tap reports the row position.
 */
public class TrainerAdapter extends RecyclerView.Adapter<TrainerAdapter.VH> {

    private Context mContext;
    private List<TrainerBean.Trainer> mList;
    private ImageFetcher mImageFetcher;
    private OnItemClickListener onItemClickListener;

    public TrainerAdapter(Context mContext, List<TrainerBean.Trainer> mList, ImageFetcher imageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.mImageFetcher = imageFetcher;
    }

    /**
     * Read at tap time, so it may be set or replaced after the adapter is attached to a
     * RecyclerView.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so layout params from the XML apply.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trainer_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Reads straight from the caller's list; a position outside it throws, which getItemCount
        // prevents while list and adapter agree.
        TrainerBean.Trainer trainer = mList.get(position);
        mImageFetcher.loadImage(trainer.getImage(), holder.trainer_img);
        holder.trainer_name.setText(trainer.getUserId());
        // Rebound on every bind so the captured position is that of the trainer now shown, not of
        // whatever this recycled view held before.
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
        // A null list gives zero rows instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        ImageView trainer_img;
        TextView trainer_name;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Both views are found once per holder and reused on every later bind.
            trainer_img = (ImageView) itemView.findViewById(R.id.trainer_img);
            trainer_name = (TextView) itemView.findViewById(R.id.trainer_name);
        }
    }
}
