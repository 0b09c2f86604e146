/*
 * Shows a user's history in four swipeable pages (DynamicFragment, QuestionsFragment,
 * AnswerFragment and FavoriteFragment) under a strip of image tabs. onCreate binds the views, then
 * initFragment builds the four fragments. It gives each one the stored "uuid" as its "userid"
 * argument and attaches them to the ViewPager. initMagicIndicator has to run after that, because
 * it binds the tab strip to the pager. fragmentList sets the page order and count, and each of its
 * indexes must match the same index in the two icon lists, since tab i moves the pager to page i.
 */
package com.pet.factory.ola.activity;

import android.content.Context;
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
import com.pet.factory.ola.fragment.AnswerFragment;
import com.pet.factory.ola.fragment.DynamicFragment;
import com.pet.factory.ola.fragment.FavoriteFragment;
import com.pet.factory.ola.fragment.QuestionsFragment;
import com.pet.factory.ola.utils.Preferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleImageView;

public class PersonalHistoryRecordActivity extends BaseActivity {


    @BindView(R.id.indicator_view)
    MagicIndicator indicatorView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private DynamicFragment dynamicFragment;
    private QuestionsFragment questionsFragment;
    private AnswerFragment answerFragment;
    private FavoriteFragment favoriteFragment;

    private FragmentAdapter fragmentAdapter;
    /**
     * Each entry is a drawable resource id turned into its decimal string. Index i is the selected
     * icon for tab i, which switches to page i, so the order must follow fragmentList.
     */
    private String[] selectArray = {R.mipmap.information_select + "", R.mipmap.questions_select + "", R.mipmap.answers_select + "", R.mipmap.favorites_select + ""};
    /**
     * Unselected icons, in the same tab order as selectArray.
     */
    private String[] deSelectArray = {R.mipmap.information_deslect + "", R.mipmap.questions_deselect + "", R.mipmap.answers_denselect + "", R.mipmap.favorites_denselect + ""};
    /**
     * The navigator's getCount reads this list's size, so the number of entries here sets the
     * number of tabs.
     */
    private List<String> mSelectList = Arrays.asList(selectArray);
    private List<String> mDeSelectList = Arrays.asList(deSelectArray);

    /**
     * Page order: index 0 to 3 holds DynamicFragment, QuestionsFragment, AnswerFragment and
     * FavoriteFragment. initFragment fills it once and FragmentAdapter reads it.
     */
    private List<Fragment> fragmentList= new ArrayList<>();

    /**
     * This screen uses no presenter or view, so both factory methods return null.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_history_record);
        ButterKnife.bind(this);

        // The fragments and the pager adapter must exist before initMagicIndicator binds the tab
        // strip to the pager.
        initFragment();

        initMagicIndicator();
    }
    private void initFragment(){
        dynamicFragment = new DynamicFragment();
        questionsFragment  = new QuestionsFragment();
        answerFragment  = new AnswerFragment();
        favoriteFragment  = new FavoriteFragment();

        // The stored "uuid" is passed on under the key "userid". If nothing is stored, an empty
        // string is passed.
        Preferences p = Preferences.get();
        String userid = p.getString("uuid", "");
        // A single Bundle instance is given to all four fragments.
        Bundle bundle = new Bundle();
        bundle.putString("userid",userid);
        dynamicFragment.setArguments(bundle);
        questionsFragment.setArguments(bundle);
        answerFragment.setArguments(bundle);
        favoriteFragment.setArguments(bundle);

        fragmentList.add(dynamicFragment);
        fragmentList.add(questionsFragment);
        fragmentList.add(answerFragment);
        fragmentList.add(favoriteFragment);

        FragmentManager fm = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(fm);
        viewpager.setAdapter(fragmentAdapter);
        viewpager.setCurrentItem(0);
        // The limit of 10 is larger than the four pages, so a page that has been created is never
        // torn down when the user swipes away from it.
        viewpager.setOffscreenPageLimit(10);


    }


    /**
     * Serves fragments straight from fragmentList by position, and the page count follows the list
     * size.
     */
    class FragmentAdapter extends FragmentPagerAdapter{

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

    /**
     * Builds one image tab per entry in mSelectList, and adjust mode spreads the tabs across the
     * width. Every tab receives both whole icon lists. Tapping the tab at index moves the pager to
     * that same index.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return mSelectList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleImageView titleImageView = new SimplePagerTitleImageView(context);
                titleImageView.setmNormalImage(mDeSelectList);
                titleImageView.setmSelectedImage(mSelectList);

                titleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewpager.setCurrentItem(index);
                    }
                });
                return titleImageView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied to draw under the tabs.
                return null;
            }
        });
        indicatorView.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers are drawn only between tabs, not at either end.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Keeps the selected tab in step with the pager when the user swipes.
        ViewPagerHelper.bind(indicatorView, viewpager);

    }


    /**
     * Tapping the back image finishes the activity.
     */
    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }
}
