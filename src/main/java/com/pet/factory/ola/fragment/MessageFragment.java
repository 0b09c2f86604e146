/*
 * Shows the message screen: badge counters for invites, answers and new fans, a list of order
 * notifications, and shortcuts to order-message screens. initView first fills the counts from
 * Preferences, and any MessageNumber posted on EventBus then overwrites them. Clicking a category
 * hides its badge and writes zero to its preference keys. onActivityCreated builds the adapter
 * before asking the presenter for data, and the OrderView made in createView parses the JSON reply
 * into mList and toggles the empty-state panel. Views and the EventBus subscription live from
 * onActivityCreated until onDestroyView.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.CommentMessageActivity;
import com.pet.factory.ola.activity.FansAddMessageActivity;
import com.pet.factory.ola.activity.InviteMessageActivity;
import com.pet.factory.ola.activity.OrderMessageActivity;
import com.pet.factory.ola.activity.TrainingOrderActivity;
import com.pet.factory.ola.activity.UserOrderActivity;
import com.pet.factory.ola.adapter.MessageAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnOrderMessageItemClickListener;
import com.pet.factory.ola.entities.MessageNumber;
import com.pet.factory.ola.entities.UserMessageInfo;
import com.pet.factory.ola.mvpview.OrderView;
import com.pet.factory.ola.presenter.OrderPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 新消息
 */
public class MessageFragment extends BaseFragment<OrderView, OrderPresenter> {

    @BindView(R.id.message_recycler)
    RecyclerView messageRecycler;
    @BindView(R.id.icon_img)
    ImageView iconImg;
    @BindView(R.id.invite_message)
    LinearLayout inviteMessage;
    @BindView(R.id.invite_message_number)
    TextView inviteMessageNumber;
    @BindView(R.id.answer_message)
    LinearLayout answerMessage;
    @BindView(R.id.answer_message_number)
    TextView answerMessageNumber;
    @BindView(R.id.favorite_message)
    LinearLayout favoriteMessage;
    @BindView(R.id.fans_message)
    LinearLayout fansMessage;
    @BindView(R.id.fans_message_number)
    TextView fansMessageNumber;
    @BindView(R.id.no_message_pice)
    RelativeLayout noMessagePice;
    @BindView(R.id.train_message_icon)
    ImageView trainMessageIcon;
    @BindView(R.id.foster_message_icon)
    ImageView fosterMessageIcon;
    /**
     * Created in initAdapter over mList itself, so changes to mList appear only after
     * notifyDataSetChanged.
     */
    private MessageAdapter messageAdapter;

    Unbinder unbinder;
    /**
     * Holds at most one user notification followed by at most one trainer notification, and is
     * rebuilt on each successful reply.
     */
    private List<Object> mList = new ArrayList<>();
    /**
     * Created and attached in onCreate, before any view exists, so initData can use it as soon as
     * the views are bound.
     */
    private OrderPresenter presenter;
    /**
     * Read once in onCreate with default 1, so a change to the stored identity is seen only when
     * the fragment is recreated.
     */
    private int mIdentity;
    /**
     * Read in onActivityCreated, with an empty default, and passed to the presenter request in
     * initData.
     */
    private String uuid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        // createView builds a new OrderView whose callbacks write into this fragment's list and
        // views, and this is the instance the presenter receives.
        presenter.attach(createView());
        mIdentity = Preferences.get().getInt("identity", 1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        uuid = Preferences.get().getString("uuid", "");
        // initView runs before register, so a sticky MessageNumber delivered during registration
        // overwrites the stored counts rather than being overwritten by them.
        initView();
        // The sticky subscription means the most recent MessageNumber posted before registration
        // is still delivered. This registration is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        // initAdapter precedes initData because onSuccess calls
        // messageAdapter.notifyDataSetChanged, which needs the adapter to exist.
        initAdapter();
        initData();
    }

    private void initData() {
        presenter.latestOrderMsg(uuid);
    }

    private void initAdapter() {
        messageAdapter = new MessageAdapter(getContext(), mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycler.setLayoutManager(layoutManager);
        messageRecycler.setAdapter(messageAdapter);
        // Routes a tapped notification by its type string: one value opens UserOrderActivity, the
        // other opens TrainingOrderActivity, and any other value opens nothing.
        messageAdapter.setOnOrderMessageItemClickListener(new OnOrderMessageItemClickListener() {
            @Override
            public void onItemClick(String type) {
                // type must be non-null, since equals is called on it.
                if (type.equals("用户")) {
                    Intent intent = new Intent(getContext(), UserOrderActivity.class);
                    startActivity(intent);
                }
                if (type.equals("商户")) {
                    Intent intent = new Intent(getContext(), TrainingOrderActivity.class);
                    startActivity(intent);
                }

            }
        });
    }

    private void initView() {
        // Missing keys read as 0, so a fresh install shows no badges.
        int sidCount = Preferences.get().getInt("sidCount", 0);
        int comCount = Preferences.get().getInt("comCount", 0);
        int inviteCount = Preferences.get().getInt("inviteCount", 0);
        int replyCount = Preferences.get().getInt("replyCount", 0);
        // The answer badge merges comment and reply counts; for example, comCount 3 and replyCount
        // 4 show 7.
        int answerCount = comCount + replyCount;
        // A badge is only made visible here, never hidden, so a zero count leaves whatever
        // visibility the layout or an earlier call set.
        if (sidCount > 0) {
            fansMessageNumber.setVisibility(View.VISIBLE);
            // Counts above 99 collapse to the text 99+; for example, 150 shows 99+ while 99 shows
            // 99.
            if (sidCount > 99) {
                fansMessageNumber.setText("99+");
            } else {
                fansMessageNumber.setText(sidCount + "");
            }
        }
        if (inviteCount > 0) {
            inviteMessageNumber.setVisibility(View.VISIBLE);
            if (inviteCount > 99) {
                inviteMessageNumber.setText("99+");
            } else {
                inviteMessageNumber.setText(inviteCount + "");
            }
        }
        if (answerCount > 0) {
            answerMessageNumber.setVisibility(View.VISIBLE);
            if (answerCount > 99) {
                answerMessageNumber.setText("99+");
            } else {
                answerMessageNumber.setText(answerCount + "");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * MAIN mode runs this on the UI thread whatever thread posted the event, which the TextView
     * updates require.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void numberEvent(MessageNumber messageNumber) {
        // Applies the same display rules as initView but reads the event instead of Preferences;
        // the event's counts are not written back to Preferences here.
        int sidCount = messageNumber.getSidCount();
        int comCount = messageNumber.getComCount();
        int inviteCount = messageNumber.getInviteCount();
        int replyCount = messageNumber.getReplyCount();
        int answerCount = comCount + replyCount;

        LogUtil.e("查询总数消息：" + sidCount + "   " + comCount + "   " + inviteCount + "   " + replyCount);
        if (sidCount > 0) {
            fansMessageNumber.setVisibility(View.VISIBLE);
            if (sidCount > 99) {
                fansMessageNumber.setText("99+");
            } else {
                fansMessageNumber.setText(sidCount + "");
            }
        }
        if (inviteCount > 0) {
            inviteMessageNumber.setVisibility(View.VISIBLE);
            if (inviteCount > 99) {
                inviteMessageNumber.setText("99+");
            } else {
                inviteMessageNumber.setText(inviteCount + "");
            }
        }
        if (answerCount > 0) {
            answerMessageNumber.setVisibility(View.VISIBLE);
            if (answerCount > 99) {
                answerMessageNumber.setText("99+");
            } else {
                answerMessageNumber.setText(answerCount + "");
            }
        }
    }

    @Override
    public OrderPresenter createPresenter() {
        OrderPresenter orderPresenter = new OrderPresenter();
        return orderPresenter;
    }

    @Override
    public OrderView createView() {
        return new OrderView() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    JSONObject jsonData = jsonObject.getJSONObject("data");
                    Gson gson = new Gson();
                    boolean userTag = false;
                    boolean trainTag = false;
                    // The list is cleared only after "data" parsed. If "data" fails, the old rows
                    // stay, and a later failure leaves mList emptied, with the adapter notified in
                    // the catch below.
                    mList.clear();

                    // The user entry is read twice: Gson builds the list item, while oldTitle and
                    // title are read straight from the JSON to decide whether to show it.
                    if (jsonData.has("map")) {
                        UserMessageInfo.UserMessageNotification userMessageNotification = gson.fromJson(jsonData.get("map")
                                .toString(), UserMessageInfo.UserMessageNotification.class);

                        // getString throws if either key is absent, which sends control to the
                        // outer catch with mList already cleared; Android's org.json returns the
                        // text null for a JSON null value, which the check below relies on.
                        String oldTitle = jsonData.getJSONObject("map").getString("oldTitle");
                        String title = jsonData.getJSONObject("map").getString("title");
                        LogUtil.e("新驯养消息 userMessageNotification ："+title);
                        LogUtil.e("新驯养消息 userMessageNotification ："+TextUtils.isEmpty(oldTitle)+"   "+title.equals("null"));
                        // The entry is skipped only when oldTitle is empty and title is the text
                        // null; for example, an empty oldTitle with a null title adds nothing,
                        // while a non-empty oldTitle or any real title adds the item.
                        if (!(TextUtils.isEmpty(oldTitle) && title.equals("null"))){
                            userTag = true;
                            mList.add(userMessageNotification);
                        }

                    }
                    // The trainer entry has its own try, so a bad trainerMap drops only that item
                    // and keeps the user item and the normal empty-state handling.
                    if (jsonData.has("trainerMap")) {
                        try {
                            UserMessageInfo.TainerMessageNotification tainerMessageNotification = gson.fromJson(jsonData.get("trainerMap").toString(),
                                    UserMessageInfo.TainerMessageNotification.class);
                            LogUtil.e("新驯养消息 tainerMessageNotification ："+tainerMessageNotification);
                            // Gson can return null, for example for a JSON null value, and such a
                            // result adds nothing.
                            if (tainerMessageNotification != null) {
                                trainTag = true;
                                mList.add(tainerMessageNotification);
                            }
                        } catch (Exception e) {
                            // an unparsable trainer entry counts as no trainer message
                        }
                    }
                    // The empty-state panel is hidden once either item was added, and shown when
                    // the list ended up empty.
                    if (trainTag || userTag) {
                        noMessagePice.setVisibility(View.GONE);
                    } else {
                        noMessagePice.setVisibility(View.VISIBLE);
                    }
                    messageAdapter.notifyDataSetChanged();
                }  catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e("新消息异常："+e.toString());
                    messageAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onFailure(String message) {

            }
        };
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering together with unbind stops numberEvent from reaching the badge fields that
        // unbind sets to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.invite_message, R.id.answer_message, R.id.favorite_message, R.id.fans_message, R.id.train_ll,
            R.id.foster_ll})
    public void onViewClicked(View view) {
        // Each category click hides its badge and zeroes its Preferences keys before opening the
        // detail screen, so initView reads zero for that category the next time the view is
        // created.
        switch (view.getId()) {
            case R.id.invite_message:
                inviteMessageNumber.setVisibility(View.GONE);
                Preferences.get().putInt("inviteCount", 0);
                Intent intent = new Intent(getContext(), InviteMessageActivity.class);
                startActivity(intent);
                break;
            case R.id.answer_message:
                // Both keys behind the answer badge are reset, matching the sum computed in
                // initView.
                answerMessageNumber.setVisibility(View.GONE);
                Preferences.get().putInt("comCount", 0);
                Preferences.get().putInt("replyCount", 0);
                Intent intent2 = new Intent(getContext(), CommentMessageActivity.class);
                startActivity(intent2);
                break;
            case R.id.favorite_message:
                break;
            case R.id.fans_message:
                fansMessageNumber.setVisibility(View.GONE);
                Preferences.get().putInt("sidCount", 0);
                Intent intent3 = new Intent(getContext(), FansAddMessageActivity.class);
                startActivity(intent3);
                break;
            // The train and foster shortcuts open the same activity and differ only in the state
            // extra: identity 1 sends 1 and 0, and any other identity sends 3 and 2.
            case R.id.train_ll:
                Intent intent5 = new Intent(getContext(), OrderMessageActivity.class);
                if (mIdentity == 1) {
                    intent5.putExtra("state", 1);
                } else {
                    intent5.putExtra("state", 3);
                }
                startActivity(intent5);
                break;
            case R.id.foster_ll:
                Intent intent6 = new Intent(getContext(), OrderMessageActivity.class);
                if (mIdentity == 1) {
                    intent6.putExtra("state", 0);
                } else {
                    intent6.putExtra("state", 2);
                }
                startActivity(intent6);
                break;
        }
    }


}
