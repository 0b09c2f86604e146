/*
 * Hosts four tabs (home, community, message and personal) in one fragment array and switches them
 * inside fragment_container. A centre button opens a chooser for publishing. showTab creates each
 * fragment the first time it is shown and afterwards only hides and shows it, so each tab keeps
 * its state between switches. A sticky EventBus subscription keeps the message-tab dot in step
 * with unread counts; the activity registers in onCreate and unregisters in onDestroy.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnChoiceListener;
import com.pet.factory.ola.callback.OnHomeBannerClickListener;
import com.pet.factory.ola.callback.OnTouchSearchListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.MessageNumber;
import com.pet.factory.ola.fragment.CommunityFragment;
import com.pet.factory.ola.fragment.HomePageFragment;
import com.pet.factory.ola.fragment.MessageFragment;
import com.pet.factory.ola.fragment.PersonalFragment;
import com.pet.factory.ola.popview.ReleasePopView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;

/**
 * The launcher: four tab fragments in fragment_container and the centre "+" for publishing.
 * Guests browse home and community; the message and personal tabs ask for a login first.
 */
public class MainActivity extends BaseActivity {

    FrameLayout fragmentContainer;
    ImageView homePageImg;
    TextView homePageTv;
    RelativeLayout homePageRl;
    ImageView communityPageImg;
    TextView communityPageTv;
    RelativeLayout communityPageRl;
    TextView addTv;
    RelativeLayout addRl;
    ImageView messagePageImg;
    TextView messagePageTv;
    RelativeLayout messagePageRl;
    ImageView personalPageImg;
    TextView personalPageTv;
    RelativeLayout personalPageRl;
    LinearLayout buttomLl;
    RelativeLayout layout;
    ImageView messageNotification;
    ImageView iconImg;
    TextView errorMsgTv;
    RelativeLayout noMessagePice;

    /**
     * The index matches the tab: 0 home, 1 community, 2 message, 3 personal. An entry stays null
     * until its tab is first shown.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means no tab is shown yet, so the first showTab has nothing to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Registering delivers any sticky MessageNumber at once while current is still -1, so the
        // dot shows if the count is above zero; showTab(0) then leaves it as is.
        showTab(0);
    }

    @Override
    public BasePresenter createPresenter() {
        // Both factories return null; nothing in this class uses a presenter or view.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.home_page_rl:
                showTab(0);
                break;
            case R.id.community_page_rl:
                showTab(1);
                break;
            case R.id.add_rl:
                // A guest is sent to the login screen, and no chooser is shown.
                if (!Contras.hashUserId()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                ReleasePopView releasePopView = new ReleasePopView(this);
                releasePopView.setOnChoiceListener(new OnChoiceListener() {
                    @Override
                    public void onChoice(String content, int position) {
                        // Position 0 opens CreateLifeActivity. Any other choice opens
                        // CreateAnswerActivity without a workId, which makes it the ask-a-question
                        // form.
                        if (position == 0) {
                            startActivity(new Intent(MainActivity.this, CreateLifeActivity.class));
                        } else {
                            startActivity(new Intent(MainActivity.this, CreateAnswerActivity.class));
                        }
                    }
                });
                releasePopView.showPop(layout);
                break;
            case R.id.message_page_rl:
                showTab(2);
                break;
            case R.id.personal_page_rl:
                showTab(3);
                break;
        }
    }

    private void showTab(int index) {
        // The login check runs before the same-tab check, so a guest tapping message or personal
        // opens login each time and the tab does not change.
        if (index >= 2 && !Contras.hashUserId()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Re-selecting the shown tab does nothing, which avoids an empty transaction and repeated
        // icon updates.
        if (index == current) return;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only the current fragment needs hiding; the others were hidden by earlier switches.
        if (current >= 0) transaction.hide(fragments[current]);
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.fragment_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets a switch go through even after the state has been saved;
        // such a switch may be lost if the activity is recreated.
        transaction.commitAllowingStateLoss();
        current = index;
        // Opening the message tab hides the unread dot, and numberEvent keeps it hidden while this
        // tab is current.
        if (index == 2) messageNotification.setVisibility(View.GONE);

        homePageImg.setImageResource(index == 0 ? R.mipmap.ic_home_check : R.mipmap.ic_home_nocheck);
        communityPageImg.setImageResource(index == 1 ? R.mipmap.ic_community_check : R.mipmap.ic_community_nocheck);
        messagePageImg.setImageResource(index == 2 ? R.mipmap.ic_message_check : R.mipmap.ic_message_nocheck);
        personalPageImg.setImageResource(index == 3 ? R.mipmap.ic_personal_check : R.mipmap.ic_personal_nocheck);
        TextView[] texts = {homePageTv, communityPageTv, messagePageTv, personalPageTv};
        for (int i = 0; i < texts.length; i++) {
            // For example, index 1 colours community brown and the other three gray.
            texts[i].setTextColor(getResources().getColor(i == index ? R.color.brown : R.color.gray_tab));
        }
    }

    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                HomePageFragment homePageFragment = new HomePageFragment();
                homePageFragment.setOnTouchSearchListener(new OnTouchSearchListener() {
                    @Override
                    public void onTouchSearch() {
                    }
                });
                homePageFragment.setOnHomeBannerClickListener(new OnHomeBannerClickListener() {
                    @Override
                    public void onClick() {
                        // A banner click on the home page switches to the community tab.
                        showTab(1);
                    }
                });
                return homePageFragment;
            case 1:
                return new CommunityFragment();
            case 2:
                return new MessageFragment();
            default:
                return new PersonalFragment();
        }
    }

    /**
     * The red dot on the message tab shows while there are unread messages and another tab is open.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void numberEvent(MessageNumber messageNumber) {
        // This sums four unread counters. For example, 0+2+0+1 = 3 shows the dot unless the
        // message tab is open.
        int count = messageNumber.getSidCount() + messageNumber.getComCount() + messageNumber.getInviteCount() + messageNumber.getReplyCount();
        messageNotification.setVisibility(count > 0 && current != 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
