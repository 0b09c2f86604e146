/*
 * Lists the user's order messages in a vertical RecyclerView. onCreate attaches a MessagePresenter
 * to an anonymous MessageView and registers with EventBus. It reads the user id from Preferences
 * and a state code from the intent, then asks the presenter for messages. On success the "data"
 * object is parsed with Gson, its orderMessageList is appended to mList, and the list scrolls to
 * its last row. A row's "more" callback fetches that one order's messages through MessageModel and
 * attaches them to the row. Pull-to-refresh and load-more are both off, so data loads once per
 * creation.
 */
package com.pet.factory.ola.activity;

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
import com.pet.factory.ola.adapter.OrderMessageAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnUserOrderListener;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.model.MessageModel;
import com.pet.factory.ola.mvpview.MessageView;
import com.pet.factory.ola.presenter.MessagePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderMessageActivity extends BaseActivity<MessageView, MessagePresenter> {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private String uuid;
    /**
     * The adapter's backing list; successful queries append to it, and nothing here clears it.
     */
    private List<OrderMessageBean.OrderMessage> mList = new ArrayList<>();
    private List<OrderMessageBean.OrderMessage> mMsgList = new ArrayList<>();
    private OrderMessageAdapter orderMessageAdapter;
    private int mState;
    private MessagePresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_order);
        ButterKnife.bind(this);
        // createPresenter returns a new instance on each call, so this one is kept so that
        // initData queries through the presenter the view was attached to.
        presenter = createPresenter();
        presenter.attach(createView());
        // Registered before any query; sticky subscribers also receive the last posted sticky
        // event of their type as soon as they register. It is undone in onDestroy.
        EventBus.getDefault().register(this);
        // If no id is stored, an empty string is sent as the user id.
        uuid = Preferences.get().getString("uuid", "");
        // The state defaults to 0 and is sent as text, so a state of 2 reaches queryOrderMessage
        // as "2".
        mState = getIntent().getIntExtra("state", 0);
        initAdapter();
        initData();
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
    }

    private void initAdapter() {
        orderMessageAdapter = new OrderMessageAdapter(this, mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        recyclerview.setAdapter(orderMessageAdapter);
        orderMessageAdapter.setOnUserOrderListener(onUserOrderListener);
    }

    private void initData() {
        // The reply comes back through the MessageView built in createView, in onSuccess or
        // onFailure.
        presenter.queryOrderMessage(uuid, String.valueOf(mState));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cancelOrderEvent(OrderMessageBean.TrainerOrder trainerOrder) {
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public MessageView createView() {
        return new MessageView() {
            @Override
            public void onSuccess(String json) {
                try {
                    LogUtil.e("订单消息：" + json);
                    // If the reply is not JSON or has no "data" object, a JSONException is thrown,
                    // caught and printed, and the list stays as it was.
                    JSONObject jsonObject = new JSONObject(json).getJSONObject("data");
                    Gson gson = new Gson();
                    OrderMessageBean.OrderMessageData orderMessageData;
                    // This is a plain substring test on the raw text, so the key may appear
                    // anywhere in the reply. Without it nothing is appended, but the adapter is
                    // still notified and the list still scrolls.
                    if (json.contains("orderMessageList")) {
                        orderMessageData = gson.fromJson(jsonObject.toString(), OrderMessageBean.OrderMessageData.class);
                        List<OrderMessageBean.OrderMessage> orderMessageList = orderMessageData.getOrderMessageList();
                        if (orderMessageList != null) {
                            mList.addAll(orderMessageList);
                        }
                    }
                    orderMessageAdapter.notifyDataSetChanged();
                    // Scrolls to the last row: with 5 messages the target is 4, and an empty list
                    // targets 0.
                    int position = 0;
                    if (mList.size() != 0) {
                        position = mList.size() - 1;
                    }
                    recyclerview.smoothScrollToPosition(position);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        };
    }


    private OnUserOrderListener onUserOrderListener = new OnUserOrderListener() {
        @Override
        public void onUserComplaintOrder(int position) {

        }

        @Override
        public void onUserCancelOrder(int position) {

        }

        @Override
        public void onUserComplateOrder(int position) {

        }

        @Override
        public void onUserRepublishOrder(int position) {

        }

        @Override
        public void onUserConfirmOrder(int position) {

        }

        @Override
        public void onUserOrderMoreMsg(int position) {
            // position is the adapter row, which indexes mList directly; the request is keyed by
            // this user and that row's order id.
            String orderId = mList.get(position).getOrderId();
            Map<String, Object> params = new HashMap<>();
            params.put("userId", uuid);
            params.put("orderId", orderId);
            new MessageModel().queryOrderMessageByOrderId(params, new OnHttpListener<String>() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).getJSONObject("data");
                        Gson gson = new Gson();
                        OrderMessageBean.OrderMessageData orderMessageData;
                        // Also a substring test, so it is true whenever the text contains
                        // "orderMessageList" as well.
                        if (result.contains("orderMessage")) {
                            orderMessageData = gson.fromJson(jsonObject.toString(), OrderMessageBean.OrderMessageData.class);
                            List<OrderMessageBean.OrderMessage> orderMessage = orderMessageData.getOrderMessage();

                            // The fetched messages are set on the item at the tapped index and
                            // written back to the same index, so after notifying, that row can
                            // show them.
                            OrderMessageBean.OrderMessage orderMsg = mList.get(position);
                            orderMsg.setMsgList(orderMessage);
                            mList.set(position, orderMsg);
                        }
                        orderMessageAdapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(String errorMsg) {

                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderMessageBean.OrderMessageData orderMessageData) {

    }

    @OnClick(R.id.back_img)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
        }
    }
}
