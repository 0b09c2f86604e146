/*
 * Shows a flat list of order messages, each with a title, a message text and a short relative
 * time. The time label depends on how many days lie between the message's creation time and now,
 * with both read in the same pattern. OrderMessageAdapter uses it for the expanded history under
 * each order and updates the same list in place.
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

import com.pet.factory.ola.R;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class NestedRecyclerAdapter extends RecyclerView.Adapter<NestedRecyclerAdapter.VH> {
    private Context mContext;
    /**
     * Kept by reference; the owner changes it in place and calls notifyDataSetChanged.
     */
    private List<OrderMessageBean.OrderMessage> mList;

    public NestedRecyclerAdapter(Context mContext, List<OrderMessageBean.OrderMessage> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_nested_recycler_adapter, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull VH vh, int position) {
        OrderMessageBean.OrderMessage item = mList.get(position);
        String createTime = item.getCreateTime();
        // Both times are compared in the pattern yyyy-MM-dd HH:mm:ss, so createTime must use that
        // pattern.
        int days = TimeUtil.daysBetweenTwoDate(createTime, TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
        Date date = TimeUtil.stringToDate("yyyy-MM-dd HH:mm:ss", createTime);
        String time = "";
        // A day count of 0 shows only the time, for example 14:05:09. Counts of 1 and 2 show fixed
        // labels. Any other value, such as 5, shows only the date in the form yyyy-MM-dd.
        switch (days) {
            case 0:
                time = TimeUtil.dateToString(date, "HH:mm:ss");
                break;
            case 1:
                time = "昨天";
                break;
            case 2:
                time = "前天";
                break;
            default:
                time = TimeUtil.dateToString(date, "yyyy-MM-dd");
                break;
        }
        // Uses the message text nested inside the item; a null nested message throws here.
        vh.orderMessageTv.setText(item.getMessage().getMessage());
        vh.orderStateTv.setText(item.getTitle());
        vh.orderTimeTv.setText(time);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.order_state_tv)
        TextView orderStateTv;
        @BindView(R.id.order_time_tv)
        TextView orderTimeTv;
        @BindView(R.id.order_message_tv)
        TextView orderMessageTv;

        public VH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
