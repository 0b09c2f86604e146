/*
 * Lists a trainer's orders with pull-to-refresh, loading them from OrderPresenter with the uuid
 * saved in preferences. Sticky EventBus events swap updated orders into mList in place by id.
 * Adapter buttons open confirmation dialogs that send an {id, is} object through trainerOptOrder.
 * A successful reply that contains "list" replaces mList's contents. Any other success is treated
 * as an operation result and triggers initData, which refetches the list. The adapter shares
 * mList, and every change is followed by notifyDataSetChanged.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.TrainingOrderAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnTrainerOrderListener;
import com.pet.factory.ola.entities.OrderMessageBean;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.TipDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 驯养师订单
 */
public class TrainingOrderActivity extends BaseActivity<OrderView, OrderPresenter> {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Shared with trainingOrderAdapter; positions passed back from the adapter index into this
     * list.
     */
    private List<OrderMessageBean.TrainerOrder> mList = new ArrayList<>();
    private TrainingOrderAdapter trainingOrderAdapter;
    private OrderPresenter presenter;
    /**
     * Read once in onCreate; an empty string is used when no uuid is stored.
     */
    private String uuid;
    /**
     * Advanced only by onLoadMore, which initAdapter turns off; refreshes always request page 1.
     */
    private int page = 1;
    /**
     * Page size for the first load, and for load-more requests.
     */
    private int pagesize = 10;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_order);
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        uuid = Preferences.get().getString("uuid", "");
        initAdapter();
        initData();
        // Registration comes after initAdapter because sticky events already posted are delivered
        // at once on registering, and the handlers call notifyDataSetChanged on the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Replaces entries whose id matches an incoming order; incoming orders with no match are not
     * added. A null trainer list returns early without a redraw. Example: for listed ids [a, b, c]
     * and an incoming b, index reaches 1 and slot 1 is replaced.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void orderEvent(OrderMessageBean.OrderMessageData orderMessageData) {
        OrderMessageBean.OrderMessageList trainerResult = orderMessageData.getTrainerResult();
        if (trainerResult != null) {
            List<OrderMessageBean.TrainerOrder> list = trainerResult.getTrainerResult();
            if (list == null) {
                return;
            }
            for (OrderMessageBean.TrainerOrder order : list) {
                Iterator<OrderMessageBean.TrainerOrder> iterator = mList.iterator();
                int index = -1;
                String orderId = order.getId();
                while (iterator.hasNext()) {
                    index += 1;
                    OrderMessageBean.TrainerOrder listedOrder = iterator.next();
                    String listedOrderId = listedOrder.getId();
                    if (orderId.equals(listedOrderId)) {
                        // set is not a structural change, so the live iterator stays valid; the
                        // break stops at the first match.
                        mList.set(index, order);
                        break;
                    }
                }
            }
        }
        trainingOrderAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in the updated order at the slot with the same id; if none matches, mList is unchanged
     * but the adapter is still refreshed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void cancelOrderEvent(OrderMessageBean.TrainerOrder trainerOrder) {
        Iterator<OrderMessageBean.TrainerOrder> iterator = mList.iterator();
        int index = -1;
        while (iterator.hasNext()) {
            index += 1;
            OrderMessageBean.TrainerOrder order = iterator.next();
            String orderId = order.getId();
            if (orderId.equals(trainerOrder.getId())) {
                mList.set(index, trainerOrder);
                break;
            }
        }
        trainingOrderAdapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        trainingOrderAdapter = new TrainingOrderAdapter(this, mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // With load-more off, only pull-to-refresh reaches the listener.
        smartRefresh.setEnableLoadMore(false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(trainingOrderAdapter);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                page = page + 1;
                loadMore();
                // The spinner is closed after 1500 ms whether or not the reply has arrived.
                smartRefresh.finishLoadMore(1500);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                initData();
                smartRefresh.finishRefresh(1500);
            }
        });
        // Adapter buttons are routed through onTrainerOrderListener to the dialog methods below.
        trainingOrderAdapter.setOnTrainerOrderListener(onTrainerOrderListener);
        trainingOrderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                OrderMessageBean.TrainerOrder order = mList.get(position);
                Intent intent = new Intent(TrainingOrderActivity.this, TrainingOrderDetailActivity.class);
                // The order itself goes as a parcelable extra; TrainingOrderDetailActivity reads
                // it back under the same key.
                intent.putExtra("training_order", order);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    private void complateOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        // The id is captured when the dialog is built, so the request on yes targets that order
        // even if mList changes meanwhile.
        final String id = mList.get(position).getId();
        dialog.setMessage("您是否确认接受当前订单？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                // Sends is "2". confirmOrder sends "1" and cancelOrder sends "5"; the reply
                // arrives in onSuccess without a "list" and triggers a reload.
                presenter.trainerOptOrder(order(id, "2"));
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
        final String id = mList.get(position).getId();
        dialog.setMessage("您是否确认接受当前订单？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.trainerOptOrder(order(id, "1"));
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

    private void cancelOrder(int position) {
        final TipDialog dialog = new TipDialog(this);
        final String id = mList.get(position).getId();
        dialog.setMessage("您是否取消当前订单？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                presenter.trainerOptOrder(order(id, "5"));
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
     * Builds {"id": id, "is": is} for trainerOptOrder; a JSONException is only logged, and
     * whatever was put so far is returned.
     */
    private JSONObject order(String id, String is) {
        JSONObject object = new JSONObject();
        try {
            object.put("id", id);
            object.put("is", is);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    private void community(int position) {
        final TipDialog dialog = new TipDialog(this);
        // The customer's phone number from the order is shown inside the prompt text.
        dialog.setMessage("客户的联系方式为" + mList.get(position).getUserTel() + "，您是否现在联系对方？");
        dialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {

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
     * ACTION_DIAL opens the dialer with the number filled in from the tel: URI; the user still
     * places the call.
     */
    private void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * A reload asks page 1 for one more row than are shown, so it covers what was on screen. For
     * example, 23 rows give pageSize 24. With an empty list, the default of 10 is used. The list
     * is cleared and redrawn first so stale rows vanish until the reply arrives.
     */
    private void initData() {
        int pageSize = mList.size() + 1;
        if (!mList.isEmpty()) {
            mList.clear();
            trainingOrderAdapter.notifyDataSetChanged();
        } else {
            pageSize = this.pagesize;
        }
        presenter.queryAllTrainerOrder(uuid, 1, pageSize);
    }

    private void loadMore() {
        presenter.queryAllTrainerOrder(uuid, page, pagesize);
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
                LogUtil.e("驯养师订单列表： " + result);
                // An operation's reply carries no list: the list is loaded again.
                if (!result.contains("\"list\"")) {
                    initData();
                    return;
                }
                try {
                    // Clearing before parsing makes each list reply replace the contents rather
                    // than append.
                    if (!mList.isEmpty()) {
                        mList.clear();
                    }
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject data = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    // A data object without "list" leaves mList empty.
                    if (data.has("list")) {
                        OrderMessageBean.OrderMessageList orderMessageData = gson.fromJson(data.get("list").toString(), OrderMessageBean.OrderMessageList.class);
                        List<OrderMessageBean.TrainerOrder> list = orderMessageData.getList();
                        if (list != null) {
                            mList.addAll(list);
                        }
                    }
                    trainingOrderAdapter.notifyDataSetChanged();
                    // Scrolls to the last row, or to 0 for an empty list; 10 rows give position 9.
                    int position = mList.size() == 0 ? 0 : mList.size() - 1;
                    recyclerview.smoothScrollToPosition(position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored and the list keeps its current rows.
            @Override
            public void onFailure(String error) {

            }
        };
    }

    /**
     * Both ignore and cancel open the same cancel dialog (is "5"); accept and complete send "1"
     * and "2".
     */
    private OnTrainerOrderListener onTrainerOrderListener = new OnTrainerOrderListener() {


        @Override
        public void onTrainerAcceptOrder(int position) {
            confirmOrder(position);
        }

        @Override
        public void onTrainerIgnoreOrder(int position) {
            cancelOrder(position);
        }

        @Override
        public void onTrainerComplatOrdere(int position) {
            complateOrder(position);
        }

        @Override
        public void onTrainerCancelOrder(int position) {
            cancelOrder(position);
        }

        @Override
        public void onTrainerCommunicate(int position) {
            community(position);
        }
    };


    /**
     * The back image closes the screen.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
