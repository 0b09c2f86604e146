/*
 * Lists the user's pets so that some can be picked for a foster stay and priced. Each row shows
 * the pet either in a selectable layout or in a greyed one, depending on two flags on FosterPet.
 * Tapping a selectable row toggles its selection, stores it per position in mMap, redraws the
 * frame and total, and reports the new state to OnFosterChoosePetListener. setDays sets the stay
 * length that every row's unit price is multiplied by and rebinds all rows. Selection survives
 * view recycling because it lives in mMap, not in the holder.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnFosterChoosePetListener;
import com.pet.factory.ola.entities.FosterPet;
import com.pet.factory.ola.view.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FosterCareChoosePetAdapter extends RecyclerView.Adapter<FosterCareChoosePetAdapter.VH> {

    private Context mContext;
    private List<FosterPet> mList;
    /**
     * Selection per adapter position, where a missing key means not selected. Keys are positions,
     * not pet ids, so they match the right pet only while the list order stays the same.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();
    /**
     * Length of the stay; at the default of 0 every selected total shows 0 until setDays is
     * called.
     */
    private int days = 0;

    private OnFosterChoosePetListener onFosterChoosePetListener;

    public FosterCareChoosePetAdapter(Context context, List<FosterPet> list) {
        this.mContext = context;
        this.mList = list;

    }

    public void setOnFosterChoosePetListener(OnFosterChoosePetListener onFosterChoosePetListener) {
        this.onFosterChoosePetListener = onFosterChoosePetListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foster_care_choose_pet_adapter, parent, false);

        return new VH(view);
    }

    public void setDays(int days) {
        this.days = days;

        // Rebinds every row so that the totals computed in onBindViewHolder use the new day count;
        // mMap is left untouched, so selections remain.
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        final FosterPet fosterPet = mList.get(position);

        String sex = fosterPet.getSex();
        fosterPet.getPetId();
        // This per-day price feeds both the unit price text and the total.
        final int unitPrice = fosterPet.getMenoy();
        String petName = fosterPet.getPetName();
        fosterPet.getBreed();
        fosterPet.getType();
        fosterPet.getPet_body();

        boolean is_foster_care = fosterPet.isIs_foster_care();
        boolean is_suport_foster = fosterPet.isIs_suport_foster();

        // Example: a unit price of 60 after setDays(3) gives 180, shown only while the row is
        // selected. It is computed once per bind and reused by the click listener below.
        final int total = days * unitPrice;

        // sex must be non-null because equals is called on it. The one literal picks the male icon
        // and any other value picks the female icon, on both layouts.
        if (sex.equals("公")) {
            holder.petSex.setImageResource(R.drawable.ic_male);
            holder.petSexDisable.setImageResource(R.drawable.ic_male);
        } else {
            holder.petSex.setImageResource(R.drawable.ic_female);
            holder.petSexDisable.setImageResource(R.drawable.ic_female);
        }

        holder.unitPriceTv.setText(unitPrice + "/天");

        holder.petName.setText(petName);
        holder.petNameDisable.setText(petName);

        // Exactly one of the two layouts is visible. The selectable one is shown only for a pet
        // not fostered yet whose size the home takes.
        if (is_foster_care) {
            holder.petChooseLl.setVisibility(View.GONE);
            holder.petChooseDisableLl.setVisibility(View.VISIBLE);
        } else if (!is_suport_foster) {
            holder.petChooseLl.setVisibility(View.GONE);
            holder.petChooseDisableLl.setVisibility(View.VISIBLE);
        } else {
            holder.petChooseLl.setVisibility(View.VISIBLE);
            holder.petChooseDisableLl.setVisibility(View.GONE);

        }

        // The selectable and disabled avatars load the same image with the same options, so
        // whichever layout is visible shows the pet.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext)
                .load(fosterPet.getPetImage())
                .apply(options)
                .into(holder.petAvatarImg);

        Glide.with(mContext)
                .load(fosterPet.getPetImage())
                .apply(options)
                .into(holder.petAvatarImgDisable);

        // mMap.get returns null for positions never tapped, and unboxing that null into a boolean
        // would throw, so it is checked first.
        boolean isSelect = false;
        if (mMap.get(position) != null) {
            isSelect = mMap.get(position);
        }

        // Redrawn from mMap on every bind, because a recycled holder may still show another row's
        // frame and total.
        if (isSelect) {
            holder.avatarImgLl.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
            holder.totalPriceTv.setText(total + "");

        } else {
            holder.avatarImgLl.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
            holder.totalPriceTv.setText("0");

        }

        // The listener sits only on the selectable layout, which is GONE for disabled rows, so
        // those rows cannot be toggled.
        holder.petChooseLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Toggle: a missing or false entry becomes true and a true entry becomes false.
                // The views are updated directly, without a rebind.
                if (mMap.get(position) == null || !mMap.get(position)) {

                    holder.avatarImgLl.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
                    holder.totalPriceTv.setText(total + "");
                    mMap.put(position, true);

                } else {

                    holder.avatarImgLl.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
                    holder.totalPriceTv.setText("0");

                    mMap.put(position, false);

                }

                if (onFosterChoosePetListener != null) {
                    // mMap.get is non-null here because the branch above has just stored a value
                    // for this position.
                    onFosterChoosePetListener.onFosterChoosePet(position, mMap.get(position), fosterPet);
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder never reads from it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * The fields ending in Disable mirror the selectable set for the greyed layout; ButterKnife
     * fills all of them in the constructor.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.pet_avatar_img)
        CircleImageView petAvatarImg;
        @BindView(R.id.pet_name)
        TextView petName;
        @BindView(R.id.pet_sex)
        ImageView petSex;
        @BindView(R.id.foster_care_tv)
        TextView fosterCareTv;
        @BindView(R.id.unit_price_tv)
        TextView unitPriceTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.pet_choose_ll)
        LinearLayout petChooseLl;
        @BindView(R.id.pet_avatar_img_disable)
        CircleImageView petAvatarImgDisable;
        @BindView(R.id.pet_name_disable)
        TextView petNameDisable;
        @BindView(R.id.pet_sex_disable)
        ImageView petSexDisable;
        @BindView(R.id.foster_care_tv_disable)
        TextView fosterCareTvDisable;
        @BindView(R.id.pet_choose_disable_ll)
        LinearLayout petChooseDisableLl;
        @BindView(R.id.avatar_img_ll)
        LinearLayout avatarImgLl;

        public VH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
