/*
 * Builds the home screen. It inflates the layout, binds its views, and fills five areas from
 * network responses: a top banner, a horizontal knowledge list, an auto-playing answer carousel, a
 * vertical text flipper and an image banner. onCreate creates the presenter and attaches the
 * homeView callbacks. onActivityCreated then installs the search touch handler, builds the
 * adapters and fires four queries, so adapters already exist when responses arrive. Each handled
 * response is saved to a file under FileUtils.getRootPath(), its day is stored in Preferences, and
 * the shared list is refilled before the view is updated. Clicks open detail activities, and
 * banner or flipper taps go to an optional listener.
 */
package com.pet.factory.ola.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.pet.factory.ola.activity.AnswerActivity;
import com.pet.factory.ola.activity.BreedActivity;
import com.pet.factory.ola.activity.FosterCareHomeActivity;
import com.pet.factory.ola.activity.PetWebViewActivity;
import com.pet.factory.ola.activity.SearchActivity;
import com.pet.factory.ola.activity.TranningActivity;
import com.pet.factory.ola.activity.WebViewActivity;
import com.pet.factory.ola.adapter.AnswerAdapter;
import com.pet.factory.ola.adapter.BannerAdapter;
import com.pet.factory.ola.adapter.BreedAdapter;
import com.pet.factory.ola.adapter.DynamicBannerAdapter;
import com.pet.factory.ola.adapter.FlipperAdapter;
import com.pet.factory.ola.banner.BannerLayout;
import com.pet.factory.ola.base.BaseFragment;
import com.pet.factory.ola.callback.OnBannerItemListener;
import com.pet.factory.ola.callback.OnHomeBannerClickListener;
import com.pet.factory.ola.callback.OnHttpListener;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnTouchSearchListener;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.BannerBean;
import com.pet.factory.ola.entities.HomeScrollBean;
import com.pet.factory.ola.entities.PetKnowledgeBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.model.AnswerModel;
import com.pet.factory.ola.mvpview.HomeView;
import com.pet.factory.ola.presenter.HomePresenter;
import com.pet.factory.ola.utils.FileUtils;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.TimeUtil;
import com.pet.factory.ola.view.CircleImageView;
import com.pet.factory.ola.view.ViewsFlipper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * View fields are assigned by ButterKnife.bind in onCreateView and set back to null by unbind in
 * onDestroyView. Any code reached from a late response must therefore cope with them being null.
 */
public class HomePageFragment extends BaseFragment<HomeView, HomePresenter> {

    @BindView(R.id.pet_avatar_img)
    CircleImageView petAvatarImg;
    @BindView(R.id.search_input)
    TextView searchInput;
    @BindView(R.id.image_banner)
    BannerLayout imageBanner;
    @BindView(R.id.new_hands_help)
    LinearLayout newHandsHelp;
    @BindView(R.id.feeding_guidance)
    LinearLayout feedingGuidance;
    @BindView(R.id.daily_training)
    LinearLayout dailyTraining;
    @BindView(R.id.disease_self_examination)
    LinearLayout diseaseSelfExamination;
    @BindView(R.id.see_more_QNA)
    TextView seeMoreQNA;
    /**
     * Bound as a BannerLayout, not a RecyclerView; initAnswerScroll null-checks it because the
     * answer response can arrive after the view is unbound.
     */
    @BindView(R.id.answer_rv)
    BannerLayout answerRv;
    @BindView(R.id.see_more_encyclopedia)
    TextView seeMoreEncyclopedia;
    @BindView(R.id.encyclopedia_recycler)
    RecyclerView encyclopediaRecycler;
    @BindView(R.id.flipper_txt)
    ViewsFlipper flipperTxt;
    @BindView(R.id.dynamic_banner)
    BannerLayout dynamicBanner;
    private BannerAdapter bannerAdapter;
    private BreedAdapter breedAdapter;
    /**
     * Read by onItemClickListener by adapter position; only cleared and refilled, never
     * reassigned, so the object handed to AnswerAdapter is the one updated.
     */
    private List<AnswerBean.Answer> mAnswerList = new ArrayList<>();
    private List<PetKnowledgeBean.PetKnowledge> mPetknowledgeList = new ArrayList<>();
    private AnswerAdapter answerAdapter;
    /**
     * Created once in initAdapter and shared by BreedAdapter and every AnswerAdapter built later.
     */
    private ImageFetcher mImageFetcher;
    private List<String> mFlipperList = new ArrayList<>();
    private List<String> mDynamicBannerList = new ArrayList<>();
    private DynamicBannerAdapter dynamicBannerAdapter;
    private OnHomeBannerClickListener onHomeBannerClickListener;
    private OnTouchSearchListener onTouchSearchListener;
    private FlipperAdapter flipperAdapter;
    private List<BannerBean.PetBanner> bannerList = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * Set in onCreate; every query method calls it, so queries must not run before onCreate.
     */
    HomePresenter homePresenter;


    /**
     * Only the non-null check in onTouchListener reads this field and none of its methods is
     * called here, so setting it simply enables opening SearchActivity.
     */
    public void setOnTouchSearchListener(OnTouchSearchListener onTouchSearchListener) {
        this.onTouchSearchListener = onTouchSearchListener;
    }

    /**
     * Shared by the dynamic banner and the flipper; while null, taps on either do nothing.
     */
    public void setOnHomeBannerClickListener(OnHomeBannerClickListener onHomeBannerClickListener) {
        this.onHomeBannerClickListener = onHomeBannerClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_home_layout, container, false);
        // The Unbinder is kept so onDestroyView can clear every bound field.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchInput.setFocusable(true);
        searchInput.setOnTouchListener(onTouchListener);
        // initAdapter must come before initData, since onPetKnowledge and onBannerImag call
        // notifyDataSetChanged on breedAdapter and bannerAdapter.
        initAdapter();
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        homePresenter = createPresenter();
        // Attaching here, before onActivityCreated, ensures responses have a view to report to
        // when the queries start.
        homePresenter.attach(createView());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null until the next onCreateView.
        unbinder.unbind();

    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public HomeView createView() {
        // homeView is initialised with the fragment instance, so it is already non-null when
        // onCreate passes it to attach.
        return homeView;
    }

    private void initAdapter() {
        // Each decode dimension is two-thirds of the screen's; for example, a 1080x1920 screen
        // gives 720x1280.
        int imageWidth = getActivity().getResources().getDisplayMetrics().widthPixels * 2 / 3;
        int imageHeight = getActivity().getResources().getDisplayMetrics().heightPixels * 2 / 3;
        ImageCache.ImageCacheParams imageCacheParams = new ImageCache.ImageCacheParams(getContext());
        imageCacheParams.setMemCacheSizePercent(0.25f);
        // The fetcher is built only once per fragment instance, so a recreated view reuses it; the
        // cache params built above take effect only on that first call.
        if (mImageFetcher == null) {
            mImageFetcher = new ImageFetcher(getContext(), imageWidth, imageHeight);
            mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
            mImageFetcher.addImageCache(imageCacheParams);
        }
        bannerAdapter = new BannerAdapter(getContext(), bannerList);
        breedAdapter = new BreedAdapter(getContext(), mPetknowledgeList);
        breedAdapter.setImageFetcher(mImageFetcher);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager answerLayout = new LinearLayoutManager(getContext());
        answerLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The knowledge list uses the horizontal answerLayout.
        encyclopediaRecycler.setLayoutManager(answerLayout);
        imageBanner.setAdapter(bannerAdapter);
        encyclopediaRecycler.setAdapter(breedAdapter);
        breedAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), PetWebViewActivity.class);
                // The position indexes mPetknowledgeList directly, so the adapter's order must
                // match the list; the item's uri goes in the "uri" extra.
                intent.putExtra("uri", mPetknowledgeList.get(position).getUri());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * dynamic banner
     */

    private void initDynamicBanner() {
        // Called from jsonParse on every home-scroll response that has an image list, so each
        // response builds a fresh adapter.
        dynamicBannerAdapter = new DynamicBannerAdapter(getContext(), mDynamicBannerList);
        dynamicBanner.setAdapter(dynamicBannerAdapter);
        dynamicBannerAdapter.setOnItemBannerListener(new OnBannerItemListener() {
            @Override
            public void onBannerClick(int position) {
                // The position is ignored; every banner tap produces the same callback.
                if (onHomeBannerClickListener != null) {
                    onHomeBannerClickListener.onClick();
                }
            }
        });


    }


    private void initAnswerScroll() {
        // This runs from a network callback that can fire after onDestroyView has nulled the view;
        // returning early skips building an adapter for a detached view.
        if (answerRv == null) {
            return;
        }
        // A new adapter is built on each answer response; mImageFetcher was set in initAdapter,
        // which runs before the query is sent.
        answerAdapter = new AnswerAdapter(getContext(), mAnswerList, mImageFetcher);
        answerRv.setAdapter(answerAdapter);
        answerAdapter.setOnItemClickListener(onItemClickListener);
        answerRv.setAutoPlaying(true);
    }


    private OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            // The id and title both come from the same entry, looked up by the clicked position.
            String answerId = mAnswerList.get(position).getId();
            Intent intent = new Intent(getContext(), AnswerActivity.class);
            intent.putExtra("answerId", answerId);
            intent.putExtra("title",mAnswerList.get(position).getTitle());
            startActivity(intent);
        }

        @Override
        public void onLongItemClick(int position) {

        }
    };

    /**
     * Time of the last accepted touch, in ms; starting at 0 lets the first touch through.
     */
    private long touchTime = 0;
    private View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Acts as a one-second gate on every MotionEvent, not just taps. For example, if a
            // touch is accepted at t=5000, an event at 5800 (800 ms later) is consumed by
            // returning true, while one at 6100 is accepted. An accepted event returns false so
            // the TextView still handles it.
            if (System.currentTimeMillis() - touchTime > 1000) {
                if (onTouchSearchListener != null) {
                    getActivity().startActivity(new Intent(getContext(), SearchActivity.class));
                    // Zero enter and exit animations make the search screen appear without a
                    // transition.
                    getActivity().overridePendingTransition(0, 0);
                }
                touchTime = System.currentTimeMillis();
                return false;
            }
            return true;
        }
    };

    /**
     * 翻转新闻
     */
    public void initFlipper() {
        // Rebuilt on each response with a flipper list, replacing the previous adapter.
        flipperAdapter = new FlipperAdapter(getContext(), mFlipperList);
        flipperTxt.setAdapter(flipperAdapter);
        // vertical flipping
        flipperTxt.setOrientation(1);
        flipperTxt.startFlipping();
        flipperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onHomeBannerClickListener != null) {
                    onHomeBannerClickListener.onClick();

                }
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }


    private HomeView homeView = new HomeView() {
        @Override
        public void onSuccess(String json) {
            // Only the home-scroll payload is acted on; jsonParse ignores JSON lacking
            // "imageList".
            jsonParse(json);
        }

        @Override
        public void onFailure(String msg) {
            // Failures only log, so every list keeps its previous contents.
            LogUtil.e("question onFailure  " + msg);
        }

        @Override
        public void allQuestion(QuestionBean questionBean) {

        }

        @Override
        public void onPetKnowledge(PetKnowledgeBean petKnowledgeBean) {
            List<PetKnowledgeBean.PetKnowledge> knowledges = petKnowledgeBean.getData().getChannel().getList();
            // The whole bean is re-serialised and cached as pet_knowledge.txt, and today's date is
            // stored under pet_knowledge_time, before the list is refreshed.
            String json = new Gson().toJson(petKnowledgeBean);
            LogUtil.e("knowledge json  " + json);
            FileUtils.saveFile(new File(FileUtils.getRootPath() + "pet_knowledge.txt"), json.getBytes());
            String timeStr = TimeUtil.getFormatTime("yyyy-MM-dd");
            Preferences.get().putString("pet_knowledge_time", timeStr);
            if (knowledges != null) {
                // Replaces the existing items, so a repeated response does not duplicate them.
                mPetknowledgeList.clear();
                mPetknowledgeList.addAll(knowledges);
            }
            // Notifies even when knowledges is null; the adapter then redraws the unchanged list.
            breedAdapter.notifyDataSetChanged();
        }

        @Override
        public void onBannerImag(BannerBean bannerBean) {
            List<BannerBean.PetBanner> banners = bannerBean.getData().getPetBanners();
            // Cached as top_banner.txt with the date under top_scroll_time, in the same way as the
            // knowledge response.
            String json = new Gson().toJson(bannerBean);
            FileUtils.saveFile(new File(FileUtils.getRootPath() + "top_banner.txt"), json.getBytes());
            String timeStr = TimeUtil.getFormatTime("yyyy-MM-dd");
            Preferences.get().putString("top_scroll_time", timeStr);
            if (banners != null) {
                // Replaces the existing banners, as with the knowledge list.
                bannerList.clear();
                bannerList.addAll(banners);
            }
            bannerAdapter.notifyDataSetChanged();

        }


    };

    private void initData() {
        try {
            // Each query catches its own exceptions, so a failure in one does not stop the later
            // ones from being sent.
            queryAnswer();
            queryTopBanner();
            queryPetKnowledge();
            queryHomeScroll();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void queryHomeScroll() {
        try {
            // The reply comes back through homeView.onSuccess and then jsonParse.
            homePresenter.queryHomeScroll();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void queryTopBanner() {
        try {

            // The reply comes back through homeView.onBannerImag.
            homePresenter.getBannerImage();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void queryPetKnowledge() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Asks for the first page of six items, with "is" sent as the string "0".
            jsonObject.put("is", "0");
            jsonObject.put("page", 1);
            jsonObject.put("pagesize", 6);
            homePresenter.getPetKnowledge(jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 获取问答信息
     */
    private void queryAnswer() {
        try {
            // The user id is read from the "uuid" preference and is an empty string when absent;
            // the request asks for page 1 of 15 answers with an empty answerId.
            String userId = Preferences.get().getString("uuid", "");
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("page", "1");
            map.put("pagesize", "15");
            map.put("answerId", "");
            AnswerModel answerModel = new AnswerModel();
            // This request goes through AnswerModel directly rather than the presenter, so its
            // reply lands in this listener, not in homeView.
            answerModel.queryAnswerNoQuestionId(map, new OnHttpListener<String>() {
                @Override
                public void success(String json) {
                    try {
                        JSONObject object = new JSONObject(json);
                        JSONObject data = object.getJSONObject("data");
                        Gson gson = new Gson();
                        // A reply without petAnswerPageInfo is ignored entirely and not cached;
                        // otherwise the "data" object is parsed as AnswerData.
                        if (data.has("petAnswerPageInfo")) {
                            AnswerBean.AnswerData answerData = gson.fromJson(data.toString(), AnswerBean.AnswerData.class);
                            List<AnswerBean.Answer> answers = answerData.getPetAnswerPageInfo().getList();
                            if (answers != null) {
                                if (!mAnswerList.isEmpty()) {
                                    mAnswerList.clear();
                                }
                                mAnswerList.addAll(answers);
                                // Rebuilds the carousel only when a list arrived; a null list
                                // keeps the previous answers.
                                initAnswerScroll();
                            }
                            // Cached in a file of its own, beside jsonParse's home_scroll.txt.
                            FileUtils.saveFile(new File(FileUtils.getRootPath() + "home_answer.txt"), json.getBytes());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void failure(String msg) {

                }
            });

        } catch (Exception ex) {
        }
    }


    @OnClick({R.id.pet_avatar_img, R.id.new_hands_help, R.id.feeding_guidance, R.id.daily_training, R.id.disease_self_examination, R.id.see_more_QNA, R.id.see_more_encyclopedia})
    public void onViewClicked(View view) {
        // pet_avatar_img is routed here but has no case, so its clicks have no effect.
        switch (view.getId()) {
            case R.id.new_hands_help:
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                // Both guide entries open WebViewActivity, telling it apart only by the int extra
                // "is": 0 here, and 2 for feeding guidance.
                intent.putExtra("is", 0);
                startActivity(intent);
                break;
            case R.id.feeding_guidance:
                Intent feedingIntent = new Intent(getContext(), WebViewActivity.class);
                feedingIntent.putExtra("is", 2);
                startActivity(feedingIntent);
                break;
            case R.id.daily_training:
                startActivity(new Intent(getContext(), TranningActivity.class));
                break;
            case R.id.disease_self_examination:
                startActivity(new Intent(getContext(), FosterCareHomeActivity.class));
                break;
            case R.id.see_more_QNA:
                startActivity(new Intent(getContext(), AnswerActivity.class));
                break;
            case R.id.see_more_encyclopedia:
                startActivity(new Intent(getContext(), BreedActivity.class));
                break;
        }


    }

    private void jsonParse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Gson gson = new Gson();
            // The raw text is checked for "imageList" before any parsing. If "data" is missing,
            // optJSONObject returns null and the resulting exception is caught below, so nothing
            // is saved.
            if (json.contains("imageList")) {
                JSONObject data = jsonObject.optJSONObject("data");
                HomeScrollBean.HomeScrollData scrollData = gson.fromJson(data.toString(), HomeScrollBean.HomeScrollData.class);
                List<String> lists = scrollData.getList();
                List<String> images = scrollData.getImageList();
                // Each list is refreshed on its own; a null list leaves that widget's previous
                // contents and adapter in place.
                if (lists != null) {
                    mFlipperList.clear();
                    mFlipperList.addAll(lists);
                    initFlipper();
                }
                if (images != null) {
                    mDynamicBannerList.clear();
                    mDynamicBannerList.addAll(images);
                    initDynamicBanner();
                }
                // The cache file and home_scroll_time are written only after parsing succeeded.
                FileUtils.saveFile(new File(FileUtils.getRootPath() + "home_scroll.txt"), json.getBytes());
                String timeStr = TimeUtil.getFormatTime("yyyy-MM-dd");
                Preferences.get().putString("home_scroll_time", timeStr);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
