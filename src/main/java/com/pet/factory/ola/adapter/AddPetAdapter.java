/*
 * Shows a list of pets in a RecyclerView, one row per UserInfo.Pet, with the pet's image loaded by
 * Glide and its name as text. Rows are inflated from item_add_pet_adapter and held in VH. Binding
 * reads the pet at the row's position and sets a click that reports that position to the listener
 * given to setOnItemClickListener, if one is set.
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
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

public class AddPetAdapter extends RecyclerView.Adapter<AddPetAdapter.VH> {
    private List<UserInfo.Pet> mList;
    private Context mContext;
    /**
     * Optional; row clicks are ignored while it is null, so it may be set before or after the
     * adapter is attached.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public AddPetAdapter(Context mContext, List<UserInfo.Pet> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_add_pet_adapter, viewGroup, false);
        VH holder = new VH(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, final int i) {
        // Returns without binding when the list is empty, so a recycled row would keep its
        // previous image and name.
        if (mList == null | mList.isEmpty()) {
            return;
        }
        final UserInfo.Pet pet = mList.get(i);
        Glide.with(mContext).load(pet.getPetImage()).into(vh.avatar_img);
        vh.pet_name.setText(pet.getName());
        LogUtil.e("添加宠物适配器：" + pet.getName());
        // The click reports the index captured at bind time, not one looked up again when the tap
        // happens.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(i);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is ever bound for it.
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        private CircleImageView avatar_img;
        private TextView pet_name;
        private ImageView delete_pet;

        public VH(@NonNull View itemView) {
            super(itemView);
            avatar_img = itemView.findViewById(R.id.avatar_img);
            pet_name = itemView.findViewById(R.id.pet_name);
            delete_pet = itemView.findViewById(R.id.delete_pet);
        }
    }
}
