/*
 * Shows one question and its answers, split into two tabs whose fragments share a ViewPager driven
 * by a MagicIndicator. onCreate binds the views and attaches the presenter to an AnswerView, then
 * reads the question id and the stored uuid. It sets up the fragments and the indicator, and
 * finally asks the presenter for the question. When the question arrives through allQuestion,
 * initView fills the header and shows the content collapsed. The toggle then swaps between
 * collapsed content with the answer pager visible, and expanded content with the pager hidden.
 */
package com.pet.factory.ola.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Layout;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.CollapImageGetter;
import com.pet.factory.ola.ImgUtils.ExpandImageGetter;
import com.pet.factory.ola.ImgUtils.MyTagHandler;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.AnswerBean;
import com.pet.factory.ola.entities.QuestionBean;
import com.pet.factory.ola.fragment.DefaultAnswerListFragment;
import com.pet.factory.ola.fragment.LatestAnswerListFragment;
import com.pet.factory.ola.mvpview.AnswerView;
import com.pet.factory.ola.presenter.AnswerPresenter;
import com.pet.factory.ola.utils.Preferences;
import com.pet.factory.ola.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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

public class QuestionDetailListActivity extends BaseActivity<AnswerView, AnswerPresenter> {
  @BindView(R.id.mask_img)
  ImageView maskImg;
  @BindView(R.id.title_tv)
  TextView titleTv;
  @BindView(R.id.expand_content)
  TextView expandContent;
  @BindView(R.id.collap_content)
  TextView collapContent;
  @BindView(R.id.mask_pice)
  RelativeLayout maskPice;
  @BindView(R.id.toggle_tv)
  TextView toggleTv;
  @BindView(R.id.concerns_number_tv)
  TextView concernsNumberTv;
  @BindView(R.id.like_tv)
  TextView likeTv;
  @BindView(R.id.invite_answer)
  RelativeLayout inviteAnswer;
  @BindView(R.id.write_answer)
  RelativeLayout writeAnswer;
  @BindView(R.id.attent_question)
  RelativeLayout attentQuestion;
  @BindView(R.id.answer_number_tv)
  TextView answerNumberTv;
  @BindView(R.id.magic_answer)
  MagicIndicator magicAnswer;
  @BindView(R.id.answer_viewpager)
  ViewPager answerViewpager;
  @BindView(R.id.id_nested_layout_top)
  LinearLayout idNestedLayoutTop;
  @BindView(R.id.id_nested_layout_indicator)
  RelativeLayout idNestedLayoutIndicator;

  /**
   * Null until allQuestion delivers data; collap and expand both dereference it.
   */
  private QuestionBean.Question mQuestion;

  /**
   * Starts false, so a toggle tap before any data arrives takes the null-checked branch in
   * onViewClicked and does nothing.
   */
  private boolean isCollap;


  /**
   * Tab titles. Entry i must match entry i of fragmentList, because a tapped title selects the
   * pager page with the same index.
   */
  private static final String[] CHANNELS = new String[]{"默认", "最新"};
  private List<String> mDataList = Arrays.asList(CHANNELS);
  private List<Fragment> fragmentList = new ArrayList<>();
  private DefaultAnswerListFragment defaultAnswerListFragment;
  private LatestAnswerListFragment latestAnswerListFragment;
  private FragmentAdapter fragmentAdapter;
  private String id;
  /**
   * Subscription handle from showDataSync, kept so the stream can be disposed.
   */
  private Disposable mDisposable;
  /**
   * Created in initView, so it is null before data arrives; the stream callbacks check for that
   * before dismissing.
   */
  private ProgressDialog loadingDialog;

  /**
   * Copied from the loaded question's flags in initView.
   */
  private boolean isLike = false;
  private boolean isFavorite = false;
  private boolean isAttention = false;
  private String uuid;
  private AnswerPresenter presenter;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_questions_detail_list_layout_copy);
    ButterKnife.bind(this);

    // The view is attached before initData sends the request, so the AnswerView built here is in
    // place when the presenter is asked.
    presenter = createPresenter();
    presenter.attach(createView());

    // Read before initFragment, whose argument bundle is built from id.
    id = getIntent().getStringExtra("id");
    uuid = Preferences.get().getString("uuid", "");
    initFragment();
    initMagicIndicator();
    initData();
  }

  /**
   * One Bundle object carrying "id" is given to both fragments. They are added in CHANNELS order:
   * default first, latest second.
   */
  private void initFragment() {
    defaultAnswerListFragment = new DefaultAnswerListFragment();
    latestAnswerListFragment = new LatestAnswerListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("id", id);
    defaultAnswerListFragment.setArguments(bundle);
    latestAnswerListFragment.setArguments(bundle);
    fragmentList.add(defaultAnswerListFragment);
    fragmentList.add(latestAnswerListFragment);
    FragmentManager fragmentManager = getSupportFragmentManager();
    fragmentAdapter = new FragmentAdapter(fragmentManager);
    // The adapter is set before initMagicIndicator binds the indicator to this pager.
    answerViewpager.setAdapter(fragmentAdapter);
  }

  /**
   * Takes the question from bean.getData().getList(), builds the loading dialog, then shows the
   * content collapsed.
   */
  private void initView(QuestionBean bean) {
    mQuestion = bean.getData().getList();
    loadingDialog = new ProgressDialog(this);
    loadingDialog.setMessage("数据加载中...");
    loadingDialog.setCanceledOnTouchOutside(false);

    // Must follow the assignment of mQuestion, since collap reads its content.
    collap();

    isAttention = mQuestion.isAttentionflag();
    isLike = mQuestion.isFlag();
    isFavorite = mQuestion.isCollectflag();

    titleTv.setText(mQuestion.getTitle());
    // For example, a count of 12 displays as "12关注".
    concernsNumberTv.setText(mQuestion.getCounts() + "关注");
  }

  private void collap() {
    maskPice.setVisibility(View.VISIBLE);
    expandContent.setVisibility(View.GONE);
    answerViewpager.setVisibility(View.VISIBLE);
    idNestedLayoutIndicator.setVisibility(View.VISIBLE);
    // Adds line breaks around images. For "a<img src=x/>b", the first step gives "a<br/><img
    // src=x/>b". The last step then also expands the inserted "<br/>", giving "a<br/><br/><img
    // src=x/><br/>b".
    String showContentStr = mQuestion.getContent().replaceAll("<img", "<br/><img").replaceAll("</img>", "</img><br/>").replaceAll("/>", "/><br/>");
    CollapImageGetter collapImageGetter = new CollapImageGetter(this, collapContent);
    MyTagHandler myTagHandler = new MyTagHandler(this);
    // Tags that Html.fromHtml does not support go to myTagHandler.
    collapContent.setText(Html.fromHtml(showContentStr, collapImageGetter, myTagHandler));
    // LinkMovementMethod makes links in the rendered text respond to taps.
    collapContent.setMovementMethod(LinkMovementMethod.getInstance());

    toggleTv.setText("展开");
    isCollap = true;
    // This listener removes itself on its first call, so it reads the laid-out line count once,
    // after collapContent has been measured with its new text.
    collapContent.getViewTreeObserver()
      .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          collapContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          Layout layout = collapContent.getLayout();
          int lines = layout.getLineCount();
        }
      });
  }


  /**
   * The mirror of collap: it renders into expandContent with an ExpandImageGetter, hides the mask,
   * pager and indicator, and flips the toggle text and isCollap.
   */
  private void expand() {
    maskPice.setVisibility(View.GONE);
    expandContent.setVisibility(View.VISIBLE);
    answerViewpager.setVisibility(View.GONE);
    idNestedLayoutIndicator.setVisibility(View.GONE);
    String showContentStr = mQuestion.getContent().replaceAll("<img", "<br/><img").replaceAll("</img>", "</img><br/>").replaceAll("/>", "/><br/>");
    ExpandImageGetter expandImageGetter = new ExpandImageGetter(this, expandContent);
    MyTagHandler myTagHandler = new MyTagHandler(this);
    expandContent.setText(Html.fromHtml(showContentStr, expandImageGetter, myTagHandler));
    expandContent.setMovementMethod(LinkMovementMethod.getInstance());
    toggleTv.setText("收起");
    isCollap = false;
  }

  /**
   * Passes the HTML straight to showDataSync.
   */
  private void dealWithContent(String html) {
    showDataSync(html);
  }


  /**
   * Splits the HTML on a background thread and delivers the events on the main thread. Both
   * completion and error dismiss the loading dialog, and each piece passed to onNext is ignored.
   */
  private void showDataSync(final String html) {
    Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) {
        // Runs on an io scheduler thread because of subscribeOn.
        showEditData(emitter, html);
      }
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(new Observer<String>() {
        @Override
        public void onSubscribe(Disposable d) {
          mDisposable = d;
        }

        @Override
        public void onNext(String text) {
        }

        @Override
        public void onError(Throwable e) {
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
        }

        @Override
        public void onComplete() {
          if (loadingDialog != null) {
            loadingDialog.dismiss();
          }
        }
      });
  }

  /**
   * Emits each piece returned by StringUtils.cutStringByImgTag in order, then completes. Any
   * exception while splitting or emitting becomes onError instead, so the stream ends one way or
   * the other.
   */
  private void showEditData(final ObservableEmitter<String> emitter, String html) {
    List<String> textList;
    try {
      textList = StringUtils.cutStringByImgTag(html);
      for (int i = 0; i < textList.size(); i++) {
        String text = textList.get(i);
        emitter.onNext(text);
      }
      emitter.onComplete();
    } catch (Exception e) {
      e.printStackTrace();
      emitter.onError(e);
    }
  }

  /**
   * The tab count comes from mDataList, so there are two titles. Each title switches from gray to
   * black as its page becomes selected.
   */
  private void initMagicIndicator() {
    CommonNavigator commonNavigator = new CommonNavigator(this);
    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
      @Override
      public int getCount() {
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
          public void onClick(View v) {
            // A tapped title selects the pager page with the same index.
            answerViewpager.setCurrentItem(index);
          }
        });
        return simplePagerTitleView;
      }

      @Override
      public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
        // Draws a line under the selected title, as wide as the title's content.
        indicator.setColors(Color.parseColor("#cfaa71"));
        return indicator;
      }
    });
    magicAnswer.setNavigator(commonNavigator);
    commonNavigator.getTitleContainer().setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
    //这里一定要记得viewpagerhelper去绑定数据
    ViewPagerHelper.bind(magicAnswer, answerViewpager);
  }


  @Override
  public AnswerPresenter createPresenter() {
    return new AnswerPresenter();
  }

  /**
   * Used as the presenter's callback target, which is how allQuestion reaches initView.
   */
  @Override
  public AnswerView createView() {
    return new AnswerView() {
      @Override
      public void onSuccess(String json) {
        try {
          // Expects an object with a "data" member. If it is missing, a JSONException is thrown
          // and caught below.
          JSONObject data = new JSONObject(json).getJSONObject("data");
          Gson gson = new Gson();
          AnswerBean.PetAnswerVo petAnswerVo;
          if (data.has("petAnswerVo")) {
            // Maps the "petAnswerVo" member to AnswerBean.PetAnswerVo with Gson, but only when the
            // key is present.
            petAnswerVo = gson.fromJson(data.get("petAnswerVo").toString(), AnswerBean.PetAnswerVo.class);
          }
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }

      @Override
      public void allQuestion(QuestionBean questionBean) {
        initView(questionBean);
      }


      @Override
      public void onFailure(String reason) {

      }
    };
  }

  /**
   * Sends {"userId": uuid, "id": id} to selectQuestion. put can throw JSONException, which is only
   * logged.
   */
  private void initData() {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("userId", uuid);
      jsonObject.put("id", id);
      presenter.selectQuestion(jsonObject);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * For a toggle tap while collapsed, expand runs. Otherwise collap runs only if mQuestion is
   * loaded, so an early tap has no effect.
   */
  @OnClick({R.id.invite_answer, R.id.write_answer, R.id.attent_question, R.id.toggle_tv})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.invite_answer:
        break;
      case R.id.write_answer:
        break;
      case R.id.attent_question:
        break;
      case R.id.toggle_tv:
        if (isCollap) {
          expand();
        } else if (mQuestion != null) {
          collap();
        }
        break;
    }
  }

  /**
   * Serves the pages straight from fragmentList, so page 0 is the default list and page 1 the
   * latest list.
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
}
