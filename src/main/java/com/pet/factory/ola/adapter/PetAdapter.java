/*
 * Lists the user's pets in a RecyclerView and adds one extra cell after them for adding a pet.
 * Every cell uses the same layout with its delete icon hidden. Taps report the cell position, and
 * the listener tells the add cell apart by position == list size.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

/**
 * The user's pets in a row, with a trailing "add pet" cell at position size().
 */
public class PetAdapter extends RecyclerView.Adapter<PetAdapter.VH> {
    private List<UserInfo.Pet> mList;
    private Context mContext;
    /**
     * Supplied by the caller and used to load each pet's image into its avatar.
     */
    private ImageFetcher mImageFetcher;
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public PetAdapter(Context mContext, List<UserInfo.Pet> mList, ImageFetcher mImageFetcher) {
        this.mContext = mContext;
        this.mList = mList;
        this.mImageFetcher = mImageFetcher;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_pet_adapter, viewGroup, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int i) {
        // The shared layout has a delete icon that this list never shows, so it is hidden on every
        // bind.
        vh.itemView.findViewById(R.id.delete_pet).setVisibility(View.GONE);
        // For example, with 2 pets, positions 0 and 1 are pets and position 2 is the add cell.
        if (i == mList.size()) {
            vh.avatar_img.setImageResource(R.mipmap.ic_add_pet);
            vh.pet_name.setText("添加宠物");
        } else {
            UserInfo.Pet pet = mList.get(i);
            mImageFetcher.loadImage(pet.getPetImage(), vh.avatar_img);
            vh.pet_name.setText(pet.getName());
        }
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Reports the position captured at bind time.
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the pet count for the add cell. mList must not be null here.
        return mList.size() + 1;
    }

    class VH extends RecyclerView.ViewHolder {
        private CircleImageView avatar_img;
        private TextView pet_name;

        public VH(@NonNull View itemView) {
            super(itemView);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            pet_name = itemView.findViewById(R.id.pet_name);
        }
    }
}
