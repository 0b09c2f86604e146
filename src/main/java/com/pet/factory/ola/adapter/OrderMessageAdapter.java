/*
 * Shows order messages, each with a title, a time label, its current message and a hidden nested
 * history list shown by NestedRecyclerAdapter. Each holder keeps its own list and nested adapter;
 * a rebind refills that list in place and notifies the nested adapter. Which orders are open is
 * kept in the adapter-wide expanded list. That list is read when a row is bound and updated on
 * each toggle tap, so the state survives holder recycling.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnUserOrderListener;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.VH> {
    private Context mContext;
    private List<OrderMessageBean.OrderMessage> mList;
    private OnUserOrderListener onUserOrderListener;
    /**
     * Orders whose history is open, matched with contains and remove, so equality follows
     * OrderMessage.equals.
     */
    private List<OrderMessageBean.OrderMessage> expanded = new ArrayList<>();

    public OrderMessageAdapter(Context mContext, List<OrderMessageBean.OrderMessage> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnUserOrderListener(OnUserOrderListener onUserOrderListener) {
        this.onUserOrderListener = onUserOrderListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_message_adapter, parent, false);
        VH vh = new VH(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull final VH vh, final int position) {
        final OrderMessageBean.OrderMessage item = mList.get(position);
        String createTime = item.getCreateTime();
        vh.orderStateTv.setText(item.getTitle());
        // The time label is built by TimeUtil.dateArrange, not by the day-count switch that
        // NestedRecyclerAdapter uses.
        vh.orderTimeTv.setText(TimeUtil.dateArrange(createTime));
        vh.orderCurrentMessage.setText(item.getMessage().getMessage());
        List<OrderMessageBean.OrderMessage> msgList = item.getMsgList();
        // Clears the previous order's history so a recycled holder does not show it; a null
        // msgList leaves the list empty.
        if (vh.list != null) {
            vh.list.clear();
        }
        if (msgList != null) {
            vh.list.addAll(msgList);
        }
        // The nested adapter keeps a reference to vh.list, so after the first bind, changing that
        // list and calling notifyDataSetChanged is enough to refresh it.
        if (vh.adapter == null) {
            vh.adapter = new NestedRecyclerAdapter(mContext, vh.list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            vh.userOrderRecycler.setLayoutManager(manager);
            vh.userOrderRecycler.setAdapter(vh.adapter);
        } else {
            vh.adapter.notifyDataSetChanged();
        }
        // Expansion is kept per order, not per holder, so a recycled holder shows its own order's.
        vh.userOrderRecycler.setVisibility(expanded.contains(item) ? View.VISIBLE : View.GONE);
        // The label text also serves as state: the click handler compares it with these exact
        // literals, so any change to one literal must be made in all of them.
        vh.moreMsgTv.setText(expanded.contains(item) ? "收起" : "更多信息");
        vh.moreMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, the tap does nothing at all, and the list is not even
                // expanded locally.
                if (onUserOrderListener != null) {
                    if (vh.moreMsgTv.getText().equals("更多信息")) {
                        // Only opening notifies the listener, passing the position captured at
                        // bind time; closing updates only the local state.
                        expanded.add(item);
                        onUserOrderListener.onUserOrderMoreMsg(position);
                        vh.userOrderRecycler.setVisibility(View.VISIBLE);
                        vh.moreMsgTv.setText("收起");
                    } else {
                        expanded.remove(item);
                        vh.userOrderRecycler.setVisibility(View.GONE);
                        vh.moreMsgTv.setText("更多信息");
                    }
                }
            }
        });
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
        @BindView(R.id.order_current_message)
        TextView orderCurrentMessage;
        @BindView(R.id.user_order_recycler)
        RecyclerView userOrderRecycler;
        @BindView(R.id.more_msg_tv)
        TextView moreMsgTv;

        NestedRecyclerAdapter adapter;

        List<OrderMessageBean.OrderMessage> list = new ArrayList<>();

        public VH(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
