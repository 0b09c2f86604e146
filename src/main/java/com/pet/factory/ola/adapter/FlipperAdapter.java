/*
 * Shows one line per user name in flipper_adapter_layout, with the name set between fixed words.
 * Row taps are reported by position to an optional OnItemClickListener. The list must not be null,
 * because getItemCount and binding call size on it directly.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;

import java.util.List;

public class FlipperAdapter extends RecyclerView.Adapter<FlipperAdapter.VH> {

    private Context mContext;
    private List<String> mList;
    private OnItemClickListener onItemClickListener;

    public FlipperAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.flipper_adapter_layout, parent, false);
        return new VH(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
            // When this check fails, the holder keeps whatever text and visibility it had from an
            // earlier bind.
            if (position < mList.size()) {
                // A non-empty name makes the line visible. An empty one makes it invisible, as the
                // layout starts it, so a recycled holder does not keep an earlier bind's visibility.
                if (!TextUtils.isEmpty(mList.get(position))) {
                    holder.user_name1.setVisibility(View.VISIBLE);
                } else {
                    holder.user_name1.setVisibility(View.INVISIBLE);
                }
                // A null name counts as empty for TextUtils.isEmpty and is concatenated as the
                // text "null", but the line is invisible in that case.
                holder.user_name1.setText("用户 " + mList.get(position) + " 更新了动态");
            }

        // The listener is set outside the bounds check, so the row stays clickable even when its
        // text was not updated.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Holds the single text view looked up once for each inflated row.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView user_name1;

        public VH(@NonNull View itemView) {
            super(itemView);
            user_name1 = itemView.findViewById(R.id.user_name1);
        }
    }
}
