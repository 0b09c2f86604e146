/*
 * Shows a list of order groups, each with a title and its own nested vertical list of orders. For
 * each group, onBindViewHolder picks the order list that matches both the group's payload type and
 * its identity value, copies it into the holder, and builds a fresh MyOrderChildAdapter over that
 * copy. Actions on a child row go to the single OnOrderParentOptListener set on this adapter, with
 * the group position added, so a handler gets both indexes. Set the listener before actions are
 * expected, because clicks made while it is null are dropped.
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
import com.pet.factory.ola.callback.OnOrderOptionListener;
import com.pet.factory.ola.callback.OnOrderParentOptListener;
import com.pet.factory.ola.entities.ItemParent;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 adapter
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Used both to inflate group rows and to build each nested adapter and layout manager.
     */
    private Context mContext;
    /**
     * The caller owns this list and it is read as is, so after changing it the caller must notify
     * this adapter itself; a null list shows zero rows.
     */
    private List<ItemParent> mList;
    /**
     * Receives child actions from every group; it may stay null.
     */
    private OnOrderParentOptListener onOrderParentOptListener;

    public MyOrderAdapter(Context mContext, List<ItemParent> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    public void setOnOrderParentOptListener(OnOrderParentOptListener onOrderParentOptListener) {
        this.onOrderParentOptListener = onOrderParentOptListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_adapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder vh, final int position) {
        // Every getter result is used directly, so a null entry here throws.
        final ItemParent itemParent = mList.get(position);
        Object object = itemParent.getObject();
        vh.titleTv.setText(itemParent.getTitle());
        // Identity 1 accepts only the two customer list types and identity 2 only the two merchant
        // types; any other pairing leaves the nested list empty.
        int identity = itemParent.getIdentity();
        // Holders are recycled between positions, so the previous group's orders must be cleared
        // before this group's are added.
        vh.list.clear();
        // The four type checks are separate ifs, but a payload is an instance of at most one of
        // these types, so at most one list is copied.
        if (object instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList && identity == 1) {
            List<TrainingAndFosterOrderBean.CustomerTrainingOrder> list = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) object).getList();
            vh.list.addAll(list);

        }
        if (object instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList && identity == 1) {
            List<TrainingAndFosterOrderBean.CustomerFosterOrder> list = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) object).getList();
            vh.list.addAll(list);
        }
        if (object instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList && identity == 2) {
            List<TrainingAndFosterOrderBean.MerchantFosterOrder> list = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) object).getList();
            vh.list.addAll(list);
        }
        if (object instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList && identity == 2) {
            List<TrainingAndFosterOrderBean.MerchantTrainingOrder> list = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) object).getList();
            vh.list.addAll(list);
        }
        // A new child adapter and layout manager are built on every bind, so no child state
        // carries over from an earlier group.
        vh.myOrderChildAdapter = new MyOrderChildAdapter(mContext, vh.list);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        vh.childRv.setLayoutManager(manager);
        vh.childRv.setAdapter(vh.myOrderChildAdapter);
        // Tapping the group row only makes the nested list visible; nothing in this class hides it
        // again.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vh.childRv.setVisibility(View.VISIBLE);
            }
        });
        // Each child callback adds the group position captured at bind time and forwards the call.
        // For example, a cancel on child 2 inside group 3 reaches the parent listener as
        // onCancelOrder(orderId, 3, 2).
        vh.myOrderChildAdapter.setOnOrderOptionListener(new OnOrderOptionListener() {
            @Override
            public void onCancelOrder(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onCancelOrder(orderId, position, ChildP);
                }
            }

            @Override
            public void onConfirmOrder(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onConfirmOrder(orderId, position, ChildP);
                }
            }

            @Override
            public void onComplateOrder(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onComplateOrder(orderId, position, ChildP);
                }
            }

            @Override
            public void onAgainOrder(String orderNo, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onAgainOrder(orderNo, position, ChildP);
                }
            }

            @Override
            public void onEvaluationOrder(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onEvaluationOrder(orderId, position, ChildP);
                }
            }

            @Override
            public void onUpdateOrder(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onUpdateOrder(orderId, position, ChildP);
                }
            }

            @Override
            public void onItemClick(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onItemClick(orderId, position, ChildP);
                }
            }

            @Override
            public void onMoreOpt(String orderId, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onMoreOpt(orderId, position, ChildP);
                }
            }

            @Override
            public void onUserDetail(String uid, int ChildP) {
                if (onOrderParentOptListener != null) {
                    onOrderParentOptListener.onUserDetail(uid, position, ChildP);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.child_rv)
        RecyclerView childRv;
        MyOrderChildAdapter myOrderChildAdapter;
        /**
         * A per-holder copy of the group's orders that the nested adapter reads; it holds mixed
         * order types, hence Object.
         */
        List<Object> list = new ArrayList<>();

        /**
         * ButterKnife.bind fills titleTv and childRv, so neither can be used before this
         * constructor runs.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
