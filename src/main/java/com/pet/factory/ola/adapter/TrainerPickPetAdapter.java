/*
 * Shows the pets of an order as avatar-and-name cells and keeps a per-position pick flag in mMap,
 * so a pick survives the view being recycled and bound again. Binding draws the border from mMap;
 * a tap flips the flag, redraws that same holder at once without any notify call, and passes
 * position, new state and pet id to the listener. The adapter exposes no getter for the picks, so
 * a caller that needs them collects them from onPick. mMap is never cleared here, so flags stay
 * tied to positions even if the list is replaced.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pets in a horizontal row, avatar and name. A tap toggles the pet's pick (a brown border) and
 * reports it with the pet id to the optional listener.
 */
public class TrainerPickPetAdapter extends RecyclerView.Adapter<TrainerPickPetAdapter.VH> {

    private Context mContext;
    private List<TrainingAndFosterOrderBean.OrderPet> mList;
    /**
     * Pick state by position; a missing key means not picked.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();
    private OnTrainingPickPetListener onTrainingPickPetListener;

    public TrainerPickPetAdapter(Context mContext, List<TrainingAndFosterOrderBean.OrderPet> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    /**
     * Optional: with no listener, taps still toggle the border but nothing outside the adapter
     * learns of it.
     */
    public void setOnTrainingPickPetListener(OnTrainingPickPetListener onTrainingPickPetListener) {
        this.onTrainingPickPetListener = onTrainingPickPetListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the cell itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trainer_pick_pet_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        final TrainingAndFosterOrderBean.OrderPet pet = mList.get(position);
        holder.pet_name.setText(pet.getName());
        // Glide's disk cache is switched off for avatars, so each bind that misses the memory
        // cache fetches the image again; the launcher icon stands in while loading and on failure.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(pet.getPetImage())
                .apply(options)
                .into(holder.pet_avatar_img);

        // The null check comes first because unboxing a missing entry would throw; absent and
        // false both mean not picked. Example: before any tap mMap.get(2) is null, so pet 2 gets
        // the white background.
        boolean isPick = mMap.get(position) != null && mMap.get(position);
        // Both branches set a background because a recycled holder may still carry the other state
        // from an earlier position.
        if (isPick) {
            holder.avatar_img_ll.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
        } else {
            holder.avatar_img_ll.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again at tap time rather than taken from isPick, so repeated
                // taps on one bound cell alternate: missing becomes true, true becomes false,
                // false becomes true.
                boolean pick = !(mMap.get(position) != null && mMap.get(position));
                mMap.put(position, pick);
                if (pick) {
                    holder.avatar_img_ll.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
                } else {
                    holder.avatar_img_ll.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
                }
                // Reported after the border has changed; the id comes from the pet captured when
                // this cell was bound.
                if (onTrainingPickPetListener != null) {
                    onTrainingPickPetListener.onPick(position, pick, pet.getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells instead of an exception.
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        LinearLayout avatar_img_ll;
        CircleImageView pet_avatar_img;
        TextView pet_name;

        public VH(@NonNull View itemView) {
            super(itemView);
            avatar_img_ll = (LinearLayout) itemView.findViewById(R.id.avatar_img_ll);
            pet_avatar_img = (CircleImageView) itemView.findViewById(R.id.pet_avatar_img);
            pet_name = (TextView) itemView.findViewById(R.id.pet_name);
        }
    }

    /**
     * Receives one call per tap with the state just set; isPick false means the pet was unpicked.
     */
    public interface OnTrainingPickPetListener {
        void onPick(int position, boolean isPick, String petId);
    }
}
