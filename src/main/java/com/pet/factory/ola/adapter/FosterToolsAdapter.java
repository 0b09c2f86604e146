/*
 * Shows a list of care tools, each row a text label with a checkbox, and remembers each row's
 * checked state in mMap keyed by adapter position. onBindViewHolder restores a row's box from
 * mMap, and the box's listener writes any change back. getmMap hands out the live map, and
 * clearMap sets every recorded row to unchecked.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.FosterCareToolsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 寄养照料工具adapter
 */

public class FosterToolsAdapter extends RecyclerView.Adapter<FosterToolsAdapter.VH> {

    /**
     * Only positions whose box has been toggled have entries, and a missing key counts as
     * unchecked.
     */
    private Map<Integer, Boolean> mMap = new HashMap<>();
    private List<FosterCareToolsBean.PetTools> mTools;
    private Context mContext;
    public FosterToolsAdapter(Context context, List<FosterCareToolsBean.PetTools> List){
        mContext = context;
        mTools = List;
    }

    @NonNull
    @Override
    public FosterToolsAdapter.VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_foster_care_tools, parent, false);
        return new FosterToolsAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FosterToolsAdapter.VH holder, final int position) {
        holder.tools_tv.setText(mTools.get(position).getContent());
        boolean isCheck;
        // No entry means the row was never toggled, so it starts unchecked.
        if (mMap.get(position) == null){
            isCheck = false;
        }else {
            isCheck = mMap.get(position);
        }
        // drop the recycled holder's listener so restoring the state doesn't write to the old position
        holder.tools_checkbox.setOnCheckedChangeListener(null);
        holder.tools_checkbox.setChecked(isCheck);
        holder.tools_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The position is captured at bind time, so ticking box 2 stores (2, true) and
                // unticking it later stores (2, false).
                mMap.put(position, b);
            }
        });

    }
    public Map<Integer, Boolean> getmMap(){
        return mMap;
    }

    /**
     * Keeps every key and sets each value to false, so getmMap afterwards still lists each toggled
     * position as unchecked. Replacing values of existing keys during the loop leaves the map's
     * structure unchanged.
     */
    public void clearMap(){
        if (mMap != null){
            for (Map.Entry<Integer,Boolean> entry: mMap.entrySet()){
                int key = entry.getKey();
                mMap.put(key, false);
            }
        }

    }

    @Override
    public int getItemCount() {
        // A null tool list yields zero rows, so onBindViewHolder is never asked for an index.
        return mTools == null ? 0:mTools.size();
    }

    class VH extends RecyclerView.ViewHolder {
        CheckBox tools_checkbox;
        TextView tools_tv;
        public VH(@NonNull View itemView) {
            super(itemView);
            tools_checkbox = itemView.findViewById(R.id.tools_checkbox);
            tools_tv = itemView.findViewById(R.id.tools_tv);
        }
    }
}
