/*
 * Runs the search entry screen as an Activity. It shows earlier searches read from DBUtil as chips
 * and hot words fetched through the presenter as a second group of chips. Typing swaps the cancel
 * button for the search button. The search button opens SearchActivity with the typed text as the
 * "search" extra. onCreate sets the layout and binds views before initData runs, because initData
 * fills historyRecord and asks the presenter for hot words. Their reply reaches jsonParse through
 * onSuccess.
 */
package com.pet.factory.ola.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.SearchActivity;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.db.DBUtil;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.DisplayUtils;
import com.pet.factory.ola.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索列表
 */
public class SearchFragment extends BaseActivity<SearchView,SearchPresenter> {

    @BindView(R.id.search_input)
    AutoCompleteTextView searchInput;
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.delete_history)
    RelativeLayout deleteHistory;
    @BindView(R.id.history_record)
    FlowLayout historyRecord;
    @BindView(R.id.recommend_search)
    FlowLayout recommendSearch;
    Unbinder unbinder;
    @BindView(R.id.cancel_btn)
    Button cancelBtn;
    private SearchPresenter presenter;

    @BindView(R.id.rigth_rl)
    RelativeLayout rigthRl;
    private List<String> mHistory = new ArrayList<>();
    private List<String> mHotWord = new ArrayList<>();
    /**
     * Suggestion source for the input's drop-down adapter.
     */
    private String [] items = new String[]{};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_search_layout);
        // Must follow setContentView, since the binding looks up views in the window's decor view.
        ButterKnife.bind(this);
        presenter = createPresenter();
        presenter.attach(createView());
        initData();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, items);
        searchInput.setAdapter(adapter);
        // Suggestions are offered once a single character has been typed.
        searchInput.setThreshold(1);
        showSoftKeyboard(searchInput);
        // Button visibility changes only on later edits; until the first edit, the buttons keep
        // their layout state.
        searchInput.addTextChangedListener(textWatcher);

    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchView createView() {
        return new SearchView() {
            @Override
            public void onSuccess(String result) {
                // Every success delivered to this view is parsed as a hot-word list.
                jsonParse(result);

            }

            @Override
            public void onFailure(String result) {

            }

            @Override
            public void onUser(UserBean.UserData data) {

            }

            @Override
            public void onDymanic(DymanicBean.DymanicData data) {

            }

            @Override
            public void onQuestions(QuestionBean.QuestionSec data) {

            }

            @Override
            public void onSearchAll(SearchBean data) {

            }
        };
    }

    /**
     * Expects data.list to be a JSON array. Any error is swallowed, so no hot-word chips are
     * added, though words read before the error stay in mHotWord.
     */
    private void jsonParse(String result) {
        try{
            JSONObject obj = new JSONObject(result);
            JSONObject data = obj.getJSONObject("data");
            JSONArray list = data.getJSONArray("list");
            for (int i = 0;i<list.length();i++){
                // A non-string entry becomes its JSON text, e.g. the number 5 becomes "5".
                String word = list.get(i).toString();
                mHotWord.add(word);
            }
            initHotView();
        }catch (Exception e){

        }

    }

    private void initData() {
        // Emptying first means a second call reloads the history instead of adding it twice.
        if(!mHistory.isEmpty()){
            mHistory.clear();
        }
        List<String> search = DBUtil.get().queryHistory();
        // A null result from queryHistory leaves the history empty, with no chips.
        if(search!=null){
            mHistory.addAll(search);
        }
        initHistoryView();
        // The hot words arrive later through onSuccess; history chips are drawn at once.
        presenter.searchHotWord();


    }


    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty input shows cancel and hides search. Typing "a" shows search and hides cancel,
            // and deleting it swaps them back.
            if(TextUtils.isEmpty(searchInput.getText().toString())){
                searchBtn.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.VISIBLE);

            }else{
                searchBtn.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.GONE);

            }
        }
    };

    private View.OnClickListener listener = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            String search = (String) view.getTag();
        }
    };
    @OnClick({R.id.search_input, R.id.search_btn, R.id.cancel_btn,R.id.delete_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clicks on the input are bound but deliberately do nothing.
            case R.id.search_input:
                break;
            case R.id.cancel_btn:
                finish();
                break;
            case R.id.search_btn:
                // SearchActivity searches the typed text at once and keeps it in the history.
                startActivity(new Intent(this,SearchActivity.class).putExtra("search", searchInput.getText().toString()));
                break;
            case R.id.delete_history:
                // The stored history, the in-memory list and the chips in historyRecord are all
                // removed.
                DBUtil.get().deleteHistory();
                mHistory.clear();
                historyRecord.removeAllViews();
                break;
        }
    }
    /**
     * 打开键盘
     */
    public void showSoftKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without any extra show option.
        inputManager.showSoftInput(editText, 0);
    }

    /**
     * 历史记录
     */
    private void initHistoryView() {
        // Five dp of padding on each side of the chip container, converted to pixels for this
        // screen.
        historyRecord.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));

        for (int i = 0; i < mHistory.size(); i++) {
            TextView view = new TextView(this);
            // The tag carries the chip's text to the shared click listener.
            view.setTag(mHistory.get(i));
            view.setOnClickListener(listener);
            view.setBackground(getResources().getDrawable(R.drawable.white_solid_coner_bg));
            view.setTextColor(Color.BLACK);
            view.setText(mHistory.get(i));
            view.setTextSize(12f);
            view.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));
            historyRecord.addView(view);
        }
    }

    /**
     * 热搜词
     */
    private void initHotView() {
        // Adds one chip for each word in mHotWord without clearing recommendSearch first.
        for (int i = 0; i < mHotWord.size(); i++) {
            TextView view = new TextView(this);
            view.setTag(mHotWord.get(i));
            view.setOnClickListener(listener);
            view.setBackground(getResources().getDrawable(R.drawable.white_solid_coner_bg));
            view.setTextColor(Color.BLACK);
            view.setText(mHotWord.get(i));
            view.setTextSize(12f);
            view.setPadding(DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5), DisplayUtils.dip2px(this, 5));
            recommendSearch.addView(view);
        }
    }



}
