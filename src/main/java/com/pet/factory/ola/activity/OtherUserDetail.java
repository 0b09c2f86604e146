/*
 * Shows another user's profile. onCreate reads the user id from the Intent extra "userid" and
 * builds three pages that each receive that id. It then sets up the fading toolbar and the image
 * tab strip, and initData sends two independent requests whose callbacks fill the header views and
 * the follow button. The field isFlag holds the follow state from the check request and decides in
 * onViewClicked whether a tap follows or unfollows; after either request succeeds, initData runs
 * again. The call order in onCreate matters: initFragment must create fragmentAdapter before
 * initScrollView gives it to the ViewPager.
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
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnReportListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.fragment.AnswerFragment;
import com.pet.factory.ola.fragment.DynamicFragment;
import com.pet.factory.ola.fragment.QuestionsFragment;
import com.pet.factory.ola.popview.ReportPopView;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.ScreenUtil;
import com.pet.factory.ola.utils.StatusBarUtil;
import com.pet.factory.ola.utils.TimeUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户的
 * 个人详情
 */
public class OtherUserDetail extends BaseActivity {

    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.attention_btn)
    Button attentionBtn;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.signature_tv)
    TextView signatureTv;
    @BindView(R.id.age_tv)
    TextView ageTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.concerns_number)
    TextView concernsNumber;
    @BindView(R.id.fans_number)
    TextView fansNumber;
    @BindView(R.id.fans_number_ll)
    LinearLayout fansNumberLl;
    @BindView(R.id.concerns_number_ll)
    LinearLayout concernsNumberLl;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.toolbar_username)
    TextView toolbarUsername;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Toolbar height in pixels, set in dealWithViewPager once the toolbar is laid out; until then
     * it is 0, so the scroll check keeps the outer scroll view scrolling.
     */
    private int toolBarPositionY = 0;

    /**
     * Stays 0 in this class, so the header image moves up by exactly mScrollY pixels.
     */
    private int mOffset = 0;
    /**
     * Last scroll amount, clamped to the range 0 to h, that drives the toolbar fade.
     */
    private int mScrollY = 0;
    private List<Fragment> fragmentList = new ArrayList<>();
    private DynamicFragment dynamicFragment;//动态
    private QuestionsFragment questionsFragment;//问题
    private AnswerFragment answerFragment;    //回答
    private FragmentAdapter fragmentAdapter;


    private String userid;//他人id
    /**
     * Written by the check request and by the add and cancel callbacks; read only by
     * onViewClicked.
     */
    private boolean isFlag;//是否关注
    /**
     * Resource ids are held as decimal strings in the order dynamic, questions, answer; this must
     * match the order of fragmentList so that tab i maps to page i.
     */
    private  String[] selectArray = new String[]{R.mipmap.ic_dynamic_check + "", R.mipmap.ic_questions_check + "", R.mipmap.ic_answer_check + ""};//选中的Res Id
    private  String[] deSelectArray = new String[]{R.mipmap.ic_dynamic_nocheck + "", R.mipmap.ic_questions_nocheck + "", R.mipmap.ic_answer_nocheck + ""};//未选中的Res Id
    /**
     * The size of this list, 3, is the tab count that the indicator adapter reports.
     */
    private List<String> mSelectList = Arrays.asList(selectArray);
    private List<String> mDeSelectList = Arrays.asList(deSelectArray);
    private ReportPopView reportPopView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user_detail);
        ButterKnife.bind(this);
        // Can be null if the extra is absent; it is passed unchanged to both requests and to all
        // three fragments.
        userid = getIntent().getStringExtra("userid");
        reportPopView = new ReportPopView(this);

        initFragment();
        initScrollView();
        initData();

        // Report opens ReportActivity with reportId set to the viewed user and closes this screen;
        // delete does nothing here.
        reportPopView.setOnReportListener(new OnReportListener() {
            @Override
            public void onReport() {
                Intent intent = new Intent(OtherUserDetail.this,ReportActivity.class);
                intent.putExtra("reportId",userid);
                startActivity(intent);
                finish();
            }

            @Override
            public void onDelete() {

            }
        });
    }


    /**
     * Returns without touching any view when data or petUserVos is null; otherwise fills the
     * avatar, both name fields, the signature, the sex icon, the counts, the city and the age.
     */
    private void viewData(UserInfo userInfo) {

        if (userInfo.getData() == null) {
            return;
        }

        if (userInfo.getData().getPetUserVos() == null) {
            return;
        }

        // The launcher icon is shown while the avatar loads and if it fails;
        // DiskCacheStrategy.NONE keeps Glide from writing this image to its disk cache.
        RequestOptions myOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        String userImage = userInfo.getData().getPetUserVos().getUserImage();

        Glide.with(this)
                .load(userImage)
                .apply(myOptions)
                .into(ivAvatar);

        titleTv.setText(userInfo.getData().getPetUserVos().getName());
        toolbarUsername.setText(userInfo.getData().getPetUserVos().getName());
        signatureTv.setText(userInfo.getData().getPetUserVos().getSignature());

        // Any value that does not contain "男", or none, shows the female icon.
        if (userInfo.getData().getPetUserVos().getSex() != null && userInfo.getData().getPetUserVos().getSex().contains("男")) {
            sexImg.setImageResource(R.drawable.ic_male);
        } else {
            sexImg.setImageResource(R.drawable.ic_female);
        }

        // fs fills the fans count and s fills the concerns count; for example, s = 12 is shown as
        // "12".
        int fs = userInfo.getData().getFs();
        int s = userInfo.getData().getS();
        concernsNumber.setText("" + s);
        fansNumber.setText("" + fs);
        cityTv.setText(userInfo.getData().getPetUserVos().getCity());
        ageTv.setText(TimeUtil.age(userInfo.getData().getPetUserVos().getBrityday()));

    }

    /**
     * The two requests have no order between their callbacks. The check request pairs the
     * logged-in id from the "uuid" preference (empty string if unset) with the viewed user's id.
     */
    private void initData() {


        new BaseModel().getUserAll(userid, new OnHttpListener<UserInfo>() {
            @Override
            public void success(UserInfo bean) {
                LogUtil.e("其他用户详情信息：" + new Gson().toJson(bean));
                viewData(bean);
            }

            @Override
            public void failure(String error) {

            }
        });

        String userId = Preferences.get().getString("uuid", "");

        new BaseModel().checkUserAttention(userId, userid, new OnHttpListener<String>() {
            @Override
            public void success(String bean) {
                LogUtil.e("判断用户是否被自己关注：" + bean);
                try {
                    JSONObject jsonObject = new JSONObject(bean);

                    // Expects a body of the form {"data":{"flag":true}}; a missing key or
                    // malformed JSON throws JSONException, which is printed and leaves isFlag and
                    // the button unchanged.
                    if (jsonObject.getJSONObject("data").getBoolean("flag")) {
                        isFlag = true;
                        attentionBtn.setText("已关注");
                        attentionBtn.setBackground(getResources().getDrawable(R.drawable.gray_solid_big_coner_backgroud));
                    } else {
                        isFlag = false;
                        attentionBtn.setText("关注");
                        attentionBtn.setBackground(getResources().getDrawable(R.drawable.brown_coner_solid_bg));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void failure(String error) {

            }
        });
    }

    //初始化fragment
    private void initFragment() {
        // All three fragments share one Bundle that carries only "userid".
        dynamicFragment = new DynamicFragment();
        questionsFragment = new QuestionsFragment();
        answerFragment = new AnswerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("userid",userid);

        dynamicFragment.setArguments(bundle);
        questionsFragment.setArguments(bundle);
        answerFragment.setArguments(bundle);

        // List order fixes the page positions 0, 1 and 2 that the adapter and the tab images rely
        // on.
        fragmentList.add(dynamicFragment);
        fragmentList.add(questionsFragment);
        fragmentList.add(answerFragment);

        // 创建FragmentManager
        FragmentManager fm = getSupportFragmentManager();

        // 创建FragmentAdapter
        fragmentAdapter = new FragmentAdapter(fm);
    }

    private void initScrollView() {
        //设置导航栏paddingTop 状态栏高度
        StatusBarUtil.setPaddingSmart(this, toolbar);

        // Posting waits until the toolbar has been measured, so getHeight in dealWithViewPager
        // returns its real size instead of 0.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });

        // 监听滚动事件
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int lastScrollY = 0;
            // Fade distance: 170dp converted to pixels, which is 510px at a density of 3.
            int h = DisplayUtils.dp2px(OtherUserDetail.this, 170);
            // Keeps only the RGB part of white (0xffffff) so that an alpha byte can be ORed in
            // above it.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int[] location = new int[2];
                indicator.getLocationOnScreen(location);
                // 导航条距离顶部的距离小于ToolBar的位置说明到了顶端，此时fragment的常规滑动事件，就不需要NestedScrollView滑动
                if (location[1] < toolBarPositionY) {
                    scrollView.setNeedScroll(false);
                } else {
                    scrollView.setNeedScroll(true);
                }

                // Updates run only while the previous scroll was below h, so once past h the
                // toolbar stays opaque. With h = 510 and scrollY = 255, the bar alpha is 0.5 and
                // the toolbar colour is (255*255/510 = 127) << 24 | 0xffffff = 0x7fffffff.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(255 * mScrollY / h << 24 | color);
                    ivHeader.setTranslationY(mOffset - mScrollY);
                }
                // Dark back and menu icons show only at the very top; any scroll switches them to
                // white.
                if (scrollY == 0) {
                    ivBack.setImageResource(R.drawable.back_black);
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                } else {
                    ivBack.setImageResource(R.drawable.back_white);
                    ivMenu.setImageResource(R.drawable.icon_menu_white);
                }

                // Remembers this event's clamped scroll for the next check against h.
                lastScrollY = scrollY;
            }
        });

        //如果你想开始就显示标题栏，这里设置1，注意除以的值要和上面的h保持一致
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

        // Uses the adapter built in initFragment; a limit of 10 is above the 3 pages, so every
        // page stays alive once created.
        viewPager.setAdapter(fragmentAdapter);
        viewPager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    /**
     * Sizes the pager to fill the screen under the pinned toolbar and indicator: for example 1920
     * - 168 - 120 + 1 = 1633px.
     */
    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        // 计算ViewPager实际高度

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - indicator.getHeight() + 1;
        viewPager.setLayoutParams(layoutParams);

    }

    /**
     * Adjust mode splits the width equally among the 3 image tabs. Each tab swaps between the
     * normal and selected images and moves the pager when tapped, and ViewPagerHelper.bind keeps
     * the highlighted tab in step with swipes.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置自适应
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mSelectList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleImageView objectPagerTitleImageView = new SimplePagerTitleImageView(context);
                //未选中时的Res Id
                objectPagerTitleImageView.setmNormalImage(mDeSelectList);
                //选中时的Res Id
                objectPagerTitleImageView.setmSelectedImage(mSelectList);
                //点击事件
                objectPagerTitleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return objectPagerTitleImageView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline indicator, so only the image swap marks the
                // current tab.
                return null;
            }
        });

        indicator.setNavigator(commonNavigator);

        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(indicator, viewPager);
    }


    /**
     * No presenter or view object is created; requests go straight through BaseModel.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }


    /**
     * Serves pages straight from fragmentList, so the list must be filled before the adapter is
     * set on the pager.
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


    /**
     * Following needs Contras.hashUserId() to be true, or LoginActivity opens instead; isFlag then
     * picks unfollow when already followed and follow otherwise.
     */
    @OnClick({R.id.attention_btn, R.id.iv_back,R.id.iv_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.attention_btn://关注
                if (Contras.hashUserId()) {
                    if (isFlag) {
                        cancelAttention();
                    } else {
                        addAttention();
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_menu:
                // Shows the report popup anchored to the menu icon.
                reportPopView.showPop(ivMenu);
                break;
        }
    }

    /**
     * Sends userAid as the logged-in id and userBid as the viewed id. On success it marks the user
     * as followed and reloads; an exception while building the JSON is swallowed, so nothing is
     * sent.
     */
    private void addAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userAid", Preferences.get().getString("uuid", ""));//操作用户
            jsonObject.put("userBid", userid);//被操作用户

            new BaseModel().addAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String bean) {

                    LogUtil.e("添加关注：" + bean);

                    // The button text, background and counts are set again in initData.
                    isFlag = true;
                    initData();
                }

                @Override
                public void failure(String error) {
                    LogUtil.e("添加关注 error：" + error);

                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * Same request shape as addAttention; on success it clears isFlag and reloads, so the next tap
     * follows again.
     */
    private void cancelAttention() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userAid", Preferences.get().getString("uuid", ""));//操作用户
            jsonObject.put("userBid", userid);//被操作用户

            new BaseModel().cancelAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String bean) {

                    LogUtil.e("取消关注：" + bean);
                    isFlag = false;
                    initData();
                }

                @Override
                public void failure(String error) {

                    LogUtil.e("取消关注 error ：" + error);

                }
            });

        } catch (Exception e) {

        }
    }

}
