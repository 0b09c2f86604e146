/*
 * Shows a scrolling list of foster homes, one row per FosterCareBean.FosterCare entry.
 * onCreateViewHolder inflates the row layout, and VH binds its views through ButterKnife.
 * onBindViewHolder then fills the texts, loads the avatar and cover image with Glide, and forwards
 * row clicks to the listener given to setOnItemClickListener. The constructor stores the caller's
 * list itself, not a copy, so later changes to it show only after the adapter is notified.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

import java.util.List;

public class FosterCareAdapter extends RecyclerView.Adapter<FosterCareAdapter.VH> {

    private Context mContext;
    private List<FosterCareBean.FosterCare> mList;
    /**
     * Optional; while it is null, tapping a row does nothing.
     */
    private OnItemClickListener onItemClickListener;


    public FosterCareAdapter(Context context, List<FosterCareBean.FosterCare> fosterCareList) {
        this.mContext = context;
        this.mList = fosterCareList;

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foster_care_adapter, parent, false);

        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        // position always lies in 0..getItemCount()-1, so whenever this runs the list is non-null
        // and the index is in range.
        FosterCareBean.FosterCare fosterCare = mList.get(position);

        holder.fosterCareName.setText(fosterCare.getName());
        holder.familyName.setText(fosterCare.getFamilyName());
        holder.fosterCareAddress.setText(fosterCare.getCity());
        // The distance gets a fixed "≥ " prefix, so a distance value of 3 shows as "≥ 3"; the
        // minimum price below is framed by a fixed prefix and suffix in the same way.
        holder.addressDistance.setText("≥ " + fosterCare.getAddressDistance());
        holder.lowestPrice.setText("最低价：" + fosterCare.getMinimum() + "/天");

        // Images are not written to Glide's disk cache. The launcher icon shows while the avatar
        // loads and stays if the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(fosterCare.getUserImage())
                .apply(options)
                .into(holder.avatarImg);

        // The cover uses the same caching rule but a banner drawable as its placeholder and error
        // image.
        RequestOptions optionsbg = new RequestOptions()
                .placeholder(R.drawable.banner_default)
                .error(R.drawable.banner_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(fosterCare.getCoverImage())
                .apply(optionsbg)
                .into(holder.fosterShopBackground);


        // position is captured when the row is bound, so the listener receives the index the row
        // had at its latest bind.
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
        // A null list yields zero rows, so onBindViewHolder never runs against it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Inner holder whose annotated fields are filled by ButterKnife from the row layout ids.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.foster_shop_background)
        CustomImageView fosterShopBackground;
        @BindView(R.id.family_name)
        TextView familyName;
        @BindView(R.id.lowest_price)
        TextView lowestPrice;
        @BindView(R.id.operation_time)
        TextView operationTime;
        @BindView(R.id.avatar_img)
        CircleImageView avatarImg;
        @BindView(R.id.foster_care_name)
        TextView fosterCareName;
        @BindView(R.id.foster_care_address)
        TextView fosterCareAddress;
        @BindView(R.id.address_distance)
        TextView addressDistance;

        public VH(@NonNull View itemView) {
            super(itemView);
            // Binds every annotated field once per inflated row, so each later onBindViewHolder on
            // a reused holder can use them directly.
            ButterKnife.bind(this, itemView);
        }
    }
}
