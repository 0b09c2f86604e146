/*
 * Lists breed names one per row. A tap passes the row index to the listener, and the caller uses
 * it to read the breed from its own copy of the list.
 */
package com.pet.factory.ola.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.List;

/**
 * One text row per breed. A tap reports the row position of the list as it is shown.
 */
public class PetBreedPickAdapter extends RecyclerView.Adapter<PetBreedPickAdapter.VH> {

    private Activity mActivity;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;

    public PetBreedPickAdapter(Activity mActivity, List<String> mList) {
        this.mActivity = mActivity;
        this.mList = mList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the activity's context, so rows pick up its theme.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_pet_breed_pick_adapter, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Shows the string at this position as it is.
        holder.breed_tv.setText(mList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The index is the one captured at bind time, which is an index into mList.
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, so onBindViewHolder never reads it.
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        TextView breed_tv;

        public VH(@NonNull View itemView) {
            super(itemView);
            breed_tv = (TextView) itemView.findViewById(R.id.breed_tv);
        }
    }
}
