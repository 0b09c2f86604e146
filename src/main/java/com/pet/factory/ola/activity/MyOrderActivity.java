/*
 * Shows the user's orders as five swipeable pages, one MyOrderFragment per status tab, with a
 * MagicIndicator tab strip kept in step with the ViewPager. onCreate reads the starting tab from
 * the "index" intent extra and builds the fragments and pager first. It then builds the indicator,
 * which binds to the pager and syncs to the pager's current page. The titles in mDataList and the
 * fragments in fragmentList are matched by position, so both lists must keep the same length and
 * order.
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
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.fragment.MyOrderFragment;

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

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.order_state_indicator)
    MagicIndicator orderStateIndicator;
    @BindView(R.id.order_viewpager)
    ViewPager orderViewpager;
    private FragmentAdapter fragmentAdapter;

    /**
     * Tab titles in display order. Each title's position also decides which fragment that tab
     * shows.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待确定", "待完成", "待评价", "已取消"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Starting page taken from the intent, or 0 when the extra is absent.
     */
    private int mIndex = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mIndex = intent.getIntExtra("index", 0);

        // initFragment runs first so the pager has its adapter and current item before the
        // indicator binds to it and reads getCurrentItem.
        initFragment();
        initMagicIndicator();


    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    private void initFragment() {

        // Each tab gets a MyOrderFragment built from an int. Position 0 gets 10, and every other
        // position gets its own index, so tabs 1 to 4 get 1 to 4.
        for (int i = 0; i < mDataList.size(); i++) {
            if (i == 0) {
                MyOrderFragment fragment = new MyOrderFragment(10);
                fragmentList.add(fragment);
            } else {
                MyOrderFragment fragment = new MyOrderFragment(i);
                fragmentList.add(fragment);
            }
        }

        fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
        orderViewpager.setAdapter(fragmentAdapter);
        // The page is set here, before the indicator exists, which is why initMagicIndicator syncs
        // the indicator afterwards.
        orderViewpager.setCurrentItem(mIndex);

    }

    /**
     * An inner class, so getItem and getCount read the activity's fragmentList directly.
     * FragmentPagerAdapter calls getItem only for a position whose fragment is not already held by
     * the FragmentManager.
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
        // Adjust mode spreads the five titles across the width of the strip instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title color blends between gray and black as the pages scroll, instead of
                // switching all at once.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(12);
                simplePagerTitleView.setText(mDataList.get(index));
                // index is final, so each title's listener moves the pager to that title's own
                // page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orderViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                int startColor = Color.parseColor("#cfaa71");
                indicator.setColors(startColor);
                return indicator;
            }
        });
        orderStateIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Forwards the pager's later scroll and selection events to the indicator.
        ViewPagerHelper.bind(orderStateIndicator, orderViewpager);
        // The pager may already be on a later tab, so sync the indicator once.
        orderStateIndicator.onPageSelected(orderViewpager.getCurrentItem());
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
