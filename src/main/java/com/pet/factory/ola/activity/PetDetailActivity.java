/*
 * Shows one pet's profile and an expandable, grouped list of its growth records. onCreate binds
 * the views, attaches a PetPresenter with a PetView callback, and sets up the list adapter and
 * image fetcher. On each onResume the screen reloads the pet at the intent's position from the
 * app's stored user info, fills the text fields and asks the presenter for growth data. The
 * callback passes the JSON to jsonParse, which refills mParentList and mMap (the collections given
 * to ExpandAdapter) and opens the first group. A scroll listener collapses and restores topView by
 * animating its height between 0 and maxHeight, and isDrop and isFirst track that state.
 */
package com.pet.factory.ola.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.pet.factory.ola.ImgUtils.ImageCache;
import com.pet.factory.ola.ImgUtils.ImageFetcher;
import com.pet.factory.ola.MyApp;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.ExpandAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.entities.GrowthBean;
import com.pet.factory.ola.entities.UserInfo;
import com.pet.factory.ola.mvpview.PetView;
import com.pet.factory.ola.presenter.PetPresenter;
import com.pet.factory.ola.utils.FastJsonDiff;
import com.pet.factory.ola.utils.LogUtil;
import com.pet.factory.ola.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

//宠物详情界面
public class PetDetailActivity extends BaseActivity<PetView,PetPresenter> {


    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.pet_name_title)
    TextView petNameTitle;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.sex_img)
    ImageView sexImg;
    @BindView(R.id.pet_breed)
    TextView petBreed;
    @BindView(R.id.pet_age)
    TextView petAge;
    @BindView(R.id.pet_name)
    TextView petName;
    @BindView(R.id.pet_signer)
    TextView petSigner;
    @BindView(R.id.health_manager_ll)
    LinearLayout healthManagerLl;
    @BindView(R.id.growth_photo_ll)
    LinearLayout growthPhotoLl;
    @BindView(R.id.edit_img)
    CircleImageView editImg;
    @BindView(R.id.my_pet_item)
    RelativeLayout myPetItem;
    @BindView(R.id.footprint_list)
    ExpandableListView footprintList;
    @BindView(R.id.photo_album_grid)
    GridView photoAlbumGrid;
    @BindView(R.id.photo_album_rl)
    RelativeLayout photoAlbumRl;
    @BindView(R.id.pet_type_tv)
    TextView petTypeTv;
    @BindView(R.id.weight_tv)
    TextView weightTv;
    @BindView(R.id.sterilization_tv)
    TextView sterilizationTv;
    @BindView(R.id.birth_day_tv)
    TextView birthDayTv;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.top_view)
    LinearLayout topView;



    /**
     * Group keys, in the order jsonParse reads them. Index i is group i in ExpandAdapter.
     */
    private List<String> mParentList = new ArrayList<String>();
    private List<GrowthBean> mChildList = new ArrayList<>();
    /**
     * Maps each group key to its growth records. Entries are replaced key by key and are never
     * removed.
     */
    private Map<String,List<GrowthBean>> mMap = new HashMap<>();
    private ExpandAdapter expandAdapter;
    private ImageFetcher mImageFetcher;

    private UserInfo.Pet mPet;
    private int position;
    private PetPresenter presenter;
    /**
     * True while topView is at full height. openView and closeView animate only when this state
     * changes.
     */
    private boolean isDrop = true;
    /**
     * Lets the scroll listener skip one call at the top of the list before it reopens topView; see
     * openView.
     */
    private boolean isFirst =true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pet_detail);
        ButterKnife.bind(this);


         // The presenter is built and attached by hand, and its results come back through the
         // PetView returned by createView.
         presenter = createPresenter();
         presenter.attach(createView());

        // Index into the user's pet list, or 0 when the extra is missing.
        position = getIntent().getIntExtra("position",0);
        // Removes the default arrow shown on each group row.
        footprintList.setGroupIndicator(null);

        initExpand();
        footprintList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            // Returning false leaves expanding and collapsing to the list's own handling.
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return false;
            }
        });


    }
//根据分组展开状态计算并设置列表高度
    private void setListViewHeight(ExpandableListView listView,int group) {
        // Adds up each group row's height. It also adds the child rows of group when that group is
        // collapsed, or the child rows of every other group when it is expanded. Dividers add
        // getDividerHeight times (groups - 1). For example, three 50-pixel group rows with a
        // 2-pixel divider and no child rows counted give 154.
        int totalHeight = 0;
        // The list width is used as an EXACTLY spec so items wrap at the on-screen width.
        int listWidth = listView.getWidth();
        int groupItemWidthSpec = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.EXACTLY);
        for (int i = 0; i < expandAdapter.getGroupCount(); i++) {
            View groupItem = expandAdapter.getGroupView(i, false, null, listView);
            // A height spec of 0 is an UNSPECIFIED spec, so each row is measured at its natural
            // height.
            groupItem.measure(groupItemWidthSpec, 0);
            totalHeight += groupItem.getHeight();
            if (listView.isGroupExpanded(group) && i !=group || !listView.isGroupExpanded(group) && i==group) {
                for (int j = 0; j < expandAdapter.getChildrenCount(i); j++) {
                    View listItem = expandAdapter.getChildView(i, j, false, null, listView);
                    listItem.measure(groupItemWidthSpec, 0);
                    totalHeight += listItem.getHeight();
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        int height = totalHeight + listView.getDividerHeight() * (expandAdapter.getGroupCount() - 1);
        // If the total is under 10 pixels, the list gets a height of 200 instead.
        if (height < 10)
            height = 200;
        params.height = height;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Full height of topView, captured when the window gains focus because the view has been laid
     * out by then. openView animates back to this value.
     */
    int maxHeight;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus){
            maxHeight = topView.getHeight();
            Log.e("aaaaa","maxHeight="+maxHeight);
        }

    }


    /**
     * Sets up the image fetcher with its memory cache and the expandable list adapter. It then
     * installs the scroll listener that collapses and reopens topView.
     */
    private void initExpand() {
        // imgWidth and imgHeight are two thirds of the display width and height. For example,
        // 1080x1920 gives 720 and 1280, both passed to ImageFetcher.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int imgWidth = 2 * screenWidth / 3;
        int imgHeight = 2 * screenHeight / 3;

        // initialize image cache
        ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this);
        cacheParams.setMemCacheSizePercent(0.25f); // Set memory cache to 25% of app memory
        mImageFetcher = new ImageFetcher(this, imgWidth, imgHeight);
        // ic_launcher is shown while an image is loading.
        mImageFetcher.setLoadingImage(R.mipmap.ic_launcher);
        mImageFetcher.addImageCache(cacheParams);
        expandAdapter = new ExpandAdapter(this, mParentList, mMap, mImageFetcher);
        footprintList.setAdapter(expandAdapter);

        footprintList.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean scrollFlag = false;// 标记是否滑动

            boolean isShow = true;// 标记当前是否显示
            int lastVisibleItemPosition = 0;// 标记当前屏幕显示到所有item里面第几个item

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only finger drags and flings count as user scrolling. When the list is idle,
                // onScroll skips the collapse check, but the check at the top of the list still
                // runs.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == SCROLL_STATE_FLING) {
                    scrollFlag = true;
                } else {
                    scrollFlag = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While the user scrolls, moving the first visible row further down the list (for
                // example from 2 to 3) collapses topView. Moving back up only records the new
                // position.
                if (scrollFlag) {
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        // 当第一个可见的item超出了最后记录时，将其置于隐藏状态
                        closeView();
                    }
                    //记录当前屏幕第一个可见item位置
                    lastVisibleItemPosition = firstVisibleItem;
                    isShow = false;
                }
                //在顶部
                if (firstVisibleItem == 0) {
                    // Trace: closeView sets isFirst to false. The first call at the top then only
                    // sets it back to true, and the following call at the top runs openView.
                    if (isFirst) {
                        openView();
                    } else {
                        isFirst = true;
                    }

                }
            }
        });
    }

    //打开view动画
    public void openView() {

        Log.e("aaaaa", "open "+ isDrop);
        // Animates topView from 0 back to maxHeight only when it is collapsed. If it is already
        // shown, this clears isFirst, so the next call at the top only sets isFirst again and
        // nothing animates.
        if (isDrop == false) {
            changeViewHeightAnimatorStart(topView, 0, maxHeight);
            isDrop = true;
            isFirst = true;
        }else {
            isFirst = false;
        }
    }

    //关闭view动画
    public void closeView() {

        Log.e("aaaaa", "close "+ isDrop);
        // Collapses only from the shown state, so repeated calls while collapsed do nothing.
        if (isDrop == true) {
            changeViewHeightAnimatorStart(topView, maxHeight, 0);
            isDrop = false;
            isFirst = false;
        }
    }


    /**
     * Animates view's layout height from startHeight to endHeight, setting the height on each
     * frame. A null view or a negative height returns without animating.
     */
    public static void changeViewHeightAnimatorStart(final View view,int startHeight,int endHeight) {

        if(null == view || startHeight<0 || endHeight<0) {

            return;
        }

        ValueAnimator heightAnimator = ValueAnimator.ofInt(startHeight,endHeight);
        heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = (int)valueAnimator.getAnimatedValue();
                view.setLayoutParams(layoutParams);
            }
        });
        heightAnimator.start();
    }


    /**
     * Reads the pet list from MyApp's user info. If there is no data or no list, mPet keeps its
     * earlier value. If it is still null, nothing is shown and no data is requested.
     */
    private void initData(){
        List<UserInfo.Pet> pets = null;
        if(MyApp.getMyApp().getUserInfo().getData()!=null){
            pets = MyApp.getMyApp().getUserInfo().getData().getPet();
        }

        if(pets!=null){
            mPet = pets.get(position);
        }
        if (mPet ==null)
            return;
        // Growth data arrives later, through the PetView callback and jsonParse.
        presenter.getGrowth(mPet.getId());
        petName.setText(mPet.getName());
        petNameTitle.setText(mPet.getName());
        petBreed.setText(mPet.getBreed());
        petAge.setText(mPet.getBirtyday());
        petSigner.setText(mPet.getOther());
        petTypeTv.setText(mPet.getPetType());
        weightTv.setText(mPet.getWeight());
        birthDayTv.setText(mPet.getBirtyday());
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.NONE);//禁止Glide缓存图片

        Glide.with(this)
                .load(mPet.getPetImage()).apply(options)
                .into(avatarImg);
        // The value "公" selects the male icon, and any other value shows the female icon.
        if (mPet.getSex().equals("公")) {
            sexImg.setImageResource(R.drawable.ic_male);
        } else {
            sexImg.setImageResource(R.drawable.ic_female);
        }

        // A getVaild value of 0 shows the not-sterilized label; any other value shows the
        // sterilized label.
        if (mPet.getVaild() ==0){
            sterilizationTv.setText("未绝育");
        }else {
            sterilizationTv.setText("已绝育");
        }
    }

    @Override
    public PetPresenter createPresenter() {
        return new PetPresenter();
    }

    @Override
    public PetView createView() {
        // onSuccess passes the raw response to jsonParse, and onFailure does nothing.
        return new PetView() {
            @Override
            public void onSuccess(String result) {
                LogUtil.e("petdetail result : " + result);
                jsonParse(result);
            }

            @Override
            public void onFailure(String msg) {

            }
        };
    }

    /**
     * Expects {"data":{"map":{key:[record, ...]}}}. Each key of map becomes a group, in the order
     * FastJsonDiff.getAllKey returns them, and Gson turns each array element into a GrowthBean.
     */
    private void jsonParse(String json) {
        try {
            // The group keys are cleared first, so a new response replaces the old ones, while
            // mMap is only overwritten key by key.
            if (!mParentList.isEmpty()) {
                mParentList.clear();
            }

            JSONObject jsonObject = new JSONObject(json);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONObject map = data.getJSONObject("map");

            List<String> allKey = FastJsonDiff.getAllKey(map);
            if (allKey != null) {
                mParentList.addAll(allKey);
            }
            for (String key : mParentList) {
                // 每个分组使用自己的子项列表
                mChildList = new ArrayList<>();
                JSONArray array = map.getJSONArray(key);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject beanJson = array.getJSONObject(i);
                    GrowthBean bean = new Gson().fromJson(beanJson.toString(), GrowthBean.class);
                    mChildList.add(bean);
                }
                mMap.put(key, mChildList);
            }
            // Collapsing and then expanding group 0 leaves the first group open each time data
            // arrives, before the adapter refreshes.
            if (!mParentList.isEmpty()) {
                footprintList.collapseGroup(0);
                footprintList.expandGroup(0);
                expandAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            // On any parse error, including a missing "data" or "map", the adapter is still
            // refreshed with whatever was filled in before the error.
            e.printStackTrace();
            expandAdapter.notifyDataSetChanged();
        }


    }

    /**
     * border_item_rl is bound as well, but it has no case below, so clicking it does nothing.
     */
    @OnClick({R.id.back_img, R.id.edit_img, R.id.health_manager_ll, R.id.growth_photo_ll, R.id.border_item_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.edit_img:
                // EditPetInfoActivity gets the same position, so it opens the pet shown on this
                // screen.
                Intent intent = new Intent(this, EditPetInfoActivity.class);
                intent.putExtra("position",position);
                startActivity(intent);
                break;
            case R.id.health_manager_ll:
                Intent intent1 = new Intent(this, HealthActivity.class);
                // HealthActivity receives only the pet's name.
                intent1.putExtra("petname",mPet.getName());
                startActivity(intent1);
                break;
            case R.id.growth_photo_ll:
                startActivity(new Intent(this, CreateLifeActivity.class));
                break;

            default:
                break;
        }
    }
}
