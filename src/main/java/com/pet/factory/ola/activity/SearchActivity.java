/*
 * Runs the search screen: a text field, a panel of history and hot-word chips, and a four-tab
 * pager of result fragments that it switches between. onCreate binds views and attaches a
 * SearchPresenter, whose onSuccess callback feeds hot words into jsonParse. It also loads history
 * from DBUtil, builds the fragments and tab strip, and can start a search from an intent extra. A
 * search from the button or a chip stores the text in search_text, copies it into each fragment's
 * arguments, posts it as a sticky EventBus event, records it in history and swaps the history
 * panel for the pager. Emptying the input swaps the panels back.
 */
package com.pet.factory.ola.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnChooseFragmentListener;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.fragment.SearchAllFragment;
import com.pet.factory.ola.fragment.SearchDymanicFragment;
import com.pet.factory.ola.fragment.SearchQuestionFragment;
import com.pet.factory.ola.fragment.UserFragment;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.view.FlowLayout;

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

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索页面
 */
public class SearchActivity extends BaseActivity<SearchView, SearchPresenter> {

    @BindView(R.id.search_input)
    EditText searchInput;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.search_answer)
    MagicIndicator searchAnswer;
    @BindView(R.id.search_viewpager)
    ViewPager searchViewpager;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    @BindView(R.id.delete_history)
    RelativeLayout deleteHistory;
    @BindView(R.id.history_record)
    FlowLayout historyRecord;
    @BindView(R.id.recommend_search)
    FlowLayout recommendSearch;
    @BindView(R.id.history_linear)
    LinearLayout historyLinear;
    @BindView(R.id.viewpager_linear)
    LinearLayout viewpagerLinear;
    /**
     * Current query; kept in step with the input by the text watcher and by each search, and read
     * by setArgment, which does nothing while it is empty.
     */
    private String search_text;
    private SearchAllFragment searchAllFragment;
    private UserFragment userFragment;
    private SearchQuestionFragment searchQuestionFragment;
    private SearchDymanicFragment searchDymanicFragment;
    /**
     * History entries loaded from DBUtil by initData; only the first eleven become chips.
     */
    private List<String> mHistory = new ArrayList<String>();
    /**
     * Hot words appended by jsonParse from the presenter's response; the first eleven become chips
     * in recommendSearch.
     */
    private List<String> mHotWord = new ArrayList<String>();
    private FragmentAdapter fragmentAdapter;

    /**
     * Tab titles in the same order as fragmentList, so index 1 is the user fragment, 2 the
     * question fragment and 3 the dynamic fragment.
     */
    private static final String[] CHANNELS = new String[]{"全部", "用户", "问答","动态"};
    private List<String> mDataList = Arrays.asList(CHANNELS);
    /**
     * Filled once by initFragment; the pager adapter reads it directly, so its order decides which
     * fragment each tab shows.
     */
    private List<Fragment> fragmentList = new ArrayList<Fragment>();
    private SearchPresenter presenter;

    /**
     * Serves the prebuilt fragments by position; FragmentPagerAdapter keeps the fragments it has
     * added, so getItem is asked for a position only when the manager holds none for it.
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


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_search);
        // Views must be bound before initFragment, initData and initMagicIndicator touch any view
        // field.
        ButterKnife.bind(this);
        // Attached before initData, which calls presenter.searchHotWord and needs the attached
        // view's onSuccess to receive the result.
        presenter = createPresenter();
        presenter.attach(createView());
        // initFragment gives the pager its adapter, which ViewPagerHelper.bind in
        // initMagicIndicator then follows.
        initFragment();
        initData();
        initMagicIndicator();
        searchInput.addTextChangedListener(textWatcher);
        searchViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogUtil.e("滑动  "+position);
                // Each page change copies search_text into all four fragments' arguments again, so
                // every fragment's arguments carry the latest query whichever page is shown.
                setArgment();
            }
        });
        // A text handed over by the caller is searched as if typed here.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("search"))) {
            // setText fires the text watcher, which fills search_text and shows the search button;
            // performClick then runs onViewClicked for the search button.
            searchInput.setText(getIntent().getStringExtra("search"));
            searchBtn.performClick();
        }
    }

    /**
     * Puts search_text under the key "search" in one Bundle shared by all four fragments; an empty
     * query leaves their existing arguments, such as the empty bundle from initFragment,
     * untouched.
     */
    private void setArgment() {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(search_text)) {
            return;
        }
        bundle.putString("search",search_text);
        searchAllFragment.setArguments(bundle);
        userFragment.setArguments(bundle);
        searchQuestionFragment.setArguments(bundle);
        searchDymanicFragment.setArguments(bundle);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, including another activity opening on top, finishes this screen, so returning
        // to it never finds the earlier search state.
        finish();
    }

    /**
     * Replaces rather than appends to mHistory, leaving it empty when queryHistory returns null,
     * draws the history chips, then requests hot words, which arrive later through onSuccess.
     */
    private void initData() {
        if (!mHistory.isEmpty()) {
            mHistory.clear();
        }
        List<String> history = DBUtil.get().queryHistory();
        if (history != null) {
            mHistory.addAll(history);
        }
        initHistoryView();
        presenter.searchHotWord();
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Only onSuccess acts: its string goes to jsonParse as the hot-word response, and every other
     * callback ignores what it receives.
     */
    @Override
    public SearchView createView() {
        return new SearchView() {
            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onSearchAll(SearchBean searchBean) {

            }

            @Override
            public void onUser(UserBean.UserData userData) {

            }

            @Override
            public void onQuestions(QuestionBean.QuestionSec questions) {

            }

            @Override
            public void onDymanic(DymanicBean.DymanicData dymanicDatas) {

            }

            @Override
            public void onSuccess(String str) {
                jsonParse(str);
            }
        };
    }


    /**
     * Created as a field initializer, so the watcher already exists when onCreate adds it to the
     * input.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            search_text = searchInput.getText().toString();
            // Emptying the field hides the results pager, shows history again and offers Cancel
            // instead of Search; typing text only swaps the buttons and leaves the panels as they
            // are until a search runs.
            if (TextUtils.isEmpty(search_text)) {
                searchBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);
                viewpagerLinear.setVisibility(View.GONE);
                historyLinear.setVisibility(View.VISIBLE);
            } else {
                searchBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 初始化fragment
     */
    private void initFragment() {
        searchAllFragment = new SearchAllFragment();
        userFragment = new UserFragment();
        searchQuestionFragment = new SearchQuestionFragment();
        searchDymanicFragment = new SearchDymanicFragment();
        fragmentList.add(searchAllFragment);
        fragmentList.add(userFragment);
        fragmentList.add(searchQuestionFragment);
        fragmentList.add(searchDymanicFragment);
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentAdapter = new FragmentAdapter(fragmentManager);
        searchViewpager.setAdapter(fragmentAdapter);
        // Each fragment gets non-null arguments before any search, so a later setArgment only
        // replaces an existing bundle.
        Bundle bundle = new Bundle();
        searchAllFragment.setArguments(bundle);
        userFragment.setArguments(bundle);
        searchQuestionFragment.setArguments(bundle);
        searchDymanicFragment.setArguments(bundle);
        // The all-results fragment asks to jump to another tab by position; 1, 2 and 3 move the
        // pager, and any other value, including 0, is ignored.
        searchAllFragment.setOnChooseFragmentListener(new OnChooseFragmentListener() {
            @Override
            public void onChoose(int position) {
                switch (position){
                    case 1:
                        searchViewpager.setCurrentItem(1);
                        break;
                    case 2:
                        searchViewpager.setCurrentItem(2);
                        break;
                    case 3:
                        searchViewpager.setCurrentItem(3);
                        break;

                }
            }
        });
    }

    /**
     * 初始化头部栏
     */
    private void initMagicIndicator() {
        // Titles come from mDataList, and tapping the title at an index moves the pager to that
        // same index.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(Color.GRAY);
                colorTransitionPagerTitleView.setSelectedColor(Color.BLACK);
                colorTransitionPagerTitleView.setText(mDataList.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        searchViewpager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the width of the title text rather than
                // the whole tab.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setColors(Color.parseColor("#cfaa71"));
                return linePagerIndicator;
            }
        });
        searchAnswer.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Forwards pager scrolls and selections to the indicator, so the line and title colours
        // follow swipes as well as taps.
        ViewPagerHelper.bind(searchAnswer, searchViewpager);
    }

    @OnClick({R.id.search_btn, R.id.cancel_btn, R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Reads the field directly, then pushes the text to fragment arguments and posts
                // it sticky, so an EventBus subscriber registered later still gets the most recent
                // query. An empty query skips setArgment but is still posted and stored in
                // history.
                search_text = searchInput.getText().toString();
                setArgment();
                EventBus.getDefault().postSticky(search_text);
                DBUtil.get().addHistory(search_text);
                historyLinear.setVisibility(View.GONE);
                viewpagerLinear.setVisibility(View.VISIBLE);
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.delete_history:
                // Clears memory, database and chips together so the three stay consistent;
                // hot-word chips are left alone.
                mHistory.clear();
                DBUtil.get().deleteHistory();
                historyRecord.removeAllViews();
                break;
        }
    }

    /**
     * 使输入框获取焦点
     */
    public void showSoftKeyboard(EditText editText) {
        // The focusable flags are set first because requestFocus fails on a view that cannot take
        // focus; showSoftInput with flags 0 then asks the input method to open.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 历史消息
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // History and hot-word chips both use this listener; the tag set in initHistoryView or
            // initHotView carries the chip's text.
            String clean = (String) view.getTag();
            searchInput.setText(clean);
            searchInput.setSelection(clean.length());
            // Matches what the text watcher already stored from setText, and is set again before
            // setArgment reads it.
            search_text = clean;
            setArgment();
            // Same steps as the search button.
            EventBus.getDefault().postSticky(clean);
            DBUtil.get().addHistory(clean);
            historyLinear.setVisibility(View.GONE);
            viewpagerLinear.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 历史记录
     */
    private void initHistoryView() {
        // Chips are appended to whatever historyRecord already holds; the index check stops after
        // index 10, so fifteen history rows draw only entries 0 to 10.
        historyRecord.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5),
                DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));
        for (int i = 0; i < mHistory.size(); i++) {
            if (i > 10)
                return;
            TextView textView = new TextView(this);
            textView.setTag(mHistory.get(i));
            textView.setOnClickListener(listener);
            textView.setBackground(getResources().getDrawable(R.drawable.white_solid_coner_bg));
            textView.setTextColor(Color.BLACK);
            textView.setText(mHistory.get(i));
            textView.setTextSize(12F);
            textView.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5),
                    DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));
            historyRecord.addView(textView);
        }
    }

    /**
     * 热文词播
     */
    private void initHotView() {
        // Same chip style and listener as the history chips, built from mHotWord into
        // recommendSearch and likewise capped at eleven.
        for (int i = 0; i < mHotWord.size(); i++) {
            if (i > 10) {
                return;
            }
            TextView textView = new TextView(this);
            textView.setTag(mHotWord.get(i));
            textView.setOnClickListener(listener);
            textView.setBackground(getResources().getDrawable(R.drawable.white_solid_coner_bg));
            textView.setTextColor(Color.BLACK);
            textView.setText(mHotWord.get(i));
            textView.setTextSize(12F);
            textView.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5),
                    DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));
            recommendSearch.addView(textView);
        }
    }

    /**
     * Expects an object whose "data" object holds a "list" array, and uses each element's toString
     * as a hot word. A missing key or malformed text throws before initHotView runs; the exception
     * is swallowed and the recommendation panel stays as it was.
     */
    private void jsonParse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray datas = data.getJSONArray("list");
            for (int i = 0; i < datas.length(); i++) {
                Object o = datas.get(i);
                mHotWord.add(o.toString());
            }
            initHotView();
        } catch (Exception e) {

        }
    }
}
