/*
 * Shows the user's pets in a RecyclerView followed by one extra add entry, and lets the user
 * toggle pets as selected by tapping them. Selection lives in a map from adapter position to true
 * or false, which sets each row's background on bind and is handed over to the choose-pet listener
 * when sendPet is called. Every tap, including one on the add entry, is also forwarded by position
 * to the item listener.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnChoosePetListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoosePetAdapter extends RecyclerView.Adapter<ChoosePetAdapter.ViewHolder> {
    private List<UserInfo.Pet> mList;
    private Context mContext;
    /**
     * Keys are adapter positions; a missing key means never tapped and counts as unselected, while
     * a pet tapped off again keeps an entry set to false.
     */
    private Map<Integer,Boolean> map=new HashMap<>();

    private OnItemClickListener onItemClickListener;

    private OnChoosePetListener onChoosePetListener;
    public void setOnChoosePetListener(OnChoosePetListener onChoosePetListener) {
        this.onChoosePetListener = onChoosePetListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ChoosePetAdapter(Context context, List<UserInfo.Pet> list){
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pet_list_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        /**添加宠物*/
        if(position==(mList==null?0:mList.size())){
            viewHolder.pet_avatar_img.setImageResource(R.mipmap.ic_add_pet);
            viewHolder.pet_name.setText("添加");
        }else{
            // Positions below the list size are pets; the add entry sits at index size, so with 3
            // pets positions 0 to 2 show pets and position 3 shows the add icon.
            UserInfo.Pet pet=mList.get(position);
            /*glide*/
            RequestOptions options=new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)//加载占位图\loading图
                    .error(R.mipmap.ic_launcher)//加载失败图
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(mContext).load(pet.getPetImage()).apply(options).into(viewHolder.pet_avatar_img);
            viewHolder.pet_name.setText(pet.getName());
        }

        // Restores the highlight from the map, so a recycled row shows the selection of the
        // position it now holds rather than of its previous one.
        final boolean bl=(map.get(position)==null?false:map.get(position));
        if(bl){
            viewHolder.item_view.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
        }else{
            viewHolder.item_view.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
        }

        // Row count including the add entry, matching getItemCount: 3 pets give 4, so the add
        // entry is at size - 1 = 3; a null list gives 1.
        final int size=mList==null?0+1:mList.size()+1;
        viewHolder.item_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the map again at tap time instead of reusing the bind-time value, so
                // repeated taps on one row alternate true, false, true.
                boolean bl=(map.get(position)==null?false:map.get(position));
                LogUtil.e("宠物选择点击："+position+"    "+bl);
                // the last item is the "add" entry and is never selected
                if(position!=size-1){
                    if(bl){
                        map.put(position,false);
                        viewHolder.item_view.setBackground(mContext.getResources().getDrawable(R.drawable.white_solid_coner_bg));
                    }else{
                        map.put(position,true);
                        viewHolder.item_view.setBackground(mContext.getResources().getDrawable(R.drawable.brown_coner_stroke_bg));
                    }
                }

                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Passes the adapter's own map rather than a copy, so later taps change what the listener
     * received; without a listener nothing happens.
     */
    public void sendPet(){
        if(onChoosePetListener!=null){
            onChoosePetListener.onChoosePet(map);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the pet count for the add entry, so an empty or null list still shows that
        // entry.
        return mList!=null?mList.size()+1:0+1;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pet_avatar_img;
        TextView pet_name;
        LinearLayout item_view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            pet_avatar_img=itemView.findViewById(R.id.pet_avatar_img);
            pet_name=itemView.findViewById(R.id.pet_name);
            item_view=itemView.findViewById(R.id.item_view);
        }
    }
}
