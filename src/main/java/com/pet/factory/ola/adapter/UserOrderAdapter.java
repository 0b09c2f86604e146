/*
 * Shows a list of trainer orders, each row with a status label, a creation time, a status message
 * and a collapsible nested list of user order messages. onBindViewHolder takes the order at the
 * position, formats its time by its day distance from now, and picks texts by the vaild code. It
 * then refills the holder's own message list and either creates the holder's NestedRecyclerAdapter
 * or refreshes it. Row buttons pass the bound position to the OnUserOrderListener, so
 * setOnUserOrderListener must be called before they are clicked. Open rows are tracked per order
 * in the adapter's expanded list.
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
import java.util.Date;
import java.util.List;

public class UserOrderAdapter extends RecyclerView.Adapter<UserOrderAdapter.VH> {

    private Context mContext;
    private List<OrderMessageBean.TrainerOrder> mList;
    private OnUserOrderListener onUserOrderListener;
    /**
     * Orders whose nested list is open, checked with contains and so matched by the bean's equals;
     * it lives with the adapter, not with any holder.
     */
    private List<OrderMessageBean.TrainerOrder> expanded = new ArrayList<>();

    public UserOrderAdapter(Context context, List<OrderMessageBean.TrainerOrder> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnUserOrderListener(OnUserOrderListener listener) {
        this.onUserOrderListener = listener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_user_order_adapter,
                parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        OrderMessageBean.TrainerOrder order = mList.get(position);
        int vaild = order.getVaild();
        //当前状态
        String createTime = order.getCreateTime();
        // Now and the creation time use the same pattern, so TimeUtil can compare them as strings
        // of one format.
        String nowDateStr = TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss");
        int day = TimeUtil.daysBetweenTwoDate(createTime, nowDateStr, "yyyy-MM-dd HH:mm:ss");
        Date date = TimeUtil.stringToDate("yyyy-MM-dd HH:mm:ss", createTime);
        String timeStr;
        // Day 0 shows only the clock time, 1 and 2 show fixed words, and any other count shows the
        // date, for example a count of 5 gives the creation date in yyyy-MM-dd form.
        switch (day) {
            case 0:
                timeStr = TimeUtil.dateToString(date, "HH:mm:ss");
                break;
            case 1:
                timeStr = "昨天";
                break;
            case 2:
                timeStr = "前天";
                break;
            default:
                timeStr = TimeUtil.dateToString(date, "yyyy-MM-dd");
                break;
        }

        // Reset on every bind because a recycled holder may still be hidden from an earlier order
        // with code 7 or 8.
        holder.itemView.setVisibility(View.VISIBLE);
        // Codes 0 to 6 each set all three texts, and 7 and 8 hide the row; any other code sets
        // none, so the row keeps the texts of whatever order the holder showed before.
        switch (vaild) {
            case 0:
                holder.orderStateTv.setText("订单已提交");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.order_had_submit));
                break;
            case 1:
                holder.orderStateTv.setText("订单已完成");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText("订单已经完成。");
                break;
            case 2:
                holder.orderStateTv.setText("沟通中");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.in_communiting));
                break;
            case 3:
                holder.orderStateTv.setText("待确认");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.wait_comfirm_order));
                break;
            case 4:
                holder.orderStateTv.setText("进行中");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.processing_order));
                break;
            case 5:
                holder.orderStateTv.setText("订单已完成确认");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.completed_order));
                break;
            case 6:
                holder.orderStateTv.setText("订单已取消");
                holder.orderTimeTv.setText(timeStr);
                holder.orderCurrentMessage.setText(mContext.getResources().
                        getString(R.string.traier_cancel_order));
                break;
            case 7:
            case 8:
                // The hidden row still counts in getItemCount and keeps its position; only its
                // view is gone.
                holder.itemView.setVisibility(View.GONE);
                break;
        }

        //处理嵌套的列表
        List<OrderMessageBean.UserOrder> userMsg = order.getUserMsg();
        // Clearing rather than replacing keeps the same list object that the nested adapter was
        // created with, so notifyDataSetChanged shows the refilled rows.
        if (holder.list != null) {
            holder.list.clear();
        }
        // getUserMsg() must not return null here, because the loop throws on a null collection.
        // Each user order is shown as an order message row of the nested adapter.
        for (OrderMessageBean.UserOrder userOrder : userMsg) {
            OrderMessageBean.OrderMessage msg = new OrderMessageBean.OrderMessage();
            msg.setTitle(userOrder.getTitle());
            msg.setCreateTime(userOrder.getCreateTime());
            // The Message is attached first so that getMessage on the next line returns this new
            // object for the text to be written into.
            msg.setMessage(new OrderMessageBean.Message());
            msg.getMessage().setMessage(userOrder.getMessage());
            holder.list.add(msg);
        }
        // The layout manager and nested adapter are set up once per holder; every later bind of
        // that holder only refreshes them.
        if (holder.adapter == null) {
            holder.adapter = new NestedRecyclerAdapter(mContext, holder.list);
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            holder.userOrderRecycler.setLayoutManager(manager);
            holder.userOrderRecycler.setAdapter(holder.adapter);
        } else {
            holder.adapter.notifyDataSetChanged();
        }
        // Expansion is kept per order, not per holder, so a recycled holder shows its own order's.
        holder.userOrderRecycler.setVisibility(expanded.contains(order) ? View.VISIBLE : View.GONE);
        // Both the visibility and the label read expanded, so they agree with each other after
        // recycling.
        holder.moreMsgTv.setText(expanded.contains(order) ? "收起" : "更多信息");

        // Each lambda captures the position of this bind, and every bind replaces the listeners,
        // so a recycled holder reports its current position.
        holder.itemView.findViewById(R.id.user_republish_tv).setOnClickListener(v -> onUserOrderListener.onUserRepublishOrder(position));
        holder.itemView.findViewById(R.id.user_cancel_tv).setOnClickListener(v -> onUserOrderListener.onUserCancelOrder(position));
        holder.itemView.findViewById(R.id.user_confirm_tv).setOnClickListener(v -> onUserOrderListener.onUserConfirmOrder(position));
        holder.itemView.findViewById(R.id.user_complate_tv).setOnClickListener(v -> onUserOrderListener.onUserComplateOrder(position));
        holder.itemView.findViewById(R.id.user_complaint_tv).setOnClickListener(v -> onUserOrderListener.onUserComplaintOrder(position));
        holder.moreMsgTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onUserOrderListener != null) {
                    // The label tells the current state: the more-info text means closed, so a
                    // click opens the row, records the order and notifies the listener; any other
                    // text closes it and forgets the order. Clicks do nothing while no listener is
                    // set.
                    if (holder.moreMsgTv.getText().equals("更多信息")) {
                        expanded.add(order);
                        onUserOrderListener.onUserOrderMoreMsg(position);
                        holder.userOrderRecycler.setVisibility(View.VISIBLE);
                        holder.moreMsgTv.setText("收起");
                    } else {
                        expanded.remove(order);
                        holder.userOrderRecycler.setVisibility(View.GONE);
                        holder.moreMsgTv.setText("更多信息");
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no holder is requested.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Besides the bound views, each holder owns its nested message list and adapter, which are
     * reused across every order it is bound to.
     */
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
        List<OrderMessageBean.OrderMessage> list = new ArrayList<>();
        NestedRecyclerAdapter adapter;

        public VH(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills the @BindView fields through UserOrderAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
