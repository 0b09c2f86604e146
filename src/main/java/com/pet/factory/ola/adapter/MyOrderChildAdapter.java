/*
 * Shows orders of four kinds in one RecyclerView: customer training, customer foster, merchant
 * foster and merchant training. The single item layout has a section for each kind.
 * onBindViewHolder tests the item's class, shows the matching section, hides the others and passes
 * the item to a per-kind method. That method fills text, images and pet cells, picks the visible
 * action buttons from the order's getVaild() status and attaches click handlers. Each handler
 * forwards to the shared OnOrderOptionListener with a kind tag and the bound position.
 * create2LiearView builds pet rows at runtime, and loadImage fetches pictures through Glide.
 */
package com.pet.factory.ola.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pet.factory.ola.R;
import com.pet.factory.ola.callback.OnOrderOptionListener;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.CustomImageView;

import java.util.List;

/***
 * 订单
 * 判断item类型添加上宠物
 */
public class MyOrderChildAdapter extends RecyclerView.Adapter<MyOrderChildAdapter.ViewHolder> {
    /**
     * Used to inflate rows, to create pet cells at runtime, in DisplayUtils.dp2px and as the Glide
     * context.
     */
    private Context mContext;
    /**
     * Items are plain Objects so the four order classes can share one list. The adapter keeps the
     * caller's list itself, so changes to it show only after the caller notifies the adapter.
     */
    private List<Object> mList;
    /**
     * May be null. Every click handler checks it when the click happens, so clicks arriving while
     * it is null are ignored.
     */
    private OnOrderOptionListener onOrderOptionListener;

    /**
     * Replaces any earlier listener. The handlers already attached read this field when clicked,
     * so they use the new listener without a rebind.
     */
    public void setOnOrderOptionListener(OnOrderOptionListener onOrderOptionListener) {
        this.onOrderOptionListener = onOrderOptionListener;
    }

    /**
     * No validation is done. A null list is accepted, because getItemCount turns it into zero
     * items and binding is then never requested.
     */
    public MyOrderChildAdapter(Context context, List<Object> list){
        this.mContext = context;
        this.mList = list;
    }

    /**
     * viewType is ignored: every row inflates the same layout holding all four sections, and
     * binding decides which one shows. attachToRoot is false because RecyclerView attaches the
     * view itself; the parent is still passed so the layout root's layout params are applied.
     */
    @NonNull
    @Override
    public MyOrderChildAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_my_order_child_adapter,parent,false);
        return new MyOrderChildAdapter.ViewHolder(itemView);
    }

    /**
     * Each of the four checks runs on its own and sets its section's visibility either way. The
     * else branches matter because a recycled holder may still show the section of the item it
     * held before. Example: a holder last used for a MerchantFosterOrder and now given a
     * CustomerTrainingOrder shows the training section and hides the foster one. An object of none
     * of the four classes leaves all four sections hidden.
     */
    @Override
    public void onBindViewHolder(@NonNull MyOrderChildAdapter.ViewHolder holder, final int position) {
        // This position is also captured by every click handler attached during this bind and
        // passed to the listener on click.
        Object bean = mList.get(position);
        //判断类型
        if (bean instanceof  TrainingAndFosterOrderBean.CustomerTrainingOrder){
            TrainingAndFosterOrderBean.CustomerTrainingOrder order = (TrainingAndFosterOrderBean.CustomerTrainingOrder) bean;
            holder.customerTrainerOrderLl.setVisibility(View.VISIBLE);
            customerTraining(order,holder,position);
        }else {
            holder.customerTrainerOrderLl.setVisibility(View.GONE);
        }
        //客户 寄养订单
        if (bean instanceof  TrainingAndFosterOrderBean.CustomerFosterOrder){
            TrainingAndFosterOrderBean.CustomerFosterOrder order = (TrainingAndFosterOrderBean.CustomerFosterOrder) bean;
            holder.customerFosterOrderLl.setVisibility(View.VISIBLE);
            customerFoster(order,holder,position);
        }else {
            holder.customerFosterOrderLl.setVisibility(View.GONE);
        }
        //商家 寄养订单
        if (bean instanceof  TrainingAndFosterOrderBean.MerchantFosterOrder){
            TrainingAndFosterOrderBean.MerchantFosterOrder order = (TrainingAndFosterOrderBean.MerchantFosterOrder) bean;
            holder.merchantFosterOrderLl.setVisibility(View.VISIBLE);
            merChantFoster(order,holder,position);
        }else {
            holder.merchantFosterOrderLl.setVisibility(View.GONE);
        }
        //商家 训练订单
        if (bean instanceof  TrainingAndFosterOrderBean.MerchantTrainingOrder){
            TrainingAndFosterOrderBean.MerchantTrainingOrder order = (TrainingAndFosterOrderBean.MerchantTrainingOrder) bean;
            holder.merchantTrainerOrderLl.setVisibility(View.VISIBLE);
            merChantTraining(order,holder,position);
        }else {
            holder.merchantTrainerOrderLl.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items rather than throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * 客户 上门训练
     */
    private void customerTraining(TrainingAndFosterOrderBean.CustomerTrainingOrder order, ViewHolder holder,final int position) {
        //时间
        holder.customerTrainerDays.setText("上门时间："+order.getFromTime());
        //宠物
        create2LiearView(order.getPetMap(),holder.customerTrinerPetsLl,2);
        //操作按钮，按订单状态显示
        switch (order.getVaild()){
            // Status 0 shows cancel and update only. Every case writes all five buttons, because a
            // recycled holder keeps whatever the previous order left.
            case 0:
                holder.customerTrainerCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerUpdateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerComplateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerAgainOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            // Status 1 adds the complete button, so cancel, update and complete are offered
            // together.
            case 1:
                holder.customerTrainerCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerUpdateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerComplateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerAgainOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            // Statuses 2 and 3 share one branch by falling through: cancel, update and complete
            // are hidden, and again and evaluation are shown.
            case 2:
            case 3:
                holder.customerTrainerCancelOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerComplateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerAgainOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerEvaluationOrderBtn.setVisibility(View.VISIBLE);
                break;
            // Statuses 4, 5 and 7 fall through to one branch that leaves only the again button
            // visible.
            case 4:
            case 5:
            case 7:
                holder.customerTrainerCancelOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerComplateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerAgainOrderBtn.setVisibility(View.VISIBLE);
                holder.customerTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            // Status 6 hides all five buttons, leaving only the more-options text and the section
            // itself clickable.
            case 6:
                holder.customerTrainerCancelOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerComplateOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerAgainOrderBtn.setVisibility(View.GONE);
                holder.customerTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            // Any other value changes no button, so the row keeps the button visibility from its
            // previous binding.
            default:
                break;
        }
        //在来一单
        holder.customerTrainerAgainOrderBtn.setOnClickListener(new View.OnClickListener() {
            // Handlers are created anew on each bind and replace those from this holder's previous
            // item, so each button reports the current item's tag and position. The tag
            // customer_training tells the single listener which kind of order the position belongs
            // to.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onAgainOrder("customer_training",position);
                }
            }
        });
        //完成订单
        holder.customerTrainerComplateOrderBtn.setOnClickListener(new View.OnClickListener() {
            // Handlers are attached even to buttons the status switch hid; a view that is GONE
            // receives no clicks, so the switch alone decides which actions can fire.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onComplateOrder("customer_training",position);
                }
            }
        });
        //取消订单
        holder.customerTrainerCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onCancelOrder("customer_training",position);
                }
            }
        });
        //评论订单
        holder.customerTrainerEvaluationOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onEvaluationOrder("customer_training",position);
                }
            }
        });
        //修改订单
        holder.customerTrainerUpdateOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onUpdateOrder("customer_training",position);
                }
            }
        });
        //更多操作
        holder.customerTrainerMoreOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onMoreOpt("customer_training",position);
                }
            }
        });
        //item
        holder.customerTrainerOrderLl.setOnClickListener(new View.OnClickListener() {
            // The whole section reports onItemClick. Clicks on the buttons inside it are taken by
            // the buttons and do not reach it.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onItemClick("customer_training",position);
                }
            }
        });
    }
    /**
     * 客户 家庭寄养
     */
    private void customerFoster(TrainingAndFosterOrderBean.CustomerFosterOrder order, ViewHolder holder, final int position) {
        //名字
        holder.customerFamilyTitleName.setText(order.getFamilyName());
        // The family name fills both the title row and the name shown next to the cover image.
        holder.customerFamilyName.setText(order.getFamilyName());
        // The cover goes through loadImage, so a null or failing url shows the launcher icon.
        loadImage(holder.customerCoverImage,order.getCoverImage());
        //时间
        holder.customerFosterDays.setText(order.getStartTime()+" ~ "+order.getEndTime());
        //宠物
        create2LiearView(order.getPetMap(),holder.customerFosterPetsLl,2);
        //操作按钮，按订单状态显示
        switch (order.getVaild()){
            // This is the same status-to-button table as the customer training section, applied to
            // the foster buttons.
            case 0:
                holder.customerFosterCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterUpdateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterComplateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterAgainOrderBtn.setVisibility(View.GONE);
                holder.customerFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            case 1:
                holder.customerFosterCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterUpdateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterComplateOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterAgainOrderBtn.setVisibility(View.GONE);
                holder.customerFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                holder.customerFosterCancelOrderBtn.setVisibility(View.GONE);
                holder.customerFosterUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterComplateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterAgainOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterEvaluationOrderBtn.setVisibility(View.VISIBLE);
                break;
            case 4:
            case 5:
            case 7:
                holder.customerFosterCancelOrderBtn.setVisibility(View.GONE);
                holder.customerFosterUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterComplateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterAgainOrderBtn.setVisibility(View.VISIBLE);
                holder.customerFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            case 6:
                holder.customerFosterCancelOrderBtn.setVisibility(View.GONE);
                holder.customerFosterUpdateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterComplateOrderBtn.setVisibility(View.GONE);
                holder.customerFosterAgainOrderBtn.setVisibility(View.GONE);
                holder.customerFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //在来一单
        holder.customerFosterAgainOrderBtn.setOnClickListener(new View.OnClickListener() {
            // These handlers mirror the training section but report the tag customer_foster.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onAgainOrder("customer_foster",position);
                }
            }
        });
        //取消订单
        holder.customerFosterCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onCancelOrder("customer_foster",position);
                }
            }
        });
        //完成订单
        holder.customerFosterComplateOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onComplateOrder("customer_foster",position);
                }
            }
        });

        //评论订单
        holder.customerFosterEvaluationOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onEvaluationOrder("customer_foster",position);
                }
            }
        });
        //修改订单
        holder.customerFosterUpdateOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onUpdateOrder("customer_foster",position);
                }
            }
        });
        //更多操作
        holder.customerFosterMoreOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onMoreOpt("customer_foster",position);
                }
            }
        });
        //订单item
        holder.customerFosterOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onItemClick("customer_foster",position);
                }
            }
        });
        //寄养家庭
        holder.customerFamilyTitleNameLl.setOnClickListener(new View.OnClickListener() {
            // The family title row reports onUserDetail. Of the two customer sections, only the
            // foster one offers this action.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onUserDetail("customer_foster",position);
                }

            }
        });

    }
    /**
     * 商家 上门训练
     */
    private void merChantTraining(TrainingAndFosterOrderBean.MerchantTrainingOrder order, ViewHolder holder,final int position) {
        //名字
        holder.merchantTrainerTitleName.setText(order.getUserName());
        // Only the first pet appears, by avatar and name, followed by the total count; for
        // example, three pets show the first pet and "...x3". The get(0) calls require getPetMap()
        // to be non-null and non-empty whenever getPetCounts() is above zero.
        if (order.getPetCounts() > 0){
            //头像
            loadImage(holder.petAvatarImg,order.getPetMap().get(0).getPetImage());
            //名字
            holder.petName.setText(order.getPetMap().get(0).getName());
            //宠物数量
            holder.merchantTrainerPetsNum.setText("...x"+order.getPetCounts());
        }else {
            // Cancels any Glide load pending on the avatar, so a request started for this recycled
            // holder's previous order cannot finish afterwards. The image and both texts are then
            // emptied.
            Glide.with(mContext).clear(holder.petAvatarImg);
            holder.petAvatarImg.setImageDrawable(null);
            holder.petName.setText("");
            holder.merchantTrainerPetsNum.setText("");
        }
        //操作按钮，按订单状态显示
        switch (order.getVaild()){
            // Merchants get cancel and confirm only while the status is 0. Statuses 1 to 7 hide
            // all three buttons, and no status in this method makes the evaluation button visible.
            case 0:
                holder.merchantTrainerCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.merchantTrainerConfirmOrderBtn.setVisibility(View.VISIBLE);
                holder.merchantTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                holder.merchantTrainerCancelOrderBtn.setVisibility(View.GONE);
                holder.merchantTrainerConfirmOrderBtn.setVisibility(View.GONE);
                holder.merchantTrainerEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            // Other values leave the three merchant buttons as this holder last had them.
            default:
                break;
        }
        //地址
        holder.merchantTrainerAddress.setText(order.getPetRegion());
        //开始时间
        holder.merchantTrainerTime.setText(order.getFromTime());
        //确认订单
        holder.merchantTrainerConfirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            // Reports onConfirmOrder, an action offered only by the two merchant sections, tagged
            // merchant_training.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onConfirmOrder("merchant_training",position);
                }
            }
        });

        //评论订单
        holder.merchantTrainerEvaluationOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onEvaluationOrder("merchant_training",position);
                }
            }
        });
        //取消订单
        holder.merchantTrainerCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onCancelOrder("merchant_training",position);
                }
            }
        });
        //更多操作
        holder.merchantTrainerMoreOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onMoreOpt("merchant_training",position);
                }
            }
        });
        //item
        holder.merchantTrainerOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onItemClick("merchant_training",position);
                }
            }
        });
        //主人头像
        holder.merchantTrainerTitleNameLl.setOnClickListener(new View.OnClickListener() {
            // The title row holding the owner's name reports onUserDetail for this position.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onUserDetail("merchant_training",position);
                }
            }
        });
    }
    /**
     * 商家 家庭寄养
     */
    private void merChantFoster(TrainingAndFosterOrderBean.MerchantFosterOrder order, ViewHolder holder,final int position) {
        //直接名字就好了
        holder.merchantFosterFamilyTitleName.setText(order.getName());

        // Up to four pet cells fit here, against two in the customer sections. A fifth pet becomes
        // a count cell instead; for example, six pets give four cells and "...x6".
        create2LiearView(order.getPetMap(),holder.merchantFosterPetsLl,4);

        //天数
        holder.merchantFosterDays.setText(order.getStartTime()+" ~ "+order.getEndTime());

        //操作按钮，按订单状态显示
        switch (order.getVaild()){
            // This is the same table as merchant training: cancel and confirm show only at status
            // 0.
            case 0:
                holder.merchantFosterCancelOrderBtn.setVisibility(View.VISIBLE);
                holder.merchantFosterConfirmOrderBtn.setVisibility(View.VISIBLE);
                holder.merchantFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                holder.merchantFosterCancelOrderBtn.setVisibility(View.GONE);
                holder.merchantFosterConfirmOrderBtn.setVisibility(View.GONE);
                holder.merchantFosterEvaluationOrderBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        //确认订单
        holder.merchantFosterConfirmOrderBtn.setOnClickListener(new View.OnClickListener() {
            // These handlers carry the merchant_foster tag. Merchant sections have no update,
            // complete or again actions.
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onConfirmOrder("merchant_foster",position);
                }
            }
        });

        //评论订单
        holder.merchantFosterEvaluationOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onEvaluationOrder("merchant_foster",position);
                }
            }
        });
        //取消订单
        holder.merchantFosterCancelOrderBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onCancelOrder("merchant_foster",position);
                }
            }
        });

        //更多操作
        holder.merchantFosterMoreOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onMoreOpt("merchant_foster",position);
                }
            }
        });
        //item
        holder.merchantFosterOrderLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onItemClick("merchant_foster",position);
                }
            }
        });
        //主人头像
        holder.merchantFosterFamilyTitleNameLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOrderOptionListener != null){
                    onOrderOptionListener.onUserDetail("merchant_foster",position);
                }
            }
        });
    }
    /**
     * 宠物动态生成
     * @param linearLayout
     */
    private void create2LiearView(List<TrainingAndFosterOrderBean.OrderPet> petMap,LinearLayout linearLayout,int num){
                // Existing children are removed first because the container belongs to a recycled
                // holder; without this, pets of earlier orders would pile up.
                linearLayout.removeAllViews();
                // A null list leaves the row empty. An empty list gives the same result, since the
                // loop does not run.
                if (petMap == null){
                   return;
                }
                // Indices below num get a pet cell. The first index equal to num gets one count
                // cell and the loop stops, so at most num+1 cells are added. With num 2 and three
                // pets, i=0 and i=1 add pet cells, then i=2 adds "...x3" and breaks. Two pets with
                // num 2 add just two cells and no count.
                for (int i = 0 ; i < petMap.size() ; i ++){
                    if (i < num){
                        LinearLayout layout = new LinearLayout(mContext);
                        // Width 0 with weight 1 splits the row evenly among all cells added, pet
                        // and count cells alike.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1;
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setLayoutParams(layoutParams);

                        ImageView imageView =new ImageView(mContext);
                        // Both sides use the same DisplayUtils.dp2px(mContext, 50) value, so the
                        // avatar is square.
                        LinearLayout.LayoutParams imagParams = new LinearLayout.LayoutParams(DisplayUtils.dp2px(mContext,50),DisplayUtils.dp2px(mContext,50));
                        imageView.setLayoutParams(imagParams);
                        // The gravity is set after setLayoutParams but still takes effect, because
                        // the view holds this same params object and no layout has run yet.
                        imagParams.gravity = Gravity.CENTER_HORIZONTAL;

                        layout.addView(imageView);

                        TextView name = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // These margins are plain pixel values, not passed through dp2px the way
                        // the image size is.
                        params.topMargin = 5;
                        params.bottomMargin = 5;
                        params.gravity = Gravity.CENTER_HORIZONTAL;
                        name.setText(petMap.get(i).getName());
                        name.setTextColor(Color.BLACK);

                        layout.addView(name, params);

                        // Each pet picture goes through loadImage, so a missing image shows the
                        // launcher icon.
                        loadImage(imageView,petMap.get(i).getPetImage());

                        linearLayout.addView(layout);
                    }else {
                        LinearLayout layout = new LinearLayout(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.weight = 1;
                        layout.setOrientation(LinearLayout.VERTICAL);
                        layout.setLayoutParams(layoutParams);

                        TextView name = new TextView(mContext);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.rightMargin = 5;
                        params.gravity = Gravity.CENTER_VERTICAL;
                        name.setGravity(Gravity.RIGHT);
                        // The count shows the total size, not the number left out: five pets with
                        // num 4 read "...x5".
                        name.setText("..."+"x"+petMap.size());
                        name.setTextColor(Color.BLACK);

                        layout.addView(name, params);
                        linearLayout.addView(layout);
                        // Ends the loop after the single count cell, so pets past num never get
                        // cells.
                        break;
                    }

                }

    }
    //加载图片
    private void loadImage(ImageView imageView,String url){
        // Placeholder and error both use the launcher icon, so a slow, failed or null url all look
        // the same. DiskCacheStrategy.NONE keeps results off the disk cache, so a picture missing
        // from Glide's memory cache is fetched again.
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        // Glide.with(mContext) ties the request to the adapter's context. into(imageView) replaces
        // any earlier request on that view, which keeps a recycled row from showing an older
        // picture.
        Glide.with(mContext).load(url).apply(options).into(imageView);
    }
     class ViewHolder extends RecyclerView.ViewHolder {
                @BindView(R.id.customer_family_title_name)
         TextView customerFamilyTitleName;
                @BindView(R.id.customer_family_title_name_ll)
         LinearLayout customerFamilyTitleNameLl;
                @BindView(R.id.customer_cover_image)
         CustomImageView customerCoverImage;
                @BindView(R.id.customer_family_name)
         TextView customerFamilyName;
                @BindView(R.id.customer_cover_image_cv)
         CardView customerCoverImageCv;
                @BindView(R.id.customer_foster_tv)
         TextView customerFosterTv;
                @BindView(R.id.customer_foster_days)
         TextView customerFosterDays;
                @BindView(R.id.customer_foster_pets_ll)
         LinearLayout customerFosterPetsLl;
                @BindView(R.id.customer_foster_more_opt)
         TextView customerFosterMoreOpt;
                @BindView(R.id.customer_foster_cancel_order_btn)
         Button customerFosterCancelOrderBtn;
                @BindView(R.id.customer_foster_update_order_btn)
         Button customerFosterUpdateOrderBtn;
                @BindView(R.id.customer_foster_complate_order_btn)
         Button customerFosterComplateOrderBtn;
                @BindView(R.id.customer_foster_again_order_btn)
         Button customerFosterAgainOrderBtn;
                @BindView(R.id.customer_foster_evaluation_order_btn)
         Button customerFosterEvaluationOrderBtn;
                /**
                 * The four fields ending in OrderLl are the section roots whose visibility
                 * onBindViewHolder toggles and which report item clicks.
                 */
                @BindView(R.id.customer_foster_order_ll)
                LinearLayout customerFosterOrderLl;
         @BindView(R.id.merchant_foster_family_title_name)
         TextView merchantFosterFamilyTitleName;
         @BindView(R.id.merchant_foster_tv)
         TextView merchantFosterTv;
         @BindView(R.id.merchant_foster_family_title_name_ll)
         RelativeLayout merchantFosterFamilyTitleNameLl;
         @BindView(R.id.merchant_foster_days)
         TextView merchantFosterDays;
         @BindView(R.id.merchant_foster_pets_ll)
         LinearLayout merchantFosterPetsLl;
         @BindView(R.id.merchant_foster_more_opt)
         TextView merchantFosterMoreOpt;
         @BindView(R.id.merchant_foster_cancel_order_btn)
         Button merchantFosterCancelOrderBtn;
         @BindView(R.id.merchant_foster_confirm_order_btn)
         Button merchantFosterConfirmOrderBtn;
         @BindView(R.id.merchant_foster_evaluation_order_btn)
         Button merchantFosterEvaluationOrderBtn;
                @BindView(R.id.merchant_foster_order_ll)
                LinearLayout merchantFosterOrderLl;
         @BindView(R.id.customer_trainer_family_title_name_ll)
         LinearLayout customerTrainerFamilyTitleNameLl;
         @BindView(R.id.customer_trainer_tv)
         TextView customerTrainerTv;
         @BindView(R.id.customer_pet_trainer_tv)
         TextView customerPetTrainerTv;
         @BindView(R.id.customer_trainer_days)
         TextView customerTrainerDays;
         @BindView(R.id.customer_triner_pets_ll)
         LinearLayout customerTrinerPetsLl;
         @BindView(R.id.customer_trainer_more_opt)
         TextView customerTrainerMoreOpt;
         @BindView(R.id.customer_trainer_cancel_order_btn)
         Button customerTrainerCancelOrderBtn;
         @BindView(R.id.customer_trainer_update_order_btn)
         Button customerTrainerUpdateOrderBtn;
         @BindView(R.id.customer_trainer_complate_order_btn)
         Button customerTrainerComplateOrderBtn;
         @BindView(R.id.customer_trainer_again_order_btn)
         Button customerTrainerAgainOrderBtn;
         @BindView(R.id.customer_trainer_evaluation_order_btn)
         Button customerTrainerEvaluationOrderBtn;
                @BindView(R.id.customer_trainer_order_ll)
                LinearLayout customerTrainerOrderLl;
        @BindView(R.id.merchant_trainer_title_name)
        TextView merchantTrainerTitleName;
        @BindView(R.id.merchant_trainer_tv)
        TextView merchantTrainerTv;
        @BindView(R.id.merchant_trainer_title_name_ll)
        RelativeLayout merchantTrainerTitleNameLl;
       /**
        * With petName below, this shows the first pet of a merchant training order, or is cleared
        * when the order has no pets.
        */
       @BindView(R.id.pet_avatar_img)
       CircleImageView petAvatarImg;
       @BindView(R.id.pet_name)
       TextView petName;
       @BindView(R.id.pet_sex)
       ImageView petSex;
       @BindView(R.id.avatar_img_ll)
       LinearLayout avatarImgLl;
       @BindView(R.id.merchant_trainer_pets_num)
       TextView merchantTrainerPetsNum;
       @BindView(R.id.merchant_trainer_time)
       TextView merchantTrainerTime;
       @BindView(R.id.merchant_trainer_address)
       TextView merchantTrainerAddress;
       @BindView(R.id.merchant_pets_ll)
       LinearLayout merchantPetsLl;
        @BindView(R.id.merchant_trainer_more_opt)
        TextView merchantTrainerMoreOpt;
        @BindView(R.id.merchant_trainer_cancel_order_btn)
        Button merchantTrainerCancelOrderBtn;
        @BindView(R.id.merchant_trainer_confirm_order_btn)
        Button merchantTrainerConfirmOrderBtn;
        @BindView(R.id.merchant_trainer_evaluation_order_btn)
        Button merchantTrainerEvaluationOrderBtn;
        @BindView(R.id.merchant_trainer_order_ll)
        LinearLayout merchantTrainerOrderLl;
        /**
         * Binding runs once, when the holder is created; the same view references then serve every
         * item this holder displays.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
