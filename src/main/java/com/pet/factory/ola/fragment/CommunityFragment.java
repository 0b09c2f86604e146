/*
 * Builds the community screen: a tab strip of channels above a ViewPager holding one
 * CommunityChildFragment per channel. onActivityCreated attaches the presenter and requests the
 * channel list. A successful answer goes through onSuccess to jsonParse. jsonParse fills mDataList
 * with channel titles in server order and mTopicMap from title to channel id, then builds the tab
 * strip and the pages from them. The header buttons open the question and search screens through
 * onViewClicked.
 */
package com.pet.factory.ola.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.AnswerActivity;
import com.pet.factory.ola.activity.SearchActivity;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.mvpview.CommunityView;
import com.pet.factory.ola.presenter.CommunityPresenter;
import com.pet.factory.ola.utils.JsonUtil;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment<CommunityView, CommunityPresenter> {

    @BindView(R.id.pet_avatar_img)
    CircleImageView petAvatarImg;
    @BindView(R.id.search_input)
    TextView searchInput;
    @BindView(R.id.QNA_btn)
    TextView QNABtn;
    @BindView(R.id.magic_community)
    MagicIndicator magicCommunity;
    @BindView(R.id.community_viewpager)
    ViewPager communityViewpager;
    Unbinder unbinder;
    CommunityPresenter communityPresenter;
    private FragmentAdapter fragmentAdapter;
    //将各个小类型的fragment都加入到fragmentList中去，这样就能将相应类型的帖子列表显示出来
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Tab titles (the "model" field) in server order; tab i, page i and fragmentList entry i all
     * refer to the same channel.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Keyed by title, so two channels with the same title both resolve to the id stored last.
     * Entries are not removed when the list is parsed again.
     */
    private Map<String, String> mTopicMap = new HashMap<>();
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_community_layout, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Field initializers run before onCreateView, so this listener already exists here; all of
        // its callbacks are empty.
        communityViewpager.addOnPageChangeListener(onPageChangeListener);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        communityPresenter = createPresenter();
        // Attached before initData so the getTopic answer has a view to report to.
        communityPresenter.attach(createView());
        initData();
    }

    /**
     * Creates one page per title, passing the channel id looked up by title and the index i. In
     * the child fragment, index i decides between grid layout (first two tabs) and list layout.
     */
    private void initFragment() {
        for (int i = 0; i < mDataList.size(); i++) {
            String id = mTopicMap.get(mDataList.get(i));
            CommunityChildFragment communityChildFragment = new CommunityChildFragment(id, i);
            fragmentList.add(communityChildFragment);
        }

        // The child fragment manager ties the pages to this fragment's lifecycle rather than to
        // the activity's.
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentAdapter = new FragmentAdapter(fragmentManager);
        //为ViewPager配置adapter
        communityViewpager.setAdapter(fragmentAdapter);
        communityViewpager.setCurrentItem(0);

    }

    private void initData() {
        // The answer comes back through onSuccess; onFailure is empty, so a failed request leaves
        // the pager without pages.
        communityPresenter.getTopic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public CommunityPresenter createPresenter() {
        return new CommunityPresenter();
    }

    @Override
    public CommunityView createView() {
        return new CommunityView() {
            @Override
            public void onSuccess(String s) {
                jsonParse(s);
            }

            @Override
            public void onFailure(String s) {

            }
        };
    }


    private void jsonParse(String data) {
        try {
            JSONObject jsonObject = (JSONObject) JsonUtil.get(new JSONObject(data), "data");
            JSONArray jsonArray = (JSONArray) JsonUtil.get(jsonObject, "channel");
            // Both lists are cleared so a repeated success rebuilds the tabs instead of appending
            // a second set.
            if (!mDataList.isEmpty()) {
                mDataList.clear();
            }
            fragmentList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // A missing field falls back to an empty string, so a channel without an id still
                // gets a tab.
                String id = JsonUtil.getByArray("id", "", i, jsonArray);
                String model = JsonUtil.getByArray("model", "", i, jsonArray);
                mTopicMap.put(model, id);
                mDataList.add(model);
            }
            // Both calls read mDataList, so it must be complete first; the strip reads its count
            // when the navigator adapter is set.
            initMagicIndicator();
            initFragment();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @OnClick({R.id.pet_avatar_img, R.id.QNA_btn, R.id.search_input})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The avatar is bound for clicks, but tapping it does nothing.
            case R.id.pet_avatar_img:
                break;
            case R.id.QNA_btn:
                startActivity(new Intent(getContext(), AnswerActivity.class));
                break;
            case R.id.search_input:
                startActivity(new Intent(getContext(), SearchActivity.class));
                break;
        }
    }

    private void initMagicIndicator() {
        magicCommunity.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Sets the scroll pivot of the title strip to 0.8 of its width.
        commonNavigator.setScrollPivotX(0.8f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check only matters for an unset list; in this class mDataList is always
                // initialized.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a ScaleTransitionPagerTitleView that switches between the two
                // colors below as it is selected.
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#616161"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000000"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final and captured, so each title jumps to its own page.
                        communityViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // 不显示指示器
                return null;
            }
        });

        magicCommunity.setNavigator(commonNavigator);
        // Keeps the strip and the pager in step when the user swipes, mirroring the tap handling
        // above.
        ViewPagerHelper.bind(magicCommunity, communityViewpager);
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Serves pages straight from fragmentList. FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not already in the manager.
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
}
