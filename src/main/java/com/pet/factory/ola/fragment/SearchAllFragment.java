/*
 * Shows one combined search result page with three lists (users, questions and news posts), all
 * filled by a single request through SearchPresenter. The search text comes from one of two
 * places, each of which builds a JSON query and calls presenter.searchAll. The first is the
 * fragment arguments under "search", read in onCreateView and searched in onActivityCreated. The
 * second is a sticky String event delivered on the main thread. The presenter answers through the
 * SearchView built in createView, whose onSearchAll refills the three shared lists held by the
 * adapters and hides any section that came back empty. Taps open detail screens, the user list's
 * follow toggle sends add or cancel requests, and the three "see more" buttons pass a section
 * index to the OnChooseFragmentListener set by the host.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.DymanicDetailActivity;
import com.pet.factory.ola.activity.OtherUserDetail;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.DynamicAdapter;
import com.pet.factory.ola.adapter.QuestionsAdapter;
import com.pet.factory.ola.adapter.UserAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.base.BaseModel;
import com.pet.factory.ola.callback.OnAttentionListener;
import com.pet.factory.ola.callback.OnChooseFragmentListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.entities.SearchBean;
import com.pet.factory.ola.entities.UserBean;
import com.pet.factory.ola.mvpview.SearchView;
import com.pet.factory.ola.presenter.SearchPresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SearchAllFragment extends BaseFragment<SearchView, SearchPresenter> {

    Unbinder unbinder;
    @BindView(R.id.see_more_user)
    TextView seeMoreUser;
    @BindView(R.id.user_recycler)
    RecyclerView userRecycler;
    @BindView(R.id.see_more_QNA)
    TextView seeMoreQNA;
    @BindView(R.id.qa_recycler)
    RecyclerView qaRecycler;
    @BindView(R.id.see_more_news)
    TextView seeMoreNews;
    @BindView(R.id.news_recycler)
    RecyclerView newsRecycler;
    private SearchPresenter presenter;
    private String searchText;

    /**
     * These lists are handed to the adapters in initAdapter and are only ever cleared and refilled
     * in place, never replaced, so the adapters keep seeing the same instances; every click
     * handler indexes into them with the adapter position.
     */
    private List<QuestionBean.Question> mListQuestion = new ArrayList<>();

    private List<DymanicBean.PetRelease> mListDymanic = new ArrayList<>();


    private List<UserBean.User> mListUser = new ArrayList<>();

    @BindView(R.id.user_linear)
    RelativeLayout userLinear;
    @BindView(R.id.answer_linear)
    RelativeLayout answerLinear;
    @BindView(R.id.dynamic_linear)
    RelativeLayout dynamicLinear;

    private DynamicAdapter dynamicAdapter;
    private UserAdapter userAdapter;
    private QuestionsAdapter questionAdapter;
    private ImageFetcher mImageFetcher;
    /**
     * May stay null, in which case the "see more" buttons do nothing.
     */
    private OnChooseFragmentListener onChooseFragmentListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered only in onDestroy, so search events keep arriving while
        // the view is destroyed and recreated; EventBus also delivers the last sticky String right
        // after registration.
        EventBus.getDefault().register(this);

        presenter = createPresenter();
        // The presenter is attached to a fresh SearchView so its results reach onSearchAll below.
        presenter.attach(createView());
    }

    public void setOnChooseFragmentListener(OnChooseFragmentListener onChooseFragmentListener) {
        this.onChooseFragmentListener = onChooseFragmentListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.e(" search all onDestroy");
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the text in searchText and asks for page 1 with 10 items per page; any exception is
     * caught and ignored, leaving the lists as they were.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventString(String string) {
        try {
            LogUtil.e("eventString searchall " + string);
            searchText = string;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("allname", string);
            jsonObject.put("page", 1);
            jsonObject.put("pagesize", 10);
            presenter.searchAll(jsonObject);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_all_layout, container, false);
        // getArguments() must return a Bundle here or this line throws; a missing "search" key
        // just gives null, which onActivityCreated treats as no search.
        searchText = getArguments().getString("search");
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initAdapter();
        // The adapters are set up first because onSearchAll notifies them; with an empty text
        // nothing is requested and the lists wait for a search event.
        if (!TextUtils.isEmpty(searchText)) {
            initData();
        }

    }


    private void initAdapter() {
        LogUtil.e("搜索初始化适配器");
        // The lists are fields and outlive onDestroyView, so entries from an earlier view are
        // dropped before the new adapters start from them.
        if (!mListDymanic.isEmpty()) {
            mListDymanic.clear();
        }
        if (!mListQuestion.isEmpty()) {
            mListQuestion.clear();
        }
        if (!mListUser.isEmpty()) {
            mListUser.clear();
        }
        // Example: on a 1080 x 1920 screen these give 720 and 1280, which go to the ImageFetcher
        // constructor as its two size arguments.
        int mImageThumbSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbSpacing = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;

        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        // One fetcher, with the loading placeholder and cache set here, is shared by the question
        // and news adapters below.
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbSize, mImageThumbSpacing);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);

        //userList
        LinearLayoutManager userManager = new LinearLayoutManager(getContext());
        userManager.setOrientation(LinearLayoutManager.VERTICAL);
        userRecycler.setLayoutManager(userManager);
        //qaList.
        LinearLayoutManager qamanager = new LinearLayoutManager(getContext());
        qamanager.setOrientation(LinearLayoutManager.VERTICAL);
        qaRecycler.setLayoutManager(qamanager);
        //newsList
        LinearLayoutManager dymanicmanager = new LinearLayoutManager(getContext());
        dymanicmanager.setOrientation(LinearLayoutManager.VERTICAL);
        newsRecycler.setLayoutManager(dymanicmanager);

        userAdapter = new UserAdapter(getContext(), mListUser);
        questionAdapter = new QuestionsAdapter(getContext(), mListQuestion, mImageFetcher);
        dynamicAdapter = new DynamicAdapter(getContext(), mListDymanic, mImageFetcher);

        userRecycler.setAdapter(userAdapter);
        qaRecycler.setAdapter(questionAdapter);
        newsRecycler.setAdapter(dynamicAdapter);


        // Opens QuestionDetailActivity with the question's id and title as extras "id" and
        // "title"; position must match mListQuestion's order.
        questionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String id = mListQuestion.get(position).getId();
                Intent intent = new Intent(getContext(), QuestionDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("title", mListQuestion.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
        //Dymanic 点击事件
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DymanicDetailActivity.class);
                intent.putExtra("topicId", mListDymanic.get(position).getChannelId());
                intent.putExtra("id", mListDymanic.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });

        //添加取消关注
        userAdapter.setOnAttentionListener(new OnAttentionListener() {
            @Override
            public void onAttention(final int position, boolean isAddAttention) {
                // The adapter reports which way the toggle went: true sends a follow request,
                // false a cancel.
                if (isAddAttention) {
                    addAttention(position);
                } else {
                    cancelAttention(position);
                }

            }
        });


        //用户列表 点击事件
        userAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the user's id and current isFlag; isFlag already reflects any follow
                // change that succeeded in this fragment.
                Intent intent = new Intent(getActivity(), OtherUserDetail.class);
                String id = mListUser.get(position).getId();
                boolean isFlag = mListUser.get(position).isFlag();
                intent.putExtra("userid", id);
                intent.putExtra("isFlag", isFlag);
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });


    }

    /**
     * Sends the stored uuid as userAid and the tapped user's id as userBid. On success only the
     * model's flag becomes true; on failure the result is just logged. The user object is captured
     * before the call, so if mListUser is refilled while the request is pending, the update still
     * lands on the same user.
     */
    private void addAttention(final int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            // If no "uuid" is stored, an empty string is sent as userAid.
            jsonObject.put("userAid", Preferences.get().getString("uuid", ""));
            final UserBean.User user = mListUser.get(position);
            jsonObject.put("userBid", user.getId());
            new BaseModel().addAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String bean) {
                    LogUtil.e("添加关注：" + bean);
                    user.setFlag(true);
                }

                @Override
                public void failure(String msg) {
                    LogUtil.e("添加关注 error：" + msg);
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Same request body as addAttention, but it calls cancelAttention and sets the flag to false
     * on success.
     */
    private void cancelAttention(final int position) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("userAid", Preferences.get().getString("uuid", ""));
            final UserBean.User user = mListUser.get(position);
            jsonObject.put("userBid", user.getId());
            new BaseModel().cancelAttention(jsonObject, new OnHttpListener<String>() {
                @Override
                public void success(String bean) {
                    LogUtil.e("取消关注：" + bean);
                    user.setFlag(false);
                }

                @Override
                public void failure(String msg) {
                    LogUtil.e("取消关注 error ：" + msg);
                }
            });
        } catch (Exception e) {
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.e(" search all onDestroyView");
        // searchText is handed to saveStateToArgument before unbind runs; unbind nulls every bound
        // view, which is why onSearchAll checks the section layouts for null.
        saveStateToArgument(searchText);
        unbinder.unbind();
    }

    /**
     * Same query as eventString but with 20 items per page; it runs only for the text taken from
     * the arguments.
     */
    private void initData() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("allname", searchText);
            jsonObject.put("page", 1);
            jsonObject.put("pagesize", 20);
            presenter.searchAll(jsonObject);
        } catch (Exception e) {
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public SearchView createView() {
        return new SearchView() {
            @Override
            public void onSuccess(String bean) {

            }

            @Override
            public void onFailure(String msg) {

            }

            @Override
            public void onQuestions(QuestionBean.QuestionSec bean) {

            }

            @Override
            public void onSearchAll(SearchBean bean) {
                LogUtil.e("搜索返回：" + new Gson().toJson(bean));
                // All three lists are replaced, not appended to, so each search shows only its own
                // results.
                if (!mListQuestion.isEmpty()) {
                    mListQuestion.clear();
                }
                if (!mListDymanic.isEmpty()) {
                    mListDymanic.clear();
                }
                if (!mListUser.isEmpty()) {
                    mListUser.clear();
                }

                // getData() and each nested list must be non-null, since a null anywhere in these
                // chains throws inside the callback.
                mListQuestion.addAll(bean.getData().getListQuestions().getList());
                mListDymanic.addAll(bean.getData().getListRelease().getList());
                mListUser.addAll(bean.getData().getListUser().getList());
                userAdapter.notifyDataSetChanged();
                dynamicAdapter.notifyDataSetChanged();
                questionAdapter.notifyDataSetChanged();

                LogUtil.e("搜索全部问答长度：" + mListQuestion.size());
                LogUtil.e("搜索全部问答动态：" + mListDymanic.size());
                LogUtil.e("搜索全部用户长度：" + mListUser.size());

                // After onDestroyView the bound layouts are null, so a late response stops here
                // instead of crashing.
                if (answerLinear == null || dynamicLinear == null || userLinear == null) {
                    return;
                }

                // A section shows only when its list has at least one item; for example, 0
                // questions, 3 posts and 5 users hides only the question block.
                if (!mListQuestion.isEmpty()) {
                    answerLinear.setVisibility(View.VISIBLE);
                } else {
                    answerLinear.setVisibility(View.GONE);
                }
                if (!mListDymanic.isEmpty()) {
                    dynamicLinear.setVisibility(View.VISIBLE);
                } else {
                    dynamicLinear.setVisibility(View.GONE);
                }

                if (!mListUser.isEmpty()) {
                    userLinear.setVisibility(View.VISIBLE);
                } else {
                    userLinear.setVisibility(View.GONE);
                }




            }

            @Override
            public void onDymanic(DymanicBean.DymanicData bean) {

            }

            @Override
            public void onUser(UserBean.UserData bean) {

            }
        };
    }

    /**
     * Each button passes its own index: 1 for users, 2 for questions, 3 for news.
     */
    @OnClick({R.id.see_more_user, R.id.see_more_QNA, R.id.see_more_news})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see_more_user:
                if (onChooseFragmentListener != null) {
                    onChooseFragmentListener.onChoose(1);
                }
                break;
            case R.id.see_more_QNA:
                if (onChooseFragmentListener != null) {
                    onChooseFragmentListener.onChoose(2);
                }
                break;
            case R.id.see_more_news:
                if (onChooseFragmentListener != null) {
                    onChooseFragmentListener.onChoose(3);
                }
                break;
        }
    }
}
