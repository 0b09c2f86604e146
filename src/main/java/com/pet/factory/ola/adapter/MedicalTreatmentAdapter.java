/*
 * Shows a list of image addresses as a scrolling list with one image per row. onCreateViewHolder
 * inflates the row layout and VH keeps its ImageView, then onBindViewHolder passes the string at
 * each position to Glide to load into that view.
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
import com.pet.factory.ola.R;

import java.util.List;

public class MedicalTreatmentAdapter extends RecyclerView.Adapter<MedicalTreatmentAdapter.VH> {

    private Context mContext;
    private List<String> mList;


    public MedicalTreatmentAdapter(Context mContext, List<String> mList) {
        this.mContext=mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_medical_treatment_adapter, parent, false);
        return new VH(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // Glide is started with the context given to the constructor rather than the row's own
        // context, so the load follows that context's lifecycle; the string goes to load
        // unchanged.
        Glide.with(mContext).load(mList.get(position)).into(holder.image_view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and mList.get is never reached.
        return null==mList?0:mList.size();
    }

    class VH extends RecyclerView.ViewHolder{
        ImageView image_view;
        public VH(@NonNull View itemView) {
            super(itemView);

            // The view is looked up once per holder, so rebinding a recycled row skips the search.
            image_view=(ImageView)itemView.findViewById(R.id.image_view);
        }
    }
}
