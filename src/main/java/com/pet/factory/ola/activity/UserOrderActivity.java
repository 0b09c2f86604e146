/*
 * Shows the user's training orders in a vertical list and lets the user act on each row. onCreate
 * binds the views, attaches an OrderPresenter whose replies arrive through the OrderView built in
 * createView, and reads the user id stored under "uuid". Only then does it ask for the list,
 * because replies fill mList and redraw userOrderAdapter. Row buttons reach onUserOrderListener,
 * which opens a confirm dialog whose yes button sends an {id, is} JSON built by order. A presenter
 * reply without a list clears mList and loads it again, and sticky EventBus events patch or reload
 * rows while the activity is registered.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.UserOrderAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnUserOrderListener;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.model.OrderModel;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserOrderActivity extends BaseActivity<OrderView,OrderPresenter> {
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The same list object is handed to the adapter. It is changed in place here (clear, addAll,
     * set) and never reassigned.
     */
    private List<OrderMessageBean.TrainerOrder> mList = new ArrayList<>();
    private List<OrderMessageBean.UserOrder> mUserMsgList = new ArrayList<>();
    private Map<String,List<OrderMessageBean.TrainerOrder>> mMap = new HashMap<>();
    private UserOrderAdapter userOrderAdapter;
    private OrderPresenter presenter;
    /**
     * Read once in onCreate. When nothing is stored it is empty, and that value is still sent as
     * the user id.
     */
    private String uuid;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order);
        // Binding must come before initAdapter, which uses recyclerview.
        ButterKnife.bind(this);
        presenter = createPresenter();
        // The view is attached before initData, so the list reply has somewhere to go.
        presenter.attach(createView());
        uuid = Preferences.get().getString("uuid","");
        initAdapter();
        // Registering delivers any sticky OrderMessageData or TrainerOrder event at once, so the
        // adapter must already exist at this point.
        EventBus.getDefault().register(this);
        initData();
        // Pull-to-refresh and load-more are both off, so the list is reloaded only by replies and
        // events.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }

    private void initAdapter() {
        userOrderAdapter = new UserOrderAdapter(this,mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(userOrderAdapter);
        userOrderAdapter.setOnUserOrderListener(onUserOrderListener);
    }

    /**
     * Each callback gets an adapter position and uses it as an index into mList, so the row must
     * still be in the list when the callback runs.
     */
    private OnUserOrderListener onUserOrderListener = new OnUserOrderListener() {
        @Override
        public void onUserConfirmOrder(int position) {
            confirmOrder(position);
        }

        @Override
        public void onUserComplaintOrder(int position) {
            Intent intent = new Intent(UserOrderActivity.this,ComplaintActivity.class);
            // The complaint screen receives the order id under the "orderid" extra.
            intent.putExtra("orderid",mList.get(position).getId());
            startActivity(intent);
        }

        @Override
        public void onUserCancelOrder(int position) {
            cancelOrder(position);
        }

        @Override
        public void onUserRepublishOrder(int position) {
            republishOrder(position);
        }

        @Override
        public void onUserComplateOrder(int position) {
            complateOrder(position);
        }

        @Override
        public void onUserOrderMoreMsg(final int position) {
            // The reply is matched back to its row by the captured order id.
            final String orderId = mList.get(position).getId();
            Map<String,String> map = new HashMap<>();
            map.put("userId",uuid);
            map.put("id",orderId);
            OrderModel model = new OrderModel();
            // This request goes straight through OrderModel rather than the presenter, so its
            // reply never reaches createView's onSuccess and never triggers a reload.
            model.queryUserTainingOrderMsg(map, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject object = new JSONObject(result);
                        JSONObject data = object.getJSONObject("data");
                        Gson gson = new Gson();
                        List<OrderMessageBean.UserOrder> list;
                        // Without a userMessage key no row is changed, but the list is still
                        // redrawn.
                        if (data.has("userMessage")) {
                            // The whole data object is parsed as OrderMessageData, and only its
                            // userMessage list is kept.
                            list = gson.fromJson(data.toString(), OrderMessageBean.OrderMessageData.class).getUserMessage();
                            for (OrderMessageBean.TrainerOrder trainerOrder : mList) {
                                if (orderId.equals(trainerOrder.getId())) {
                                    trainerOrder.setUserMsg(list);
                                    break;
                                }
                            }
                        }
                        userOrderAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // A failed request leaves the row as it was.
                @Override
                public void failure(String error) {

                }
            });
        }
    };
    /**
     * Sends only the order id: order is called with null, and org.json's put removes the key for a
     * null value, so "is" is left out of the body.
     */
    private void republishOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        dialog.setMessage("您是否取消要重新发布当前订单？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.republishTrainingOrder(order(position, null));
            }
        });
        dialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * cancelOrder, complateOrder and confirmOrder share one pattern. A TipDialog's yes button
     * sends userOptOrder with the row's id and a fixed is value ("4", "2" and "1" respectively),
     * and its no button only dismisses the dialog.
     */
    private void cancelOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        dialog.setMessage("您是否取消当前订单？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.userOptOrder(order(position, "4"));
            }
        });
        dialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void complateOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        dialog.setMessage("驯养师的驯养结果是否和您的结果一致，如果一致请您确认驯养完成？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.userOptOrder(order(position, "2"));
            }
        });
        dialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void confirmOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        dialog.setMessage("驯养师已经确认驯养您的宠物，如果没有异议，请您确认此条驯养订单。");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.userOptOrder(order(position, "1"));
            }
        });
        dialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds the request body. For example, position 0 holding id "a" with is "1" gives
     * {"id":"a","is":"1"}. A position outside mList throws IndexOutOfBoundsException, which this
     * catch does not handle.
     */
    private JSONObject order(int position, String is) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", mList.get(position).getId());
            object.put("is", is);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void initData() {
        // Each reply is appended to mList, so callers that reload clear mList first.
        presenter.queryUserTainingOrder(uuid);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Because it is sticky, the last posted OrderMessageData is also delivered when onCreate
     * registers.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderMessageBean.OrderMessageData orderMessageData){
        // With no userResult, only the redraw at the end happens.
        OrderMessageBean.OrderMessageList userResult = orderMessageData.getUserResult();
       if(userResult != null) {

           List<OrderMessageBean.UserOrder> userOrders = userResult.getUserResult();
           // An event for a listed order loads the list again, so the row shows the order as it
           // is now. Ids in the event that match no listed order are ignored. Each event order
           // needs a non-null id, because equals is called on it.
           for (OrderMessageBean.UserOrder order : userOrders) {
               // Each event order scans mList from the start. After a match clears the list, later
               // event orders find nothing until the reload reply arrives.
               Iterator<OrderMessageBean.TrainerOrder> iterator = mList.iterator();
               String orderId = order.getId();
               while (iterator.hasNext()) {
                   OrderMessageBean.TrainerOrder listedOrder = iterator.next();
                   if (orderId.equals(listedOrder.getId())) {
                       // The iterator is left at once, so clearing the list under it is safe.
                       mList.clear();
                       initData();
                       break;
                   }
               }

           }
       }
        userOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the listed order whose id matches with the event object itself, keeping its place.
     * position counts every item the iterator passes, so it is 0 after the first next(). With no
     * match nothing changes, and every listed order needs a non-null id.
     */
    @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
    public void cancelOrderEvent(OrderMessageBean.TrainerOrder order){
        Iterator<OrderMessageBean.TrainerOrder> iterator = mList.iterator();
        int position = -1;
        while (iterator.hasNext()){
            position++;
            String id = iterator.next().getId();
            if(id.equals(order.getId())){
                mList.set(position,order);
                break;
            }
        }
        userOrderAdapter.notifyDataSetChanged();
    }

    @Override
    public OrderPresenter createPresenter() {
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A reply without a data object throws JSONException, which is only printed.
                    JSONObject object = new JSONObject(result);
                    JSONObject data = object.getJSONObject("data");
                    Gson gson = new Gson();
                    List<OrderMessageBean.TrainerOrder> list;
                    // An operation's reply carries no list: the list is loaded again.
                    if (!data.has("list")) {
                        mList.clear();
                        initData();
                    }
                    // The list reply is appended to mList, and a null list adds nothing.
                    if (data.has("list")) {
                        list = gson.fromJson(data.toString(), OrderMessageBean.OrderMessageList.class).getList();
                        if (list != null) {
                            mList.addAll(list);
                        }
                    }
                    userOrderAdapter.notifyDataSetChanged();
                    // Scrolls to the last row, or to 0 when the list is empty; for example, 5 rows
                    // give position 4.
                    int position = mList.size() == 0? 0:mList.size()-1;
                    recyclerview.smoothScrollToPosition(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Presenter failures are dropped, and the list keeps its last contents.
            @Override
            public void onFailure(String error) {

            }
        };
    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        // Only back_img is routed here, so each click finishes the activity.
        switch (view.getId()){
            case R.id.back_img:
                finish();
                break;
        }
    }
}
