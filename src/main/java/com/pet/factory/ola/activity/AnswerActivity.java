/*
 * Shows question-and-answer lists in a ViewPager, in one of two modes chosen by the "answerId"
 * intent extra. With an id, there is a single AnswerListFragment that gets the id as an argument,
 * an optional title, and a hidden tab strip. Without one, there are HotFragment and LatestFragment
 * pages under a MagicIndicator whose titles come from CHANNELS. fragmentList is filled before the
 * adapter is created, and the adapter reads pages straight from it.
 */
package com.pet.factory.ola.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.fragment.AnswerListFragment;
import com.pet.factory.ola.fragment.HotFragment;
import com.pet.factory.ola.fragment.LatestFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 问答
 */
public class AnswerActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.answer_indicator)
    MagicIndicator answerIndicator;
    @BindView(R.id.answer_viewpager)
    ViewPager answerViewpager;
    private FragmentAdapter fragmentAdapter;

    private static final String[] CHANNELS = new String[]{"热门", "最新"};
    /**
     * A fixed-size view of CHANNELS. Title index i must match page i of fragmentList: 0 is "热门"
     * for HotFragment, and 1 is "最新" for LatestFragment.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * The adapter's only source of pages; it must be complete before setAdapter runs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String answerId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // A null value means no id was passed, which selects the two-tab mode.
        answerId = intent.getStringExtra("answerId");

        if (answerId != null) {
            String title = intent.getStringExtra("title");
            // The title is optional; without it, title_tv keeps its layout text.
            if (title != null) {
                titleTv.setText(title);
            }
            // There is a single page, so the tab strip is hidden and initMagicIndicator is never
            // called.
            answerIndicator.setVisibility(View.GONE);
            AnswerListFragment fragment = new AnswerListFragment();
            Bundle bundle = new Bundle();
            // The id reaches the fragment through its arguments under the same "answerId" key.
            bundle.putString("answerId", answerId);
            fragment.setArguments(bundle);
            fragmentList.add(fragment);
        } else {
            fragmentList.add(new HotFragment());
            fragmentList.add(new LatestFragment());
            // The indicator is built only in tab mode, after both pages are in fragmentList.
            initMagicIndicator();
        }
        // FragmentPagerAdapter asks getItem for a position only when the fragment manager holds no
        // fragment for it. After the activity is recreated, the restored fragments are shown and
        // the new instances in fragmentList go unused.
        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        answerViewpager.setAdapter(fragmentAdapter);
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    /**
     * An inner class, so it can read fragmentList directly.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the full width of the strip.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours as
                // a swipe moves between pages.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each title's listener opens its own page.
                        answerViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT makes the underline as wide as the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#cfaa71"));
                return indicator;
            }
        });
        answerIndicator.setNavigator(commonNavigator);
        // Forwards page scroll and selection events to the indicator, so the line and colours
        // follow swipes.
        ViewPagerHelper.bind(answerIndicator, answerViewpager);
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
