/*
 * Shows a list of trainer orders in a RecyclerView, one row per OrderMessageBean.TrainerOrder.
 * onCreateViewHolder inflates a row and builds a VH, whose fields ButterKnife fills through
 * TrainingOrderAdapter$VH_ViewBinding. onBindViewHolder writes the pet and visit text, chooses the
 * visible action buttons and status labels from the order's getVaild() value, and attaches click
 * handlers. Button taps go to the OnTrainerOrderListener and row taps go to the
 * OnItemClickListener, each with the position the row was bound at. Both listeners can be set or
 * replaced at any time because they are read only when a click happens.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnTrainerOrderListener;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.widget.SlantedTextView;

import java.util.List;

public class TrainingOrderAdapter extends RecyclerView.Adapter<TrainingOrderAdapter.VH> {

    private Context mContext;
    /**
     * The caller's list itself is stored, not a copy; it may be null, which getItemCount treats as
     * zero rows.
     */
    private List<OrderMessageBean.TrainerOrder> mList;
    private OnTrainerOrderListener onTrainerOrderListener;

    public void setOnTrainerOrderListener(OnTrainerOrderListener onTrainerOrderListener) {
        this.onTrainerOrderListener = onTrainerOrderListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public TrainingOrderAdapter(Context mContext, List<OrderMessageBean.TrainerOrder> trainerOrders) {
        this.mContext = mContext;
        this.mList = trainerOrders;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself; passing parent
        // still lets the row's layout params be resolved against it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_training_order_adapter, parent, false);
        return new TrainingOrderAdapter.VH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {

        // RecyclerView only binds positions below getItemCount, so mList is non-null when this
        // runs.
        OrderMessageBean.TrainerOrder trainerOrder = mList.get(position);
        // Fields are joined with two spaces; for example variety "Poodle", age 2 and week 3 give
        // "Poodle  2  3".
        holder.nameAgeWeek.setText(trainerOrder.getPetVariety() + "  " + trainerOrder.getPetAge() + "  " + trainerOrder.getWeek());
        // Region and start time surround a fixed label, each separated from it by two spaces.
        holder.cityExpectTime.setText(trainerOrder.getPetRegion() + "  " + "期望上门时间" + "  " + trainerOrder.getFromTime());
        // Holders are recycled, so each case sets the visibility of the buttons it uses. States 3
        // and 5 share one layout, and 6 and 8 hide the row content. The row content and button
        // container are shown first; a value with no case leaves the other views as the previous
        // binding left them.
        holder.itemView.setVisibility(View.VISIBLE);
        holder.btnView.setVisibility(View.VISIBLE);
        switch (trainerOrder.getVaild()) {
            // State 0 offers only ignore and communicate, with no status label.
            case 0:
                holder.ignoreOrder.setVisibility(View.VISIBLE);
                holder.communityWithCustomer.setVisibility(View.VISIBLE);
                holder.cancelOrder.setVisibility(View.GONE);
                holder.acceptedTrainOrder.setVisibility(View.GONE);
                holder.complateBtn.setVisibility(View.GONE);
                holder.userStateTv.setVisibility(View.GONE);
                holder.orderStateTv.setVisibility(View.GONE);
                break;
            // State 1 hides the whole button container and shows the user-state text and a status
            // label with its own slanted background.
            case 1:
                holder.ignoreOrder.setVisibility(View.GONE);
                holder.communityWithCustomer.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.GONE);
                holder.acceptedTrainOrder.setVisibility(View.GONE);
                holder.complateBtn.setVisibility(View.GONE);
                holder.userStateTv.setVisibility(View.VISIBLE);
                holder.btnView.setVisibility(View.GONE);
                holder.userStateTv.setText("等待用户确认");
                holder.orderStateTv.setVisibility(View.VISIBLE);
                holder.orderStateTv.setText("已完成");
                holder.orderStateTv.setSlantedBackgroundColor(R.color.black_trans50);
                break;
            // State 2 offers cancel and accept; userStateTv gets its text but stays hidden.
            case 2:
                holder.ignoreOrder.setVisibility(View.GONE);
                holder.communityWithCustomer.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.acceptedTrainOrder.setVisibility(View.VISIBLE);
                holder.complateBtn.setVisibility(View.GONE);
                holder.userStateTv.setVisibility(View.GONE);
                holder.userStateTv.setText("等待用户确认");
                holder.orderStateTv.setVisibility(View.VISIBLE);
                holder.orderStateTv.setText("沟通中");
                break;
            // These states work like state 1 but leave the slanted background unchanged: the
            // buttons are hidden, and the user-state text and status label are shown.
            case 3:
            case 5:
                holder.ignoreOrder.setVisibility(View.GONE);
                holder.communityWithCustomer.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.GONE);
                holder.acceptedTrainOrder.setVisibility(View.GONE);
                holder.complateBtn.setVisibility(View.GONE);
                holder.btnView.setVisibility(View.GONE);
                holder.userStateTv.setVisibility(View.VISIBLE);
                holder.userStateTv.setText("等待用户确认");
                holder.orderStateTv.setVisibility(View.VISIBLE);
                holder.orderStateTv.setText("进行中");
                break;
            // State 4 marks complateBtn visible and also hides btnView; userStateTv is hidden and
            // the status label shown.
            case 4:
                holder.ignoreOrder.setVisibility(View.GONE);
                holder.communityWithCustomer.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.GONE);
                holder.acceptedTrainOrder.setVisibility(View.GONE);
                holder.complateBtn.setVisibility(View.VISIBLE);
                holder.userStateTv.setVisibility(View.GONE);
                holder.btnView.setVisibility(View.GONE);
                holder.userStateTv.setText("等待用户确认");
                holder.orderStateTv.setVisibility(View.VISIBLE);
                holder.orderStateTv.setText("进行中");
                break;
            case 6:
            case 8:
                // Because VH declares its own itemView field, which hides ViewHolder.itemView,
                // this hides the bound RelativeLayout rather than the row's root view; every other
                // view keeps its previous state.
                holder.itemView.setVisibility(View.GONE);
                break;
            // State 7 keeps only cancel among the buttons and shows the user-state text with an
            // ended status label on the slanted background.
            case 7:
                holder.ignoreOrder.setVisibility(View.GONE);
                holder.communityWithCustomer.setVisibility(View.GONE);
                holder.cancelOrder.setVisibility(View.VISIBLE);
                holder.acceptedTrainOrder.setVisibility(View.GONE);
                holder.complateBtn.setVisibility(View.GONE);
                holder.userStateTv.setVisibility(View.VISIBLE);
                holder.userStateTv.setText("用户已取消订单");
                holder.orderStateTv.setVisibility(View.VISIBLE);
                holder.orderStateTv.setText("结束");
                holder.orderStateTv.setSlantedBackgroundColor(R.color.black_trans50);
                break;
        }

        // Listeners are replaced on every bind so a recycled holder reports its new position; the
        // null check lets rows be tapped before any listener is set.
        holder.ignoreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTrainerOrderListener != null) {

                    onTrainerOrderListener.onTrainerIgnoreOrder(position);
                }
            }
        });

        // Each button handler below has the same shape: one button calls one
        // OnTrainerOrderListener method with the bound position.
        holder.communityWithCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTrainerOrderListener != null) {

                    onTrainerOrderListener.onTrainerCommunicate(position);
                }
            }
        });

        holder.cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTrainerOrderListener != null) {

                    onTrainerOrderListener.onTrainerCancelOrder(position);
                }
            }
        });

        holder.acceptedTrainOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTrainerOrderListener != null) {

                    onTrainerOrderListener.onTrainerAcceptOrder(position);
                }
            }
        });

        holder.complateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onTrainerOrderListener != null) {

                    onTrainerOrderListener.onTrainerComplatOrdere(position);
                }
            }
        });

        // As with the visibility calls, itemView is the VH field bound to R.id.item_view, so row
        // taps are caught by that layout and sent to onItemClickListener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {

                    onItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // A null list yields zero rows, so onBindViewHolder is never asked to read from it.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Non-static holder for one row; ButterKnife.bind in the constructor fills every field, and a
     * missing id in the layout makes that call throw.
     */
    class VH extends RecyclerView.ViewHolder {

        @BindView(R.id.name_age_week)
        TextView nameAgeWeek;

        @BindView(R.id.city_expect_time)
        TextView cityExpectTime;

        @BindView(R.id.demand)
        TextView demand;

        @BindView(R.id.community_with_customer)
        Button communityWithCustomer;

        @BindView(R.id.ignore_order)
        Button ignoreOrder;

        @BindView(R.id.complate_btn)
        Button complateBtn;

        @BindView(R.id.accepted_train_order)
        Button acceptedTrainOrder;

        @BindView(R.id.cancel_order)
        Button cancelOrder;

        @BindView(R.id.btn_view)
        RelativeLayout btnView;

        @BindView(R.id.user_state_tv)
        TextView userStateTv;

        /**
         * This field has the same name as ViewHolder.itemView, so it hides that field wherever a
         * VH-typed reference is used.
         */
        @BindView(R.id.item_view)
        RelativeLayout itemView;

        @BindView(R.id.order_state_tv)
        SlantedTextView orderStateTv;

        public VH(@NonNull View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
