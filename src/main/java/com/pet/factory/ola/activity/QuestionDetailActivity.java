/*
 * Shows one question's detail screen. It loads the question by id through AnswerPresenter and
 * renders its HTML body in either a collapsed or an expanded view. Two answer-list fragments sit
 * in a ViewPager under a tab indicator, and the toolbar fades in as the page scrolls. onCreate
 * reads the intent extras, attaches the presenter, then builds the views and fragments before it
 * requests data. The presenter's allQuestion callback fills mQuestion, which the toggle, report,
 * invite and write actions need. The favorite, report and delete actions send their own requests;
 * only a delete result is acted on here.
 */
package com.pet.factory.ola.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.ImgUtils.CollapImageGetter;
import com.pet.factory.ola.ImgUtils.ExpandImageGetter;
import com.pet.factory.ola.ImgUtils.MyTagHandler;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnReportListener;
import com.pet.factory.ola.common.Contras;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.fragment.DefaultAnswerListFragment;
import com.pet.factory.ola.fragment.LatestAnswerListFragment;
import com.pet.factory.ola.mvpview.AnswerView;
import com.pet.factory.ola.popview.ReportPopView;
import com.pet.factory.ola.presenter.AnswerPresenter;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.ScreenUtil;
import com.pet.factory.ola.utils.StatusBarUtil;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionDetailActivity extends BaseActivity<AnswerView, AnswerPresenter> {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_menu)
    ImageView ivMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.buttonBarLayout)
    ButtonBarLayout buttonBarLayout;
    @BindView(R.id.collap_content)
    TextView collapContent;
    @BindView(R.id.expand_content)
    TextView expandContent;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.magic_answer)
    MagicIndicator magicAnswer;
    @BindView(R.id.answer_viewpager)
    ViewPager answerViewpager;
    @BindView(R.id.attent_question)
    RelativeLayout attentQuestion;
    @BindView(R.id.invite_answer)
    RelativeLayout inviteAnswer;
    @BindView(R.id.write_answer)
    RelativeLayout writeAnswer;
    @BindView(R.id.mask_pice)
    RelativeLayout maskPice;
    @BindView(R.id.toggle_tv)
    TextView toggleTv;
    @BindView(R.id.viewpager_pice)
    RelativeLayout viewpagerPice;
    @BindView(R.id.scrollView)
    JudgeNestedScrollView scrollView;
    @BindView(R.id.answer_number_tv)
    TextView answerNumberTv;
    @BindView(R.id.concerns_number_tv)
    TextView concernsNumberTv;
    @BindView(R.id.like_tv)
    TextView likeTv;
    @BindView(R.id.favorite_tv)
    TextView favoriteTv;


    /**
     * Question id taken from the "id" extra. It is sent in the load and delete requests, put in
     * both fragments' arguments, and passed on to the report, favorite, invite and write-answer
     * actions.
     */
    private String id;
    private int mOffset = 0;
    /**
     * Last scroll offset clamped to the range 0 to the fade height; it drives the toolbar and
     * button bar alpha.
     */
    private int mScrollY = 0;
    /**
     * Tab titles; their order must match the order of fragmentList, which is the default list and
     * then the latest list.
     */
    private String[] mTitles = new String[]{"默认", "最新"};
    /**
     * Fixed-size list view over mTitles; the indicator takes its tab count and labels from it.
     */
    private List<String> mDataList = Arrays.asList(mTitles);
    private DefaultAnswerListFragment defaultAnswerListFragment;
    private LatestAnswerListFragment latestAnswerListFragment;
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter fragmentAdapter;
    /**
     * True while the collapsed rendering with its mask is showing; collap and expand keep it in
     * step.
     */
    private boolean isCollap;
    private AnswerPresenter presenter;
    /**
     * Stays null until the presenter delivers the question through allQuestion.
     */
    private QuestionBean.Question mQuestion;
    /**
     * Local favorite state. It is seeded from the loaded question and flipped on each tap without
     * waiting for the server.
     */
    private boolean isFavorite = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // The layout must be inflated before ButterKnife.bind, because binding looks up every
       // @BindView id in it.
       setContentView(R.layout.activity_question_detail_layout_copy);
        ButterKnife.bind(this);
        // The presenter is attached here so that initData can call selectQuestion on it a few
        // lines below.
        presenter = createPresenter();
        presenter.attach(createView());
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        titleStr = intent.getStringExtra("title");
        // -1 when the caller sent no index; the value is handed back unchanged in the delete
        // result.
        mIndex = intent.getIntExtra("index",-1);
        isSelf = intent.getBooleanExtra("isSelf",false);
        // Current user id, or an empty string when none is stored; it is sent as userId with the
        // load request and as userid with the favorite requests.
        uuid = Preferences.get().getString("uuid","");
        reportPopView = new ReportPopView(this);
        // Order matters: initFragment needs id and titleStr, and initData needs uuid and id, so
        // all of them are read from the intent first.
        initView();
        initFragment();
        initData();
        // Dark icons match the scroll-at-top state that the scroll listener also uses.
        ivBack.setImageResource(R.drawable.back_black);
        ivMenu.setImageResource(R.drawable.icon_menu_black);
        reportPopView.setSelf(isSelf);
    }

    /**
     * Both fragments receive the same Bundle, holding the question id and title, and are added in
     * tab order.
     */
    private void initFragment(){
        defaultAnswerListFragment = new DefaultAnswerListFragment();
        latestAnswerListFragment = new LatestAnswerListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", titleStr);
        defaultAnswerListFragment.setArguments(bundle);
        latestAnswerListFragment.setArguments(bundle);
        fragmentList.add(defaultAnswerListFragment);
        fragmentList.add(latestAnswerListFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(fragmentManager);
        answerViewpager.setAdapter(fragmentAdapter);
        // The limit is well above the two pages, so both fragments stay alive while the user
        // switches tabs.
        answerViewpager.setOffscreenPageLimit(10);
        initMagicIndicator();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the request body with userId and id; the answer arrives later through allQuestion. A
     * JSON error is only printed, and then nothing loads.
     */
    private void initData() {
        try {
            JSONObject object = new JSONObject();
            object.put("userId", uuid);
            object.put("id", id);
            presenter.selectQuestion(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, toolbar);
        // Posting defers the work until the toolbar has been laid out, so its getHeight is no
        // longer zero.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                dealWithViewPager();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            // Previous scroll offset. The fade is only recalculated while this is below h, so
            // after the page passes h the toolbar stays fully opaque until a scroll starts from
            // below h again.
            int lastScrollY = 0;
            // Fade distance of 170dp, converted to pixels.
            int h = DisplayUtils.dp2px(QuestionDetailActivity.this, 170);
            // White with its alpha byte cleared, so that a computed alpha can be OR-ed into the
            // top 8 bits.
            int color = ContextCompat.getColor(getApplicationContext(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Compares the tab strip's on-screen top with the toolbar height. Once the strip
                // has moved above that line, setNeedScroll(false) is passed to the scroll view,
                // otherwise true.
                int[] positionYCor = new int[2];
                magicAnswer.getLocationOnScreen(positionYCor);
                if (positionYCor[1] < toolBarPositionY) {
                    QuestionDetailActivity.this.scrollView.setNeedScroll(false);
                } else {
                    QuestionDetailActivity.this.scrollView.setNeedScroll(true);

                }

                // Worked example: with h = 510 px and scrollY = 255, the alpha is 0.5 and the
                // alpha byte is 255*255/510 = 127, giving a toolbar color of 0x7FFFFFFF.
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBarLayout.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                }
                // Dark icons only at exactly the top offset; any other offset switches to the
                // white set.
                if (scrollY == 0) {
                    ivBack.setImageResource(R.drawable.back_black);
                    ivMenu.setImageResource(R.drawable.icon_menu_black);
                } else {
                    ivBack.setImageResource(R.drawable.back_white);
                    ivMenu.setImageResource(R.drawable.icon_menu_white);
                }
                lastScrollY = scrollY;
            }
        });

        // Start fully transparent, matching a scroll offset of zero before any scroll event
        // arrives.
        buttonBarLayout.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);

    }



    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Two tabs, one for each entry in mDataList.
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.GRAY);
                simplePagerTitleView.setSelectedColor(Color.BLACK);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap on a tab switches the pager; ViewPagerHelper.bind below keeps the
                        // indicator in step with swipes.
                        answerViewpager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                // Single underline color, sized by MODE_WRAP_CONTENT to the width of the tab text.
                indicator.setColors(Color.parseColor("#cfaa71"));
                return indicator;
            }
        });
        magicAnswer.setNavigator(commonNavigator);
        commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        ViewPagerHelper.bind(magicAnswer, answerViewpager);
    }

    /**
     * Zero until the posted dealWithViewPager runs, so early scroll events compare against the top
     * of the screen.
     */
    private int toolBarPositionY = 0;

    private void dealWithViewPager() {
        toolBarPositionY = toolbar.getHeight();
        ViewGroup.LayoutParams layoutParams = answerViewpager.getLayoutParams();
        // Pager height is the screen height minus the toolbar and tab strip, plus one pixel.
        // Example: 1920 - 168 - 120 + 1 = 1633 px.
        layoutParams.height = ScreenUtil.getScreenHeightPx(getApplicationContext()) - toolBarPositionY - magicAnswer.getHeight() + 1;
        answerViewpager.setLayoutParams(layoutParams);
    }

    /**
     * Renders the question HTML into the collapsed view under the mask and hides the expanded
     * view. It requires mQuestion to be set.
     */
    private void collap() {
        maskPice.setVisibility(View.VISIBLE);
        expandContent.setVisibility(View.GONE);
        String detail = mQuestion.getContent();
        // Forces line breaks around images. Example: "a<img src=x/>b" becomes "a<br/><br/><img
        // src=x/><br/>b", because the last replace also matches the "<br/>" inserted by the first.
        String text = detail.replaceAll("<img", "<br/><img").replaceAll("</img>", "</img><br/>").replaceAll("/>", "/><br/>");
        CollapImageGetter imageGetter = new CollapImageGetter(this, collapContent);
        new MyTagHandler(this);
        // Images are fetched through the getter bound to collapContent; no tag handler is passed
        // to fromHtml.
        collapContent.setText(Html.fromHtml(text, imageGetter, null));
        // Makes links in the rendered HTML respond to taps.
        collapContent.setMovementMethod(LinkMovementMethod.getInstance());
        toggleTv.setText("展开");
        isCollap = true;

        collapContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                collapContent.getLayout().getLineCount();
            }
        });
    }
    /**
     * Mirror of collap: hides the mask, shows the full-height view and renders the same
     * transformed HTML with ExpandImageGetter.
     */
    private void expand() {
        maskPice.setVisibility(View.GONE);
        expandContent.setVisibility(View.VISIBLE);
        String detail = mQuestion.getContent();
        String text = detail.replaceAll("<img", "<br/><img").replaceAll("</img>", "</img><br/>").replaceAll("/>", "/><br/>");

        ExpandImageGetter imageGetter = new ExpandImageGetter(this, expandContent);
        new MyTagHandler(this);
        expandContent.setText(Html.fromHtml(text, imageGetter, null));
        expandContent.setMovementMethod(LinkMovementMethod.getInstance());
        toggleTv.setText("收起");
        isCollap = false;
    }

    /**
     * The only place mQuestion is set. collap, expand and the report listener rely on this having
     * run first; the toggle, invite and writeAnswer do nothing until it has.
     */
    private void initView(QuestionBean bean){
        mQuestion =  bean.getData().getList();
        collap();
        titleTv.setText(mQuestion.getTitle());
        // Follower count followed by a fixed suffix.
        concernsNumberTv.setText(mQuestion.getCounts()+"关注");
        isFavorite = mQuestion.isCollectflag();
        if(isFavorite)
            favoriteTv.setText("取消收藏");
        else
            favoriteTv.setText("添加到收藏");

        // Registered only once the question has loaded, because onReport needs mQuestion's userId.
        // onReport closes this screen after opening the report page; onDelete's result is handled
        // in onSuccess.
        reportPopView.setOnReportListener(new OnReportListener() {
            @Override
            public void onReport() {
                Intent intent = new Intent(QuestionDetailActivity.this, ReportActivity.class);
                intent.putExtra("reportId", id);
                intent.putExtra("reportUserId", mQuestion.getUserId());
                startActivity(intent);
                finish();
            }

            @Override
            public void onDelete() {
                presenter.deleteQuestions(id);
            }

        });
    }

    @Override
    public AnswerPresenter createPresenter() {
        return new AnswerPresenter();
    }

    @Override
    public AnswerView createView() {
        // Presenter callbacks. allQuestion renders the loaded question, onSuccess reacts only to a
        // delete, and failures are ignored.
        return new AnswerView() {
            @Override
            public void allQuestion(QuestionBean bean) {
                initView(bean);
            }

            @Override
            public void onSuccess(String data) {
                // A response is treated as a successful delete only when it contains this phrase;
                // any other success text leaves the screen open.
                if(data.contains("删除成功")){
                    Intent intent = new Intent(QuestionDetailActivity.this, PersonalHistoryRecordActivity.class);
                    // Returns the caller's index with RESULT_OK so the calling screen can tell
                    // which entry was deleted.
                    intent.putExtra("index", mIndex);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String errorCode) {

            }
        };
    }

    /**
     * Set from the intent in onCreate and passed to reportPopView.setSelf.
     */
    private boolean isSelf;
    private ReportPopView reportPopView;
    private String titleStr;
    private String uuid;
    private int mIndex = -1;

    /**
     * Favorite, write and invite first require Contras.hashUserId() and open LoginActivity
     * otherwise; back, menu and toggle need no login.
     */
    @OnClick({R.id.write_answer, R.id.toggle_tv, R.id.invite_answer, R.id.iv_back, R.id.iv_menu, R.id.attent_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.attent_question:
                if(!Contras.hashUserId()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                // The label and flag flip straight away; the request's outcome is not checked, so
                // a failed call leaves them out of step with the server.
                if(isFavorite){
                    cancelFavorite();
                    favoriteTv.setText("添加到收藏");
                    isFavorite = false;
                }else{
                    addFavorite();
                    favoriteTv.setText("取消收藏");
                    isFavorite = true;
                }
                break;
            case R.id.write_answer:
                if(!Contras.hashUserId()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                writeAnswer();
                break;
            case R.id.toggle_tv:
                // isCollap tracks which rendering is showing; collap sets it true and expand sets
                // it false. Until the question has loaded there is nothing to show.
                if (mQuestion == null) {
                    break;
                }
                if (isCollap) {
                    expand();
                } else {
                    collap();
                }
                break;
            case R.id.iv_menu:
                // The popup is anchored to the menu icon; its report and delete actions only work
                // once initView(bean) has set the listener.
                reportPopView.showPop(ivMenu);
                break;
            case R.id.invite_answer:
                if(!Contras.hashUserId()) {
                    startActivity(new Intent(this, LoginActivity.class));
                    return;
                }
                invite();
                break;

        }
    }

    /**
     * Sends userid and the question id under the key "answerid". Both callbacks are empty and any
     * exception is caught and dropped.
     */
    private void addFavorite(){
        try {
            JSONObject object = new JSONObject();
            object.put("userid",uuid);
            object.put("answerid",id);
            BaseModel model = new BaseModel();
            model.addFavorite(object, new OnHttpListener<String>() {
                @Override
                public void success(String data) {

                }

                @Override
                public void failure(String errmsg) {

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Same body as addFavorite, sent through cancelFavorite; results and exceptions are ignored in
     * the same way.
     */
    private void cancelFavorite(){
        try {
            JSONObject object = new JSONObject();
            object.put("userid",uuid);
            object.put("answerid",id);
            BaseModel model = new BaseModel();
            model.cancelFavorite(object, new OnHttpListener<String>() {
                @Override
                public void success(String data) {

                }

                @Override
                public void failure(String errmsg) {

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Opens the invite screen with the question id as "workId" and its title as "message"; it does
     * nothing before the question has loaded.
     */
    private void invite(){
        if (mQuestion == null) {
            return;
        }
        String message = mQuestion.getTitle();
        Intent intent = new Intent(QuestionDetailActivity.this,InvitersActivity.class);
        intent.putExtra("workId",id);
        intent.putExtra("message",message);
        startActivity(intent);
    }
    /**
     * Same extras as invite, sent to CreateAnswerActivity.
     */
    private void writeAnswer(){
        if (mQuestion == null) {
            return;
        }
        String message = mQuestion.getTitle();
        Intent intent = new Intent(QuestionDetailActivity.this,CreateAnswerActivity.class);
        intent.putExtra("workId",id);
        intent.putExtra("message",message);
        startActivity(intent);
    }

    /**
     * Serves the prebuilt fragments from fragmentList; position 0 is the default list and position
     * 1 is the latest list, matching the tab titles.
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
