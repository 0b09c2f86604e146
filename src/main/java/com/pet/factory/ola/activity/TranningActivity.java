/*
 * Shows one pager page per goods category, each titled by category name. onCreate binds the views,
 * attaches the HomeView callback to the presenter and asks for the categories. The reply reaches
 * onSuccess, which hands it to jsonParse. jsonParse fills two parallel lists, pages in
 * fragmentList and titles in mDataList, and only then installs the pager adapter and the title
 * strip that both read from those lists. Tapping a title moves the pager, and ViewPagerHelper
 * keeps the strip in step with swipes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.fragment.GoodsFragment;
import com.pet.factory.ola.mvpview.HomeView;
import com.pet.factory.ola.presenter.HomePresenter;
import com.pet.factory.ola.utils.LogUtil;

import java.util.ArrayList;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日常训练，每个商品分类一页
 */
public class TranningActivity extends BaseActivity<HomeView, HomePresenter> {
    /**
     * Tab strip of category titles; its navigator is only set once the categories have arrived.
     */
    @BindView(R.id.goods_indicator)
    MagicIndicator goodsIndicator;
    @BindView(R.id.goods_viewpager)
    ViewPager goodsViewpager;

    /**
     * Created and attached in onCreate before the category query is sent.
     */
    private HomePresenter presenter;
    private FragmentAdapter fragmentAdapter;
    /**
     * Titles, where index i belongs to the page at fragmentList index i; jsonParse appends to both
     * lists in the same loop pass.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Pages served by FragmentAdapter; one GoodsFragment per category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tranning);
        // Must follow setContentView, because binding looks the views up in the layout just
        // inflated.
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());

        // The result comes back through the HomeView built below, so the pager stays empty until
        // onSuccess runs jsonParse.
        presenter.queryGoodsClassify();
        // This button is wired by hand rather than through @OnClick; it opens
        // CreateTrainOrderActivity.
        findViewById(R.id.book_train_tv).setOnClickListener(v -> startActivity(new Intent(this, CreateTrainOrderActivity.class)));
    }

    @OnClick(R.id.back_img)
    public void onViewClicked() {
        finish();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeView createView() {
        // Only onSuccess and onFailure do work, since this screen only sends queryGoodsClassify;
        // the other callbacks are left empty.
        return new HomeView() {
            @Override
            public void onSuccess(String result) {
                jsonParse(result);
            }

            @Override
            public void onFailure(String msg) {
                // A failure is only logged, so the screen shows an empty pager with no titles.
                LogUtil.e("查询商品分类失败：" + msg);
            }

            @Override
            public void onPetKnowledge(PetKnowledgeBean knowledgeBean) {

            }

            @Override
            public void onBannerImag(BannerBean bannerBean) {

            }

            @Override
            public void allQuestion(QuestionBean questionBean) {

            }
        };
    }

    /**
     * 分类在 data.list 中，每项取 id 和 name
     */
    private void jsonParse(String result) {
        try {
            // A missing data or list key throws, and the catch below then leaves the pager without
            // an adapter. For example, {"data":{"list":[{"id":"3","name":"Toys"}]}} yields one
            // page with goods id "3" titled "Toys".
            JSONArray list = new JSONObject(result).getJSONObject("data").getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                GoodsFragment fragment = GoodsFragment.getInstance();
                // optString returns an empty string for a missing id instead of throwing, so the
                // page is still added.
                fragment.setGoodsId(item.optString("id"));
                fragmentList.add(fragment);
                mDataList.add(item.optString("name"));
            }
            // The adapter is built only after both lists are complete, because it reads its page
            // count from fragmentList.
            fragmentAdapter = new FragmentAdapter(getSupportFragmentManager());
            goodsViewpager.setAdapter(fragmentAdapter);
            // The indicator comes after the adapter, so the titles and the pager it is bound to
            // share the same count.
            initMagicIndicator();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pager adapter over fragmentList. FragmentPagerAdapter keeps the fragments it has created in
     * the fragment manager and only detaches them when they are off screen.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in jsonParse instead of creating a new one, so each page
            // keeps its goods id.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends the text from gray to black as its page
                // scrolls into view.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final so each title moves the pager to its own page.
                        goodsViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title text width rather than the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(Color.parseColor("#cfaa71"));
                return indicator;
            }
        });
        goodsIndicator.setNavigator(commonNavigator);
        // Passes pager scroll and page-change events to the indicator so that swipes move the
        // underline.
        ViewPagerHelper.bind(goodsIndicator, goodsViewpager);
    }
}
