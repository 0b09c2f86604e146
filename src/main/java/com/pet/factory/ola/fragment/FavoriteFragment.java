/*
 * Shows a user's saved favorites in three tabs (posts, questions and answers) that share one
 * RecyclerView and one pull-up load-more layout. At start it sends three page-1 requests through
 * FavoritePresenter, told apart by the "is" parameter. Every response returns through the same
 * onSuccess callback, which appends whichever of the three lists the JSON carries. pageName
 * records the tab on screen: it decides which list a load-more request extends and which adapter
 * is redrawn after parsing. Each tab keeps its own page counter and list, and switching tabs
 * builds a new adapter over the kept list, so items already loaded survive a switch.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.R;
import com.pet.factory.ola.activity.AnswerDetailActivity;
import com.pet.factory.ola.activity.DymanicDetailActivity;
import com.pet.factory.ola.activity.QuestionDetailActivity;
import com.pet.factory.ola.adapter.AnswerAdapter;
import com.pet.factory.ola.adapter.CommunityChildAdapter;
import com.pet.factory.ola.adapter.DynamicAdapter;
import com.pet.factory.ola.adapter.QuestionsAdapter;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.DymanicBean;
import com.pet.factory.ola.entities.FavoriteBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.mvpview.FavoriteView;
import com.pet.factory.ola.presenter.FavoritePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteFragment extends BaseFragment<FavoriteView,FavoritePresenter> {

    @BindView(R.id.dynamic_tv)
    TextView dynamicTv;
    @BindView(R.id.question_tv)
    TextView questionTv;
    @BindView(R.id.answer_tv)
    TextView answerTv;
    @BindView(R.id.indicator_container)
    LinearLayout indicatorContainer;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private FavoritePresenter presenter;
    private ImageFetcher mImageFetcher;
    private QuestionsAdapter questionsAdapter;
    private DynamicAdapter dynamicAdapter;
    private AnswerAdapter answerAdapter;
    private CommunityChildAdapter uniteAdapter;
    /**
     * The three lists are handed to each new adapter and read by position in the click handlers,
     * and are only ever cleared or appended in place.
     */
    private List<QuestionBean.Question> mListQuestion = new ArrayList<>();
    private List<DymanicBean.PetRelease> mListDymanic = new ArrayList<>();
    private List<AnswerBean.Answer> mListAnswer = new ArrayList<>();
    /**
     * Page size for load-more requests and for first loads; a reload of a list that already holds
     * items uses that list's current size instead.
     */
    private int pagesize = 10;
    /**
     * Per-tab page counters start at 1; load-more increments before sending, so the first pull
     * asks for page 2.
     */
    private int dynamicPage = 1;
    private int questionPage = 1;
    private int answerPage = 1;
    /**
     * The only values pageName takes; they are compared with equals, never by identity.
     */
    private final String DYNAMIC_PAGE = "dynamic_page";
    private final String QUESTION_PAGE = "question_page";
    private final String ANSWER_PAGE = "answer_page";
    /**
     * Starts on posts and is overwritten by each init method, so it always names the tab whose
     * adapter was attached last.
     */
    private String pageName = DYNAMIC_PAGE;

    Unbinder unbinder;
    /**
     * Taken from the fragment arguments and sent as "userid" in every request.
     */
    private String uuid;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and its callback object exist before any view does, so a response can
        // arrive while the bound views are null; the callbacks and jsonParse check for that.
        presenter = createPresenter();
        presenter.attach(createView());
        LogUtil.e("favorite  initdata");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorite_layout, container, false);
        // Binding sets the view fields and tab click handler that onActivityCreated uses next, so
        // it must run before initAdapter and the init methods.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment must be created with an arguments bundle holding a "userid" entry, or this
        // line throws before anything is set up.
        uuid = getArguments().get("userid").toString();
        initAdapter();
        // Each of these calls replaces the RecyclerView's adapter and layout manager and sets
        // pageName, so the posts tab, whose label starts brown, is the one left showing.
        initQuestion();
        initAnswer();
        initDynamic();
        initImageFetcher();
        // The three requests go out back to back; jsonParse tells their responses apart only by
        // the keys in each data object, not by arrival order.
        initDynamicData();
        initQuestionData();
        initAnswerData();
    }

    private void initImageFetcher() {
        // The fetcher targets two thirds of the screen in each direction; a 1080 by 1920 display
        // gives 720 by 1280 pixels.
        int mImageThumbnailSize = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int mImageThumbnailSize2 = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(getContext());
        cacheParams.setMemCacheSizePercent(0.25f);
        mImageFetcher = new ImageFetcher(getContext(), mImageThumbnailSize, mImageThumbnailSize2);
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
    }

    /**
     * 初始化动态
     */
    private void initDynamicData(){
        // Reloads posts from page 1 at the size already on screen, so the view keeps as many items
        // as before. With 23 posts loaded, the request asks for page 1 with pagesize 23; with
        // none, it falls back to 10. The list is cleared now and refilled when jsonParse handles
        // the response.
        int size = mListDymanic.size();
        if(!mListDymanic.isEmpty()){
            mListDymanic.clear();
        }else{
            size = pagesize;
        }
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page","1");
        map.put("pagesize",size+"");
        map.put("is","0");
        presenter.queryFavorite(map);
    }

    /**
     * 初始化问答
     */
    private void initQuestionData(){
        // Same page-1 reload as initDynamicData, applied to the question list and sent with "is"
        // set to 1.
        int size = mListQuestion.size();
        if(!mListQuestion.isEmpty()){
            mListQuestion.clear();
        }else{
            size = pagesize;
        }
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page","1");
        map.put("pagesize",size+"");
        map.put("is","1");
        presenter.queryFavorite(map);
    }

    /**
     * 初始化回答
     */
    private void initAnswerData(){
        // Same page-1 reload as initDynamicData, applied to the answer list and sent with "is" set
        // to 2.
        int size = mListAnswer.size();
        if(!mListAnswer.isEmpty()){
            mListAnswer.clear();
        }else{
            size = pagesize;
        }
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page","1");
        map.put("pagesize",size+"");
        map.put("is","2");
        presenter.queryFavorite(map);
    }

    private void loadMoreDynamicData(){
        // The counter advances before the request, so successive pulls ask for pages 2, 3 and so
        // on; jsonParse appends the items to mListDymanic.
        dynamicPage ++;
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page",dynamicPage+"");
        map.put("pagesize",pagesize+"");
        map.put("is","0");
        presenter.queryFavorite(map);
    }

    private void loadMoreQuestionData(){
        // Like loadMoreDynamicData, but for questions with "is" 1 and their own counter.
        questionPage ++;
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page",questionPage+"");
        map.put("pagesize",pagesize+"");
        map.put("is","1");
        presenter.queryFavorite(map);
    }

    private void loadMoreAnswerData(){
        // Like loadMoreDynamicData, but for answers with "is" 2 and their own counter.
        answerPage ++;
        Map<String,String> map = new HashMap<>();
        map.put("userid",uuid);
        map.put("page",answerPage+"");
        map.put("pagesize",pagesize+"");
        map.put("is","2");
        presenter.queryFavorite(map);
    }

    /**
     * 初始化上拉加载
     */
    private void initAdapter(){
        // Only pull-up loading is used; pull-down refresh is switched off, so onRefresh stays
        // empty.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The pull extends whichever tab pageName names, so the same gesture pages
                // different lists depending on the tab shown.
                if(pageName.equals(DYNAMIC_PAGE)){
                    loadMoreDynamicData();
                }else if(pageName.equals(QUESTION_PAGE)){
                    loadMoreQuestionData();
                }else if(pageName.equals(ANSWER_PAGE)){
                    loadMoreAnswerData();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields; a response arriving later sees null smartRefresh
        // and recyclerview and skips the view work.
        unbinder.unbind();
    }

    @Override
    public FavoritePresenter createPresenter() {
        return new FavoritePresenter();
    }

    @Override
    public FavoriteView createView() {
        return new FavoriteView() {
            @Override
            public void onSuccess(String data) {
                // Parsing runs before the load-more animation stops, and the animation stops for
                // first-page responses too, where it is simply not running.
                LogUtil.e("favorute success result: "+data);
                jsonParse(data);
                if(smartRefresh!=null){
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure changes neither lists nor page counters; it only ends the load-more
                // animation.
                LogUtil.e("favorute success error: "+error);
                if(smartRefresh!=null){
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void favoriteResult(FavoriteBean favoriteBean) {
            }
        };
    }

    private void jsonParse(String data) {
        try {
            // A body without an object under "data" throws JSONException, which is caught below,
            // so nothing is appended or redrawn.
            JSONObject object = new JSONObject(data);
            JSONObject dataObject = object.getJSONObject("data");
            Gson gson = new Gson();
            // Each key is checked on its own, so a response carrying several lists appends all of
            // them.
            if(dataObject.has("petQuestionslist")){
                // The value under the key is parsed again by Gson into a wrapper whose getList
                // result is appended; a null list adds nothing.
                List<QuestionBean.Question> listQuestion = gson.fromJson(dataObject.get("petQuestionslist").toString(),
                        QuestionBean.QuestionSec.class).getList();
                if(listQuestion!=null){
                    mListQuestion.addAll(listQuestion);
                }
            }
            if(dataObject.has("petReleaselist")){
                List<DymanicBean.PetRelease> list = gson.fromJson(dataObject.get("petReleaselist").toString(),
                        DymanicBean.DymanicData.class).getList();
                if(list!=null){
                    mListDymanic.addAll(list);
                }
            }
            if(dataObject.has("listAnswer")){
                List<AnswerBean.Answer> list = gson.fromJson(dataObject.get("listAnswer").toString(),
                        AnswerBean.PetAnswer.class).getList();
                if(list!=null){
                    mListAnswer.addAll(list);
                }
            }
            // Once the view is destroyed the lists still grow, but nothing is redrawn.
            if(recyclerview==null){
                return;
            }
            // Only the current tab's adapter is refreshed over its list, keeping the scroll
            // position when it is already shown. The other tabs pick up
            // their new items the next time their init method runs.
            RecyclerView.Adapter shown = recyclerview.getAdapter();
            if(pageName.equals(DYNAMIC_PAGE)){
                if(shown!=null && shown==dynamicAdapter){
                    dynamicAdapter.notifyDataSetChanged();
                }else{
                    initDynamic();
                }
            }else if(pageName.equals(QUESTION_PAGE)){
                if(shown!=null && shown==questionsAdapter){
                    questionsAdapter.notifyDataSetChanged();
                }else{
                    initQuestion();
                }
            }else if(pageName.equals(ANSWER_PAGE)){
                if(shown!=null && shown==answerAdapter){
                    answerAdapter.notifyDataSetChanged();
                }else{
                    initAnswer();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化动态
     */
    private void initDynamic(){
        // Each call builds a new adapter over the same mListDymanic and shows posts in a
        // two-column vertical staggered grid, while the other two tabs use a single-column list.
        dynamicAdapter = new DynamicAdapter(getContext(),mListDymanic, mImageFetcher);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(dynamicAdapter);
        // Setting pageName here makes later pulls and jsonParse follow the tab just attached.
        pageName = DYNAMIC_PAGE;
        dynamicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), DymanicDetailActivity.class);
                // The item is read from the shared list at the clicked position; its channel id
                // travels as "topicId" and its own id as "id".
                intent.putExtra("topicId",mListDymanic.get(position).getChannelId());
                intent.putExtra("id",mListDymanic.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * 初始化问答
     */
    private void initQuestion(){
        // Questions show as a single-column vertical list over the kept mListQuestion.
        questionsAdapter = new QuestionsAdapter(getContext(),mListQuestion,mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(questionsAdapter);
        pageName = QUESTION_PAGE;
        questionsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(),QuestionDetailActivity.class);
                // The detail screen gets the question's id and title from the shared list at the
                // clicked position.
                intent.putExtra("id",mListQuestion.get(position).getId());
                intent.putExtra("title",mListQuestion.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * 初始化回答
     */
    private void initAnswer(){
        // Answers show as a single-column vertical list over the kept mListAnswer.
        answerAdapter = new AnswerAdapter(getContext(),mListAnswer, mImageFetcher);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(answerAdapter);
        pageName = ANSWER_PAGE;
        answerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), AnswerDetailActivity.class);
                // The detail screen gets the answer's id, its question's id and its title.
                intent.putExtra("id",mListAnswer.get(position).getId());
                intent.putExtra("questionId",mListAnswer.get(position).getQuestionId());
                intent.putExtra("title",mListAnswer.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    @OnClick({R.id.dynamic_tv, R.id.question_tv, R.id.answer_tv})
    public void onViewClicked(View view) {
        // Each case reattaches the chosen tab's adapter without a new request, then colours that
        // label brown and the other two gray.
        switch (view.getId()) {
            case R.id.dynamic_tv:
                initDynamic();
                dynamicTv.setTextColor(getActivity().getResources().getColor(R.color.brown));
                questionTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                answerTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                break;
            case R.id.question_tv:
                initQuestion();
                dynamicTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                questionTv.setTextColor(getActivity().getResources().getColor(R.color.brown));
                answerTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                break;
            case R.id.answer_tv:
                initAnswer();
                dynamicTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                questionTv.setTextColor(getActivity().getResources().getColor(R.color.gray_tab));
                answerTv.setTextColor(getActivity().getResources().getColor(R.color.brown));
                break;
        }
    }
}
