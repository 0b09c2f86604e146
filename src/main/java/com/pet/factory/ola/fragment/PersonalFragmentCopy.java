/*
 * Shows the signed-in user's profile screen: following and fan counts, avatar, name, signature, a
 * horizontal pet list, and four child pages switched by an image tab strip. onCreate takes the
 * cached user and the stored uuid. onActivityCreated then builds the pet adapter, the pages, the
 * scroll handling and the tab strip, in that order, so the adapter already exists when onResume
 * calls initViewData to fill it. When the cached user has no data, initViewData asks the server by
 * uuid, stores the reply on MyApp and runs itself again to fill the views.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.EditPetInfoActivity;
import com.pet.factory.ola.activity.FansOrFollowigActivity;
import com.pet.factory.ola.activity.MyPetActivity;
import com.pet.factory.ola.activity.PetDetailActivity;
import com.pet.factory.ola.activity.SettingsActivity;
import com.pet.factory.ola.adapter.PetAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.ScreenUtil;
import com.pet.factory.ola.utils.StatusBarUtil;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.JudgeNestedScrollView;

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

/**
 * Returns null from createPresenter and createView. Its views are bound in onCreateView and
 * released in onDestroyView, so the bound fields are usable only between those two calls.
 */
public class PersonalFragmentCopy extends BaseFragment {


    /**
     * Clicking the avatar reaches onViewClicked, but that case starts nothing.
     */
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;

    @BindView(R.id.nickname_tv)
    TextView nicknameTv;

    @BindView(R.id.signature_tv)
    TextView signatureTv;

    @BindView(R.id.concerns_number)
    TextView concernsNumber;

    /**
     * The following and fan rows both open FansOrFollowigActivity and differ only in the "is"
     * extra.
     */
    @BindView(R.id.concerns_number_ll)
    LinearLayout concernsNumberLl;

    @BindView(R.id.fans_number)
    TextView fansNumber;

    @BindView(R.id.fans_number_ll)
    LinearLayout fansNumberLl;

    @BindView(R.id.draft_box_number)
    TextView draftBoxNumber;

    @BindView(R.id.draft_box_number_ll)
    LinearLayout draftBoxNumberLl;

    @BindView(R.id.pet_recycler)
    RecyclerView petRecycler;
    @BindView(R.id.setting_btn)
    ImageView settingBtn;
    @BindView(R.id.personal_viewpager)
    ViewPager personalViewpager;
    @BindView(R.id.my_pet_rl)
    RelativeLayout myPetRl;
    @BindView(R.id.pop_top)
    LinearLayout popTop;
    @BindView(R.id.indicator_view)
    MagicIndicator indicatorView;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private DynamicFragment dynamicFragment;
    private QuestionsFragment questionsFragment;
    private FavoriteFragment favoriteFragment;
    private AnswerFragment answerFragment;
    /**
     * Pages in tab order: dynamic, questions, answer, favorite. FragmentAdapter indexes straight
     * into this list, so its order must match selectArray and deSelectArray.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * Passed to PetAdapter and refilled in place by initViewData. The click handler compares
     * positions against its size.
     */
    private List<UserInfo.Pet> mList = new ArrayList<>();
    private UserInfo userInfo;
    /**
     * Defaults to "" when nothing is stored. An empty value skips the server fetch, and the child
     * pages then receive "" as userid.
     */
    private String uuid;
    private ImageFetcher mImageFetcher;
    private PetAdapter petAdapter;
    private boolean isDrop = true;
    private boolean isFirst = true;
    Unbinder unbinder;
    int maxHeight;
    // Image resource ids as strings for the selected and unselected tab icons
    private String[] selectArray = {R.mipmap.ic_dynamic_check + "", R.mipmap.ic_questions_check + "", R.mipmap.ic_answer_check + "", R.mipmap.ic_favorite_check + ""};
    private String[] deSelectArray = {R.mipmap.ic_dynamic_nocheck + "", R.mipmap.ic_questions_nocheck + "", R.mipmap.ic_answer_nocheck + "", R.mipmap.ic_favorite_nocheck + ""};

    /**
     * Fixed-size views over the icon arrays. The tab adapter's count comes from mSelectList, which
     * gives four tabs.
     */
    private List<String> mSelectList = Arrays.asList(selectArray);
    private List<String> mDeSelectList = Arrays.asList(deSelectArray);
    private int toolBarPositionY = 0;
    private int mOffset = 0;
    /**
     * Scroll offset capped at the 170dp threshold and written by the scroll listener.
     */
    private int mScrollY = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // May be null here; initViewData substitutes an empty UserInfo.
        userInfo = MyApp.getMyApp().getUserInfo();
        // The JSON is built only for the log line below.
        String json = new Gson().toJson(userInfo);
        uuid = Preferences.get().getString("uuid", "");
        LogUtil.e("personal userinfo json " + json);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_personal_center_layout_copy,
                container, false);
        // Binding must happen here, before onActivityCreated touches any bound view. The returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Called from onResume and from the fetch callback. Example: a cached user with data sets the
     * counts and pets at once. A user without data and uuid "abc" sends getUserAll. A reply
     * carrying data is stored on MyApp and this method runs again, now taking the filled branch. A
     * reply without data, or a failure, leaves the views as they are.
     */
    private void initViewData() {
        // Cleared first so each resume does not append the same pets a second time.
        if (!mList.isEmpty()) {
            mList.clear();
        }
        // Substituting an empty object keeps the getData calls below from throwing on a null user.
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (userInfo.getData() == null) {
            BaseModel baseModel = new BaseModel();
            if (!TextUtils.isEmpty(uuid)) {
                baseModel.getUserAll(uuid, new OnHttpListener<UserInfo>() {
                    @Override
                    public void success(UserInfo data) {
                        userInfo = data;
                        MyApp.getMyApp().setUserInfo(userInfo);
                        // The rerun happens only when the reply carries data, so a reply without
                        // data cannot recurse again.
                        if (userInfo.getData() != null) {
                            initViewData();
                        }
                    }

                    @Override
                    public void failure(String msg) {

                    }
                });
            }
        }
        // Skipped on a pass that started a fetch, because the callback fills the views later.
        if (userInfo.getData() != null) {
            // Appending "" hands setText a string, so a numeric count is shown as text instead of
            // being taken as a resource id.
            concernsNumber.setText(userInfo.getData().getS() + "");
            fansNumber.setText(userInfo.getData().getFs() + "");
            List<UserInfo.Pet> pet = userInfo.getData().getPet();
            if (pet != null) {
                mList.addAll(pet);
                // The adapter is notified here because mList was changed in place.
                petAdapter.notifyDataSetChanged();
            }
            // Without the user view object, the avatar, name and signature keep their old values,
            // while the counts and pets are already set.
            if (userInfo.getData().getPetUserVos() == null) {
                return;
            }
            // Disk caching is off, so the avatar is loaded again each time. The launcher icon
            // shows while loading and on error.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(getContext())
                    .load(userInfo.getData().getPetUserVos().getUserImage())
                    .apply(options)
                    .into(avatarImg);
            nicknameTv.setText(userInfo.getData().getPetUserVos().getName());
            signatureTv.setText(userInfo.getData().getPetUserVos().getSignature());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initAdapter must come before the first onResume uses petAdapter. initFragment must come
        // before initMagicIndicator binds the strip to the pager's adapter.
        initAdapter();
        initFragment();
        initView();
        initMagicIndicator();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header and pet list reload from the current userInfo
        // whenever the screen comes back.
        initViewData();
    }

    /**
     * Every page gets the same Bundle with "userid" set to uuid. The child fragment manager is
     * used because the pages live inside this fragment.
     */
    private void initFragment() {
        LogUtil.e("personal initfragment");
        // A view made again runs this again, so the pages of the last view go first.
        fragmentList.clear();
        dynamicFragment = new DynamicFragment();
        questionsFragment = new QuestionsFragment();
        answerFragment = new AnswerFragment();
        favoriteFragment = new FavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", uuid);
        dynamicFragment.setArguments(bundle);
        questionsFragment.setArguments(bundle);
        answerFragment.setArguments(bundle);
        favoriteFragment.setArguments(bundle);
        fragmentList.add(dynamicFragment);
        fragmentList.add(questionsFragment);
        fragmentList.add(answerFragment);
        fragmentList.add(favoriteFragment);
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentAdapter = new FragmentAdapter(fragmentManager);
        personalViewpager.setAdapter(fragmentAdapter);
        personalViewpager.setCurrentItem(0);
        // The limit of 10 exceeds the four pages, so every page stays created once it is built and
        // switching tabs does not rebuild it.
        personalViewpager.setOffscreenPageLimit(10);
        personalViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                LogUtil.e("personal page index  ----  " + i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private void initView() {
        StatusBarUtil.setPaddingSmart(getContext(), toolbar);
        // The toolbar height is still zero before layout, so the pager sizing is posted to run
        // after the toolbar has been measured.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // 170dp in pixels; at density 3 this is 510.
            int h = DisplayUtils.dp2px(getContext(), 170);
            // White with its alpha byte masked off, for example 0xFFFFFFFF becomes 0x00FFFFFF.
            int color = ContextCompat.getColor(getContext(), R.color.white) & 0x00ffffff;
            int lastScrollY = 0;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                indicatorView.getLocationOnScreen(location);
                // Compares the strip's screen y in raw pixels against 170. At or above that point,
                // JudgeNestedScrollView is given setNeedScroll(false); below it, true.
                if (location[1] <= 170) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }
                // While the last offset was under h, the offset is capped at h and the button bar
                // is kept invisible. Example with h = 510: an offset of 600 becomes 510 and is
                // stored as lastScrollY, so later events skip this block.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(0);
                }
                // The settings button is visible only while the content sits at the very top.
                if (scrollY == 0) {
                    settingBtn.setVisibility(View.VISIBLE);
                } else {
                    settingBtn.setVisibility(View.GONE);
                }
                lastScrollY = scrollY;
            }
        });

        // The button bar starts hidden over a transparent toolbar.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * Sizes the pager to fill the screen below the toolbar and the tab strip. Example: 1920 − 168
     * − 120 + 1 = 1633 px.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        // 设置ViewPager的高度
        ViewGroup.LayoutParams layoutParams = personalViewpager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getContext())
                - toolBarPositionY
                - indicatorView.getHeight()
                + 1;
        personalViewpager.setLayoutParams(layoutParams);
    }

    /**
     * Images are decoded for 2/3 of the screen on each side, for example 720×1280 on a 1080×1920
     * display, with a quarter of memory given to the cache.
     */
    public void initAdapter() {
        int width = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), width, height);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        petAdapter = new PetAdapter(getContext(), mList, mImageFetcher);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        petRecycler.setLayoutManager(linearLayoutManager);
        petRecycler.setAdapter(petAdapter);
        petAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A position equal to the pet count opens EditPetInfoActivity with position -1;
                // any lower position opens that pet's detail. With 3 pets, position 3 opens the
                // edit screen and 0–2 open details.
                if (position == mList.size()) {
                    Intent intent = new Intent(getContext(), EditPetInfoActivity.class);
                    intent.putExtra("position", -1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getContext(), PetDetailActivity.class);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the four titles evenly across the strip's width.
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
                // Tapping a title switches the pager to the page at the same index.
                titleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        personalViewpager.setCurrentItem(index);
                    }
                });
                return titleImageView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn, so the tab images alone show which tab is selected.
                return null;
            }
        });
        indicatorView.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Binding forwards the pager's scroll and selection events to the strip so it follows
        // swipes.
        ViewPagerHelper.bind(indicatorView, personalViewpager);
    }

    /**
     * Position 0 gets the checked dynamic icon and positions 1–3 get unchecked icons. Any other
     * value leaves the image unchanged.
     */
    public void initIndicator(int position, ImageView switch_img) {
        switch (position) {
            case 0:
                switch_img.setImageResource(R.mipmap.ic_dynamic_check);
                break;
            case 1:
                switch_img.setImageResource(R.mipmap.ic_questions_nocheck);
                break;
            case 2:
                switch_img.setImageResource(R.mipmap.ic_answer_nocheck);
                break;
            case 3:
                switch_img.setImageResource(R.mipmap.ic_favorite_nocheck);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind every bound field is null, so views must not be touched past this point.
        unbinder.unbind();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Positions map directly to fragmentList indices and the count follows its size.
     */
    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * The "is" extra is passed as a String, not an int.
     */
    @OnClick({R.id.setting_btn, R.id.avatar_img, R.id.my_pet_rl, R.id.concerns_number_ll, R.id.fans_number_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_btn:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            case R.id.avatar_img:
                break;
            case R.id.my_pet_rl:
                startActivity(new Intent(getContext(), MyPetActivity.class));
                break;
            case R.id.concerns_number_ll:
                Intent intent = new Intent(getContext(), FansOrFollowigActivity.class);
                intent.putExtra("is", "0");//0为关注
                startActivity(intent);
                break;
            case R.id.fans_number_ll:
                Intent intent1 = new Intent(getContext(), FansOrFollowigActivity.class);
                intent1.putExtra("is", "1");//1为粉丝
                startActivity(intent1);
                break;
        }
    }

}
