/*
 * Shows the signed-in account's training and foster orders as titled sections in a RecyclerView,
 * and turns taps on those sections into screens, popups or order-status requests. onCreate reads
 * the tab position from the arguments and attaches an OrderPresenter. onActivityCreated reads the
 * account id and identity, builds the adapter over mList and sends the first query. The response
 * comes back through createView's OrderView into jsonParse, which rebuilds mList. Adapter
 * callbacks carry a model string plus parentIndex (the section in mList) and childIndex (the order
 * within that section), and the private handlers use them to find the order and act on it.
 */
package com.pet.factory.ola.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.FosterCareOrderDetailByCustomerActivity;
import com.pet.factory.ola.activity.FosterCareOrderDetailByMerchantActivity;
import com.pet.factory.ola.activity.FosterCarePublishEvaluationActivity;
import com.pet.factory.ola.activity.FosterOrderUpateActivity;
import com.pet.factory.ola.activity.OtherUserDetail;
import com.pet.factory.ola.activity.TrainPublishEvaluationActivity;
import com.pet.factory.ola.activity.TrainingOrderDetailByCustomerActivity;
import com.pet.factory.ola.activity.TrainingOrderDetailByMerchantActivity;
import com.pet.factory.ola.activity.UserUpdateTrainingOrderActivity;
import com.pet.factory.ola.adapter.MyOrderAdapter;
import com.pet.factory.ola.base.LazyFragment;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnOrderParentOptListener;
import com.pet.factory.ola.entities.ItemParent;
import com.pet.factory.ola.entities.TrainingAndFosterOrderBean;
import com.pet.factory.ola.model.FosterCareModel;
import com.pet.factory.ola.model.OrderModel;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.popview.FosterCareCancelOrderByCustomerPopView;
import com.pet.factory.ola.popview.FosterCareCancelOrderByMerchantPopView;
import com.pet.factory.ola.popview.FosterCareOrderComplateByCustomerPopView;
import com.pet.factory.ola.popview.TrainCancelOrderByCustomerPopView;
import com.pet.factory.ola.popview.TrainCancelOrderByMerchantPopView;
import com.pet.factory.ola.popview.TrainOrderComplateByCustomerPopView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.widget.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LazyFragment is typed with OrderView and OrderPresenter; createPresenter and createView supply
 * those two objects, and onCreate attaches one to the other.
 */
public class MyOrderFragment extends LazyFragment<OrderView,OrderPresenter> {
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the three bound views
     * below are usable only between those two calls.
     */
    Unbinder unbinder;
    /**
     * Root layout of the fragment, used as the anchor view for every popup's showPop call in this
     * class.
     */
    @BindView(R.id.main_view)
    LinearLayout mainView;
    @BindView(R.id.order_recycler_view)
    RecyclerView orderRecyclerView;
    /**
     * Placeholder layout for the empty state; jsonParse hides it whenever a response holds at
     * least one of the four order keys, and the shown code never makes it visible again.
     */
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;

    /**
     * Built in initAdapter over the same mList instance, so jsonParse can change mList in place
     * and then call notifyDataSetChanged.
     */
    private MyOrderAdapter myOrderAdapter;
    /**
     * Popup helpers built in initPopView from the host activity; they stay null until
     * onActivityCreated has run.
     */
    private TrainCancelOrderByCustomerPopView trainCancelOrderByCustomerPopView;
    private TrainCancelOrderByMerchantPopView trainCancelOrderByMerchantPopView;
    private FosterCareCancelOrderByCustomerPopView fosterCareCancelOrderByCustomerPopView;
    private FosterCareCancelOrderByMerchantPopView fosterCareCancelOrderByMerchantPopView;
    private FosterCareOrderComplateByCustomerPopView fosterCareOrderComplateByCustomerPopView;
    private TrainOrderComplateByCustomerPopView trainOrderComplateByCustomerPopView;

    /**
     * Read from Preferences in onActivityCreated before the first query. identity defaults to 1;
     * jsonParse builds customer sections for 1 and merchant sections for 2.
     */
    private String userId;
    private int identity;
    /**
     * Tab index from the constructor argument, sent to the server under the "vaild" key on every
     * query.
     */
    private int position;
    /**
     * Page number that loadMore sends; initData always asks for page 1 regardless of this field,
     * and pagesize 10 is used by both.
     */
    private int page =1;
    private int pagesize =10;
    /**
     * Sections shown by the adapter. Each ItemParent holds one order list object, a title, the
     * identity and a model string; jsonParse clears and refills this same instance.
     */
    private List<ItemParent> mList = new ArrayList<>();
    private OrderPresenter presenter;

    /**
     * The action codes follow a scheme: the thousands digit picks the action (1 confirm, 2 cancel,
     * 3 complete, 4 again, 5 evaluate, 6 update) and the last digit picks the section (1 customer
     * training, 2 customer foster, 3 merchant training, 4 merchant foster). For example, 3002
     * means complete a customer foster order. They are final with constant initializers, which is
     * what lets them be used as case labels in orderTipOptClassify.
     */
    private final int CUSTOMER_TRAIN_CONFIRM_ORDER = 1001;  //确认订单
    private final int CUSTOMER_FOSTER_CONFIRM_ORDER = 1002;
    private final int MERCHANT_TRAIN_CONFIRM_ORDER = 1003;
    private final int MERCHANT_FOSTER_CONFIRM_ORDER = 1004;

    private final int CUSTOMER_TRAIN_CANCEL_ORDER = 2001;  //取消订单
    private final int CUSTOMER_FOSTER_CANCEL_ORDER = 2002;
    private final int MERCHANT_TRAIN_CANCEL_ORDER = 2003;
    private final int MERCHANT_FOSTER_CANCEL_ORDER = 2004;

    private final int CUSTOMER_TRAIN_COMPLATE_ORDER = 3001;//完成订单
    private final int CUSTOMER_FOSTER_COMPLATE_ORDER = 3002;
    private final int MERCHANT_TRAIN_COMPLATE_ORDER = 3003;
    private final int MERCHANT_FOSTER_COMPLATE_ORDER = 3004;

    private final int CUSTOMER_TRAIN_AGAIN_ORDER = 4001;  //再来一单
    private final int CUSTOMER_FOSTER_AGAIN_ORDER = 4002;
    private final int MERCHANT_TRAIN_AGAIN_ORDER = 4003;
    private final int MERCHANT_FOSTER_AGAIN_ORDER = 4004;

    private final int CUSTOMER_TRAIN_EVALUATION_ORDER = 5001;  //评价
    private final int CUSTOMER_FOSTER_EVALUATION_ORDER = 5002;
    private final int MERCHANT_TRAIN_EVALUATION_ORDER = 5003;
    private final int MERCHANT_FOSTER_EVALUATION_ORDER = 5004;

    private final int CUSTOMER_TRAIN_UPDATE_ORDER = 6001;  //修改
    private final int CUSTOMER_FOSTER_UPDATE_ORDER = 6002;
    private final int MERCHANT_TRAIN_UPDATE_ORDER = 6003;
    private final int MERCHANT_FOSTER_UPDATE_ORDER = 6004;

    public MyOrderFragment() {

    }

    /**
     * A constructor with arguments is not used when the system recreates the fragment, so position
     * is also saved in the arguments, which onCreate reads back.
     */
    @SuppressLint("ValidFragment")
    public MyOrderFragment(int position) {
        // The field is also set directly so it holds the value before onCreate runs; onCreate then
        // overwrites it with the same value read from the arguments.
        this.position = position;
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        setArguments(bundle);
    }

    /**
     * Creates one instance of each popup type with the host activity, so it needs the fragment to
     * be attached; onActivityCreated calls it first, before the adapter can raise any callback
     * that uses these popups.
     */
    private void initPopView(){
        trainCancelOrderByCustomerPopView = new TrainCancelOrderByCustomerPopView(getActivity());
        trainCancelOrderByMerchantPopView = new TrainCancelOrderByMerchantPopView(getActivity());
        fosterCareCancelOrderByCustomerPopView = new FosterCareCancelOrderByCustomerPopView(getActivity());
        fosterCareCancelOrderByMerchantPopView = new FosterCareCancelOrderByMerchantPopView(getActivity());
        fosterCareOrderComplateByCustomerPopView = new FosterCareOrderComplateByCustomerPopView(getActivity());
        trainOrderComplateByCustomerPopView = new TrainOrderComplateByCustomerPopView(getActivity());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as the position constructor does; a fragment made with the
        // no-argument constructor and given no arguments makes getArguments() return null, and
        // this line then throws.
        position = getArguments().getInt("position");
        presenter = createPresenter();
        // The presenter has to be attached here, before onActivityCreated calls initData, so that
        // the query result reaches jsonParse through the view from createView.
        presenter.attach(createView());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        // Binds the @BindView fields to this view; onActivityCreated and jsonParse rely on these
        // fields being non-null.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Uses a vertical LinearLayoutManager and registers onOrderParentOptListener, so every button
     * and item tap in the list comes back into this fragment's handlers.
     */
    public void initAdapter() {
        myOrderAdapter = new MyOrderAdapter(getContext(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        orderRecyclerView.setAdapter(myOrderAdapter);
        myOrderAdapter.setOnOrderParentOptListener(onOrderParentOptListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the popups must exist before the adapter can deliver taps, userId and
        // identity must be read before initData puts them into the request, and the adapter must
        // exist before a response reaches jsonParse and calls notifyDataSetChanged.
        initPopView();
        // userId defaults to an empty string when no "uuid" is stored; it is sent as is with the
        // query.
        userId = Preferences.get().getString("uuid", "");
        identity = Preferences.get().getInt("identity", 1);
        initAdapter();
        initData();
    }

    /**
     * Builds the first-page query map and hands it to the presenter; the result comes back
     * asynchronously through the OrderView from createView.
     */
    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", 1);
        params.put("pagesize", pagesize);
        params.put("identity", identity);
        // The server key is spelled "vaild" and carries the tab position; the key has to stay as
        // written for the request to match what the server reads.
        params.put("vaild",position);
        presenter.queryFosterAndTrainingOrder(params);
    }

    /**
     * Same query as initData except that the page number comes from the page field.
     */
    private void loadMore(){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("page", page);
        params.put("pagesize", pagesize);
        params.put("identity", identity);
        params.put("vaild",position);
        presenter.queryFosterAndTrainingOrder(params);
    }

    /**
     * Adapter callback that forwards each event unchanged to the private handler of the same
     * action; every handler reads mList.get(parentIndex) and then picks the branch from the model
     * string.
     */
    private OnOrderParentOptListener onOrderParentOptListener = new OnOrderParentOptListener() {
        @Override
        public void onCancelOrder(String model, int parentIndex, int childIndex) {
            cancelOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onConfirmOrder(String model, int parentIndex, int childIndex) {
            confirmOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onComplateOrder(String model, int parentIndex, int childIndex) {
            complateOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onAgainOrder(String model, int parentIndex, int childIndex) {
            againOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onEvaluationOrder(String model, int parentIndex, int childIndex) {
            evaluationOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onUpdateOrder(String model, int parentIndex, int childIndex) {
            updateOrder(model, parentIndex, childIndex);
        }

        @Override
        public void onItemClick(String model, int parentIndex, int childIndex) {
            itemClick(model, parentIndex, childIndex);
        }

        @Override
        public void onMoreOpt(String model, int parentIndex, int childIndex) {
            moreOpt(model, parentIndex, childIndex);
        }

        @Override
        public void onUserDetail(String model, int parentIndex, int childIndex) {
            userDetail(model, parentIndex, childIndex);
        }
    };
    //取消订单
    private void cancelOrder(String model, int parentIndex, int childIndex) {
        // The model string and the section object both come from the same ItemParent, and the
        // instanceof check guards the cast, so a mismatch does nothing instead of throwing.
        // parentIndex and childIndex must be valid for the current mList, or get throws
        // IndexOutOfBoundsException.
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) {
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                // Cancelling opens no confirmation dialog here; the popup for that role and kind
                // gets the order id and is anchored on mainView.
                trainCancelOrderByCustomerPopView.showPop(mainView,_List.get(childIndex).getId());
            }
        } else if (model.equals("customer_foster")) {
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                fosterCareCancelOrderByCustomerPopView.showPop(mainView,_List.get(childIndex).getId());
            }
        } else if (model.equals("merchant_training")) {
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
                trainCancelOrderByMerchantPopView.showPop(mainView,_List.get(childIndex).getId());
            }
        } else if (model.equals("merchant_foster")) {
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
                fosterCareCancelOrderByMerchantPopView.showPop(mainView, _List.get(childIndex).getId());
            }
        }
    }

    //确认订单
    private void confirmOrder(String model, int parentIndex, int childIndex) {
        // For the two merchant sections, confirming goes through showTipDialog with code 1003 or
        // 1004. Pressing yes then calls merchantOptTrainigOrder or optFosterOrder with "1".
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）

            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                TrainingAndFosterOrderBean.MerchantTrainingOrder order = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList().get(childIndex);
                // The order id is captured now and travels with the dialog, so the later yes-tap
                // acts on this order even if mList changes while the dialog is open.
                showTipDialog("\u786e\u8ba4\u63a5\u53d7\u8ba2\u5355\u5417\uff1f", MERCHANT_TRAIN_CONFIRM_ORDER, order.getId());
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                TrainingAndFosterOrderBean.MerchantFosterOrder order = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList().get(childIndex);
                showTipDialog("\u786e\u8ba4\u63a5\u53d7\u8ba2\u5355\u5417\uff1f", MERCHANT_FOSTER_CONFIRM_ORDER, order.getId());
            }
        }
    }

    //完成订单
    private void complateOrder(String model, int parentIndex, int childIndex) {
        // For the two customer sections, completing goes through showTipDialog with code 3001 or
        // 3002. Pressing yes then calls customerOptTrainigOrder or optFosterOrder with "2".
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                TrainingAndFosterOrderBean.CustomerTrainingOrder order = _List.get(childIndex);
                showTipDialog("\u786e\u8ba4\u8ba2\u5355\u5b8c\u6210\u5417\uff1f", CUSTOMER_TRAIN_COMPLATE_ORDER, order.getId());
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                TrainingAndFosterOrderBean.CustomerFosterOrder order = _List.get(childIndex);
                showTipDialog("\u786e\u8ba4\u8ba2\u5355\u5b8c\u6210\u5417\uff1f", CUSTOMER_FOSTER_COMPLATE_ORDER, order.getId());
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
            }
        }
    }

    //再来一单
    private void againOrder(String model, int parentIndex, int childIndex) {
        // For customers, "again" opens the same edit activities that updateOrder opens, with only
        // the order id passed under "orderId".
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                Intent intent = new Intent(getContext(), UserUpdateTrainingOrderActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                Intent intent = new Intent(getContext(), FosterOrderUpateActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
            }
        }
    }

    //评价
    private void evaluationOrder(String model, int parentIndex, int childIndex) {
        // Opens the evaluation screen for the order's type. Training orders send the trainer id as
        // "toUserId". Foster orders send the family's user id as "toUserId", plus the family id,
        // name and cover image, so that screen can show the family without loading it again.
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                String trainerId = _List.get(childIndex).getTrainerId();
                Intent intent = new Intent(getContext(), TrainPublishEvaluationActivity.class);
                // The target activities read these extra keys by name, so renaming a key here
                // breaks the receiving screen.
                intent.putExtra("toUserId",trainerId);
                intent.putExtra("orderId",orderId);
                startActivity(intent);
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                String coverImage = _List.get(childIndex).getCoverImage();
                String familyId = _List.get(childIndex).getFamilyId();
                String familyName = _List.get(childIndex).getFamilyName();
                String familyUserId = _List.get(childIndex).getFamilyUserId();
                Intent intent = new Intent(getContext(), FosterCarePublishEvaluationActivity.class);
                intent.putExtra("toUserId",familyUserId);
                intent.putExtra("orderId",orderId);
                intent.putExtra("familyId",familyId);
                intent.putExtra("coverImage",coverImage);
                intent.putExtra("familyName",familyName);
                startActivity(intent);
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
            }
        }
    }

    //修改
    private void updateOrder(String model, int parentIndex, int childIndex) {
        // For customer orders it opens UserUpdateTrainingOrderActivity or FosterOrderUpateActivity
        // with the order id; these are the same targets as againOrder.
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                Intent intent = new Intent(getContext(), UserUpdateTrainingOrderActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                String orderId = _List.get(childIndex).getId();
                Intent intent = new Intent(getContext(), FosterOrderUpateActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();

            }
        }
    }

    //item 点击进入详情
    private void itemClick(String model, int parentIndex, int childIndex) {
        // Each of the four model strings maps to its own detail activity, chosen by role and order
        // kind, and each gets only the order id under "orderId".
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
                Intent intent = new Intent(getContext(),TrainingOrderDetailByCustomerActivity.class);
                intent.putExtra("orderId",_List.get(childIndex).getId());
                startActivity(intent);
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
                Intent intent = new Intent(getContext(),FosterCareOrderDetailByCustomerActivity.class);
                intent.putExtra("orderId",_List.get(childIndex).getId());
                startActivity(intent);
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
                Intent intent = new Intent(getContext(),TrainingOrderDetailByMerchantActivity.class);
                intent.putExtra("orderId",_List.get(childIndex).getId());
                startActivity(intent);
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
                Intent intent = new Intent(getContext(),FosterCareOrderDetailByMerchantActivity.class);
                intent.putExtra("orderId",_List.get(childIndex).getId());
                startActivity(intent);
            }
        }
    }

    //更多操作
    private void moreOpt(String model, int parentIndex, int childIndex) {
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();
            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
            }
        }
    }

    //查看用户详情
    private void userDetail(String model, int parentIndex, int childIndex) {
        // Only merchant sections act here: they open OtherUserDetail for the customer who placed
        // the order, taken from the order's getUserId.
        Object obj = mList.get(parentIndex).getObject();
        if (model.equals("customer_training")) { //用户（训练师）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerTrainingOrderList) {
                List<TrainingAndFosterOrderBean.CustomerTrainingOrder> _List = ((TrainingAndFosterOrderBean.CustomerTrainingOrderList) obj).getList();

            }
        } else if (model.equals("customer_foster")) { //用户（寄养训练）
            if (obj instanceof TrainingAndFosterOrderBean.CustomerFosterOrderList) {
                List<TrainingAndFosterOrderBean.CustomerFosterOrder> _List = ((TrainingAndFosterOrderBean.CustomerFosterOrderList) obj).getList();
            }
        } else if (model.equals("merchant_training")) { //商户(培训师)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantTrainingOrderList) {
                List<TrainingAndFosterOrderBean.MerchantTrainingOrder> _List = ((TrainingAndFosterOrderBean.MerchantTrainingOrderList) obj).getList();
                String toUserId = _List.get(childIndex).getUserId();
                Intent intent = new Intent(getContext(),OtherUserDetail.class);
                // This target reads the lowercase key "userid", unlike the "toUserId" key used for
                // the evaluation screens.
                intent.putExtra("userid",toUserId);
                startActivity(intent);
            }
        } else if (model.equals("merchant_foster")) { //商户(寄养)
            if (obj instanceof TrainingAndFosterOrderBean.MerchantFosterOrderList) {
                List<TrainingAndFosterOrderBean.MerchantFosterOrder> _List = ((TrainingAndFosterOrderBean.MerchantFosterOrderList) obj).getList();
                String toUserId = _List.get(childIndex).getUserId();
                Intent intent = new Intent(getContext(),OtherUserDetail.class);
                intent.putExtra("userid",toUserId);
                startActivity(intent);
            }
        }
    }

    //用户操作训练订单
    private void customerOptTrainigOrder(String id, String is){
        // Sends {"id": id, "is": is} through OrderModel.userOptOrder. From the shown dispatcher it
        // is called only with "2", for a customer completing a training order. JSONException from
        // put is caught and only printed, and no request is sent in that case.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("is",is);
            new OrderModel().userOptOrder(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String s) {
                    // The result is treated as successful only when the raw response string
                    // contains the fixed marker text; no JSON is parsed here, and failure
                    // responses trigger nothing.
                    if (s.contains("\u6210\u529f")){
                        if (is.equals("2")){
                            // is must stay effectively final because the anonymous listener reads
                            // it after the call returns.
                            trainOrderComplateByCustomerPopView.showPop(mainView);
                        }
                    }
                }
                @Override
                public void failure(String e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //商家操作训练订单
    private void merchantOptTrainigOrder(String
                                                 id, String is){
        // Same request shape as customerOptTrainigOrder, but sent through
        // OrderModel.trainerOptOrder. orderTipOptClassify calls it with "1" when a merchant
        // confirms a training order.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",id);
            jsonObject.put("is",is);
            new OrderModel().trainerOptOrder(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String s) {
                    if (s.contains("\u6210\u529f")){
                        if (is.equals("2")){
                            // This branch runs only on a success response when is equals "2"; it
                            // shows the foster-care completion popup anchored on mainView.
                            fosterCareOrderComplateByCustomerPopView.showPop(mainView);
                        }
                    }
                }
                @Override
                public void failure(String e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //寄养订单操作
    private void optFosterOrder(String orderId ,String opt){
        // Sends {"id": orderId, "is": opt} through FosterCareModel.fosterOrderOpt for both roles.
        // It is used with "1" for a merchant confirming and with "2" for a customer completing.
        // Neither callback updates mList or the UI.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id",orderId);
            jsonObject.put("is",opt);
            new FosterCareModel().fosterOrderOpt(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String data) {

                }

                @Override
                public void failure(String e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds a new TipDialog each time, with a fixed title and the given message. Only the yes
     * button leads anywhere, and it passes the code and order id to orderTipOptClassify.
     */
    private void showTipDialog(String tipMessage,int optCode,String orderId){
        TipDialog tipDialog = new TipDialog(getContext());
        tipDialog.setTitle("\u63d0\u793a");
        tipDialog.setMessage(tipMessage);
        tipDialog.setOnYesListener(new TipDialog.OnYesListener() {
            @Override
            public void onYes() {
                // optCode and orderId are captured from the enclosing call, so each dialog acts on
                // the order it was opened for.
                orderTipOptClassify(optCode,orderId);
            }
        });
        tipDialog.setOnNoListener(new TipDialog.OnNoListener() {
            @Override
            public void onNo() {

            }
        });
        // Nothing is sent to the server until the user presses yes.
        tipDialog.show();
    }

    /**
     * Maps an action code (see the scheme above the constant fields) to the request for it. For
     * example, 1004 leads to optFosterOrder(orderId, "1") and 3001 leads to
     * customerOptTrainigOrder(orderId, "2"). A code with no matching case falls through the switch
     * and nothing happens.
     */
    private void orderTipOptClassify(int optCode,String orderId){
        switch (optCode){
            case CUSTOMER_TRAIN_CONFIRM_ORDER:
                break;
            case CUSTOMER_FOSTER_CONFIRM_ORDER:
                break;

            case MERCHANT_TRAIN_CONFIRM_ORDER:  //商家确认接受订单
                // "1" is the value sent in the "is" field when a merchant accepts a training
                // order; the server's meaning for it isn't defined in this class.
                merchantOptTrainigOrder(orderId,"1");
                break;
            case MERCHANT_FOSTER_CONFIRM_ORDER:
                optFosterOrder(orderId,"1");
                break;

            case CUSTOMER_TRAIN_CANCEL_ORDER:

                break;
            case CUSTOMER_FOSTER_CANCEL_ORDER:

                break;
            case MERCHANT_TRAIN_CANCEL_ORDER:

                break;
            case MERCHANT_FOSTER_CANCEL_ORDER:

                break;

            case CUSTOMER_TRAIN_COMPLATE_ORDER:
                customerOptTrainigOrder(orderId,"2");
                break;
            case CUSTOMER_FOSTER_COMPLATE_ORDER:
                // Foster orders use optFosterOrder for both roles, with "2" here for a customer
                // completing the order.
                optFosterOrder(orderId,"2");
                break;
            case MERCHANT_TRAIN_COMPLATE_ORDER:

                break;
            case MERCHANT_FOSTER_COMPLATE_ORDER:

                break;

            case CUSTOMER_TRAIN_AGAIN_ORDER:

                break;
            case CUSTOMER_FOSTER_AGAIN_ORDER:

                break;
            case MERCHANT_TRAIN_AGAIN_ORDER:

                break;
            case MERCHANT_FOSTER_AGAIN_ORDER:

                break;

            case CUSTOMER_TRAIN_EVALUATION_ORDER:
                Intent intent = new Intent(getContext(),FosterCarePublishEvaluationActivity.class);

                break;
            case CUSTOMER_FOSTER_EVALUATION_ORDER:
                break;
            case MERCHANT_TRAIN_EVALUATION_ORDER:

                break;
            case MERCHANT_FOSTER_EVALUATION_ORDER:

                break;

            case CUSTOMER_TRAIN_UPDATE_ORDER:

                break;
            case CUSTOMER_FOSTER_UPDATE_ORDER:

                break;
            case MERCHANT_TRAIN_UPDATE_ORDER:

                break;
            case MERCHANT_FOSTER_UPDATE_ORDER:

                break;
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the same layout that onCreateView inflates directly.
        return R.layout.fragment_my_order;
    }

    @Override
    public void lazyInitView(View rootView, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; it must be paired with that bind call, since
        // unbinder is assigned there.
        unbinder.unbind();
    }

    @Override
    public OrderPresenter createPresenter() {
        // A new presenter is created on every call; onCreate keeps the one it creates in the
        // presenter field and attaches it.
        return new OrderPresenter();
    }

    @Override
    public OrderView createView() {
        // Forwards each successful response string to jsonParse; failures call onFailure, which
        // leaves mList and the screen unchanged.
        return new OrderView() {
            @Override
            public void onSuccess(String s) {
                jsonParse(s);
            }

            @Override
            public void onFailure(String e) {

            }
        };
    }

    /**
     * Rebuilds mList from the order-list response. The top-level "data" object must exist, or
     * getJSONObject throws and the exception is only printed. Gson maps "data" into
     * TrainingAndFosterOrderData, and one section is added for each non-null list that matches the
     * current identity.
     */
    private void jsonParse(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONObject dataObject = jsonObject.getJSONObject("data");
            LogUtil.e("\u8ba2\u5355\u5217\u8868\uff1a"+ json);
            Gson gson = new Gson();
            // If none of the four order keys is present, mList, the adapter and the empty-state
            // view are all left as they were.
            if (dataObject.has("userFosterOrders") || dataObject.has("userTrainerOrders") ||
                    dataObject.has("merchantFosterOrders") ||dataObject.has("merchantTrainerOrders")){
                TrainingAndFosterOrderBean.TrainingAndFosterOrderData data = gson.fromJson(dataObject.toString(),
                        TrainingAndFosterOrderBean.TrainingAndFosterOrderData.class);
                // The list is cleared in place, not replaced, because the adapter holds this same
                // instance.
                mList.clear();
                // Section order decides parentIndex. With identity 1 and both customer lists
                // present, index 0 is "customer_training" and index 1 is "customer_foster"; if the
                // training list is null, the foster section moves to index 0. The model strings
                // set here are the ones each tap handler matches on.
                if (data.getUserTrainerOrders() != null && identity == 1){
                    ItemParent itemParent = new ItemParent();
                    itemParent.setObject(data.getUserTrainerOrders());
                    itemParent.setIdentity(identity);
                    itemParent.setTitle("\u5ba0\u7269\u9a6f\u517b-\u7528\u6237");
                    itemParent.setModel("customer_training");
                    mList.add(itemParent);
                }
                if (data.getUserFosterOrders() != null && identity == 1){
                    ItemParent itemParent = new ItemParent();
                    itemParent.setObject(data.getUserFosterOrders());
                    itemParent.setIdentity(identity);
                    itemParent.setTitle("\u5ba0\u7269\u5bc4\u517b-\u7528\u6237");
                    itemParent.setModel("customer_foster");
                    mList.add(itemParent);
                }
                if (data.getMerchantTrainerOrders() != null && identity == 2){
                    ItemParent itemParent = new ItemParent();
                    itemParent.setObject(data.getMerchantTrainerOrders());
                    itemParent.setIdentity(identity);
                    itemParent.setTitle("\u5ba0\u7269\u9a6f\u517b-\u5546\u5bb6");
                    itemParent.setModel("merchant_training");
                    mList.add(itemParent);
                }
                if (data.getMerchantFosterOrders() != null && identity == 2){
                    ItemParent itemParent = new ItemParent();
                    itemParent.setObject(data.getMerchantFosterOrders());
                    itemParent.setIdentity(identity);
                    itemParent.setTitle("\u5ba0\u7269\u5bc4\u517b-\u5546\u5bb6");
                    itemParent.setModel("merchant_foster");
                    mList.add(itemParent);
                }
                // Hidden even when identity is neither 1 nor 2, in which case mList stays empty.
                noMessagePice.setVisibility(View.GONE);
                // A full refresh is needed because the sections can change in number and order
                // with each response.
                myOrderAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
