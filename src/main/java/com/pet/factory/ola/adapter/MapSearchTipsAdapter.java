/*
 * Feeds AMap input tips to an AdapterView, showing each Tip's name and, when present, its address.
 * getView reuses convertView and keeps the row's two TextViews in a Holder stored as its tag. The
 * views are therefore looked up only when a row is first inflated.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.pet.factory.ola.R;

import java.util.List;

// 提示搜索列表adapter
public class MapSearchTipsAdapter extends BaseAdapter {
    private Context mContext;
    private List<Tip> mListTips;

    public MapSearchTipsAdapter(Context context, List<Tip> mListTips){
        this.mContext = context;
        this.mListTips = mListTips;
    }

    @Override
    public int getCount() {
        // A null tip list counts as empty.
        if(mListTips != null){
            return mListTips.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the Tip itself, so callers cast the result to Tip.
        if(mListTips!=null){
            return mListTips.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id changes whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            holder = new Holder();
            // Inflated with no parent, so layout params on the XML root are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_map_search_tip_adapter, null);
            holder.mName = convertView.findViewById(R.id.name);
            holder.mAddress = convertView.findViewById(R.id.address);
            convertView.setTag(holder);
        }else{
            holder = (Holder)convertView.getTag();
        }
        // With no list, the row is returned without text.
        if(mListTips==null){
            return convertView;
        }
        holder.mName.setText(mListTips.get(position).getName());
        String address = mListTips.get(position).getAddress();
        // A null or empty address hides the address line. Rows that have an address show it again,
        // since the view may come back from a row that hid it.
        if(address==null||address.equals("")){
            holder.mAddress.setVisibility(View.GONE);
        }else{
            holder.mAddress.setVisibility(View.VISIBLE);
            holder.mAddress.setText(address);
        }
        return convertView;
    }

    class Holder {
        TextView mName, mAddress;
    }

}
