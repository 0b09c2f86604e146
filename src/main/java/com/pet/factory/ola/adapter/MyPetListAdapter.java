/*
 * Fills a pet list in a ListView-style BaseAdapter using the view-holder pattern. A row view is
 * inflated once and its holder is stored in the view's tag; later calls reuse that holder and only
 * refill the text, avatar and sex icon for the current pet. Tapping a row's edit image reports the
 * row position to an optional OnEditClickLitener.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnEditClickLitener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.view.CircleImageView;

import java.util.List;

/**
 * 我的宠物列表 adapter
 */
public class MyPetListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so the caller must call notifyDataSetChanged after editing it. When it is
     * null, getCount returns 0, so getItem and getView are not reached.
     */
    private List<UserInfo.Pet> mList;
    private OnEditClickLitener onEditClickLitener;
    private ImageFetcher imageFetcher;

    public MyPetListAdapter(Context mContext, List<UserInfo.Pet> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnEditClickLitener(OnEditClickLitener onEditClickLitener) {
        this.onEditClickLitener = onEditClickLitener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check; callers must pass a position below getCount.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are stable only while the list order stays the
        // same.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row gets a holder stored in its tag; a recycled row gets its holder back from that
        // tag, so findViewById runs only once per row view.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_pet_list_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserInfo.Pet pet = mList.get(position);
        holder.pet_name.setText(pet.getName());
        holder.pet_breed.setText(pet.getBreed());
        holder.pet_age.setText(pet.getBirtyday());
        holder.pet_signer.setText(pet.getOther());
        // The launcher icon shows while loading and on failure, and disk caching is off, so each
        // avatar request goes to the source unless Glide still has it in memory.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(mContext).load(pet.getPetImage())
                .apply(options)
                .into(holder.avatar_img);
        // The listener is set again on every call, so a recycled row reports its current position
        // and not the one it was first built for.
        holder.edit_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEditClickLitener != null) {
                    onEditClickLitener.onEdit(position);
                }
            }
        });
        // Only an exact match with this literal shows the male icon; any other value, including an
        // empty string, shows the female icon.
        if (pet.getSex().equals("公")) {
            holder.sex_img.setImageResource(R.drawable.ic_male);
        } else {
            holder.sex_img.setImageResource(R.drawable.ic_female);
        }
        return convertView;
    }


    /**
     * Plain holder that looks up every child view once in the constructor.
     */
    class ViewHolder {
        CircleImageView edit_img;
        CircleImageView avatar_img;
        TextView pet_name;
        ImageView sex_img;
        TextView pet_breed;
        TextView pet_age;
        TextView pet_signer;

        public ViewHolder(View view) {
            edit_img = view.findViewById(R.id.edit_img);
            avatar_img = view.findViewById(R.id.avatar_img);
            pet_name = view.findViewById(R.id.pet_name);
            sex_img = view.findViewById(R.id.sex_img);
            pet_breed = view.findViewById(R.id.pet_breed);
            pet_age = view.findViewById(R.id.pet_age);
            pet_signer = view.findViewById(R.id.pet_signer);
        }
    }
}
