/*
 * Lists message rows from a mixed list that holds two kinds of notification object.
 * onBindViewHolder checks each item's class and fills the icon, source label, body and time of a
 * row whose views VH binds through butterknife. A user notification shows its old title in
 * preference to its new one. A trainer notification reads its body from a JSON string and shows a
 * time label that depends on the message's age. Row taps go to the listener set through
 * setOnOrderMessageItemClickListener, with a fixed string telling which kind of row was tapped.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnOrderMessageItemClickListener;
import com.pet.factory.ola.entities.UserMessageInfo;
import com.pet.factory.ola.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.VH> {

    /**
     * Items are Object because the list mixes UserMessageNotification and
     * TainerMessageNotification; an item of any other class binds nothing and leaves the recycled
     * row's views as they were.
     */
    private List<Object> mList;

    private Context mContext;

    /**
     * This may stay null; each click checks it before calling, so a tap before a listener is set
     * does nothing.
     */
    private OnOrderMessageItemClickListener onOrderMessageItemClickListener;

    public MessageAdapter(Context context,List<Object> pList) {
        this.mList = pList;
        this.mContext = context;
    }
    /**
     * 点击监听接口
     * @param onOrderMessageItemClickListener
     */
    public void setOnOrderMessageItemClickListener(OnOrderMessageItemClickListener onOrderMessageItemClickListener){
        this.onOrderMessageItemClickListener=onOrderMessageItemClickListener;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with the parent but with attachToRoot false, so it gets the parent's
        // layout params while RecyclerView does the attaching.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_adapter, parent, false);
        return new VH(convertView);
    }
    @Override
    public void onBindViewHolder(@NonNull VH holder, final int position) {
        Object o = mList.get(position);
        UserMessageInfo.UserMessageNotification userMessageNotification=null;
        UserMessageInfo.TainerMessageNotification trainerMessageNotification=null;
        // At most one of the two locals ends up non-null, so only one of the blocks below runs for
        // a given item.
        if (o instanceof UserMessageInfo.UserMessageNotification){
            userMessageNotification=(UserMessageInfo.UserMessageNotification) o;
        } else if (o instanceof UserMessageInfo.TainerMessageNotification){
            trainerMessageNotification=(UserMessageInfo.TainerMessageNotification) o;
        }
        if (null!=userMessageNotification){
            holder.messageTime.setText("");
            String newTitle = userMessageNotification.getTitle();
            String oldtitle = userMessageNotification.getOldTitle();
            // A non-empty old title wins. With old "A" and new "B", the body shows "A" with the
            // has-message icon. The new title shows, with the no-new-message icon, only when the
            // old one is empty or null. If both are empty, the icon, source and body keep the
            // values from the row's previous binding.
            if (!TextUtils.isEmpty(oldtitle)){
                holder.messageIcon.setImageResource(R.mipmap.icon_has_message);
                holder.messageSource.setText("订单消息");
                holder.messageBody.setText(oldtitle);

            }else if (!TextUtils.isEmpty(newTitle)){
                holder.messageIcon.setImageResource(R.mipmap.icon_no_new_message);
                holder.messageSource.setText("订单消息");
                holder.messageBody.setText(newTitle);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null!=onOrderMessageItemClickListener){
                        // The listener gets a fixed string that marks the tap as coming from a
                        // user row; trainer rows pass a different one.
                        onOrderMessageItemClickListener.onItemClick("用户");
                    }
                }
            });
        }
        if (null!=trainerMessageNotification){
            holder.messageIcon.setImageResource(R.mipmap.icon_has_message);
            holder.messageSource.setText("订单处理");
            Gson gson=new Gson();
            // getMessage holds JSON text that is parsed into Message only to read its content; a
            // new Gson is built on every bind.
            UserMessageInfo.Message message = gson.fromJson(trainerMessageNotification.getMessage(), UserMessageInfo.Message.class);
            holder.messageBody.setText(message.getContent());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null!=onOrderMessageItemClickListener){
                        onOrderMessageItemClickListener.onItemClick("商户");
                    }
                }
            });
            String createTime = trainerMessageNotification.getCreateTime();
            // Counts days between the creation time and the current time, both read with the same
            // yyyy-MM-dd HH:mm:ss pattern, which createTime must follow.
            int mDay = TimeUtil.daysBetweenTwoDate(createTime, TimeUtil.getFormatTime("yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");
            Date time = TimeUtil.stringToDate("yyyy-MM-dd HH:mm:ss", createTime);
            String txt="";
            // A value of 0 shows the clock time, such as 14:05:30. Values 1 and 2 show fixed
            // labels for yesterday and the day before. Any other value, negative ones included,
            // shows the date as yyyy-MM-dd.
            switch (mDay){
                case 0:
                    txt = TimeUtil.dateToString(time, "HH:mm:ss");
                    break;
                case 1:
                    txt="昨天";
                    break;
                case 2:
                    txt="前天";
                    break;
                default:
                     txt = TimeUtil.dateToString(time, "yyyy-MM-dd");
                      break;
            }
            // Only trainer rows show a time; user rows clear it.
            holder.messageTime.setText(txt);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound.
        return null==mList?0:mList.size();
    }
    class VH extends RecyclerView.ViewHolder {


        @BindView(R.id.message_source)
        TextView messageSource;
        @BindView(R.id.message_time)
        TextView messageTime;
        @BindView(R.id.message_body)
        TextView messageBody;
        @BindView(R.id.message_icon)
        ImageView messageIcon;
        public VH(@NonNull View itemView) {
            super(itemView);
            // Fills the four annotated fields from itemView once per holder, through
            // MessageAdapter$VH_ViewBinding.
            ButterKnife.bind(this, itemView);

        }
    }
}
