/*
 * Lists foster-care homes page by page in a load-more RecyclerView and lets the user narrow them
 * by city, district, recommendation level and pet tags, or replace them with a free-text search.
 * Filter popups and the location callback only store values in fields. A query is sent only by
 * initData (page 1, list cleared), loadMore (next page, appended) or searchPage (search text). The
 * presenter returns JSON through the FosterCareView built in createView, and jsonParse appends
 * each page to mList, the list the adapter displays. mSearchText decides whether load-more
 * continues the filtered list or the search.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.pet.factory.ola.R;
import com.pet.factory.ola.adapter.FosterCareAdapter;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.callback.OnPopDismissListener;
import com.pet.factory.ola.config.AmapManager;
import com.pet.factory.ola.entities.FosterCareBean;
import com.pet.factory.ola.mvpview.FosterCareView;
import com.pet.factory.ola.popview.FosterCareLocationSortPopView;
import com.pet.factory.ola.popview.FosterCarePetTypeSortPopView;
import com.pet.factory.ola.popview.FosterCareRecommendSortPopView;
import com.pet.factory.ola.presenter.FosterCarePresenter;
import com.pet.factory.ola.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zaaach.citypicker.CityPicker;
import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FosterCareHomeActivity extends BaseActivity<FosterCareView, FosterCarePresenter> {
    @BindView(R.id.search_input)
    AutoCompleteTextView searchInput;
    @BindView(R.id.search_img)
    ImageView searchImg;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.city_ll)
    LinearLayout cityLl;
    @BindView(R.id.location_area_rl)
    RelativeLayout locationAreaRl;
    @BindView(R.id.rating_order_rl)
    RelativeLayout ratingOrderRl;
    @BindView(R.id.condition_sort_rl)
    RelativeLayout conditionSortRl;

    /**
     * Created and attached in onCreate before the first initData, since every query goes through
     * it.
     */
    private FosterCarePresenter present;
    /**
     * 1-based number of the last requested page; reset to 1 by initData and searchFamily, and
     * incremented only by the load-more callback.
     */
    private int page = 1;
    private int pagesize = 10; //每页大小
    /**
     * Backing rows for the adapter and for item clicks; jsonParse only appends, so a page-1
     * request must clear it first.
     */
    private List<FosterCareBean.FosterCare> mList = new ArrayList<>();
    private FosterCareAdapter fosterCareAdapter;
    private double mLat, mLng;//经纬度
    private FosterCareLocationSortPopView fosterCareLocationSortPopView;
    private FosterCareRecommendSortPopView fosterCareRecommendSortPopView;
    private FosterCarePetTypeSortPopView fosterCarePetTypeSortPopView;

    /**
     * Replaced wholesale by the pet-type popup and sent as the petType JSON array; when it is
     * empty, an empty array is sent.
     */
    private List<String> mParams = new ArrayList<>(); //宠物标签
    /**
     * Sent as "state"; stays 0 until the recommendation popup reports a level.
     */
    private int mLevel;//推荐等级
    /**
     * Empty until the location callback or the area popup sets it; picking another city does not
     * reset it.
     */
    private String mDistrict = "";//区域
    private String mSearchText; // null unless search results are shown

    /**
     * Every popup dismissal reruns initData, so a filter chosen in a popup is queried only when
     * the popup closes, and an active search gives way to the filtered list.
     */
    private OnPopDismissListener onPopDismissListener = new OnPopDismissListener() {
        @Override
        public void onPopDismiss() {
            initData();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foster_care_home);
        ButterKnife.bind(this);

        // The presenter must be attached before initData below sends the first query.
        present = createPresenter();
        present.attach(createView());

        // Pull-to-refresh is off, so only the load-more callback fires and onRefresh stays empty.
        smartRefresh.setEnableRefresh(false);

        AmapManager.getInstance().init(this);
        initPopView();
        // initAdapter has to run before initData, which calls notifyDataSetChanged on the adapter.
        initAdapter();
        initData();

        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is bumped before loadMore reads it, so after the first page the first
                // pull asks for page 2.
                page++;
                loadMore();
                // Ends the footer animation after 1500 ms, independent of when the response
                // arrives.
                smartRefresh.finishLoadMore(1500);
            }
        });

        // The callback only stores values, which reach the server with the next query; the first
        // query from onCreate is built before this listener exists, with lat and lng of 0.0 and an
        // empty district.
        AmapManager.getInstance().setOnLocationLitener(new AmapManager.OnLocationLitener() {
            @Override
            public void onLocationInfo(List<Object> list) {
                // Index 5 is shown as the city, 0 and 1 are read as latitude and longitude, and 6
                // as the district; the casts need a String, two Doubles and a String at those
                // positions.
                cityTv.setText((String) list.get(5));
                mLat = (double) list.get(0);
                mLng = (double) list.get(1);
                mDistrict = (String) list.get(6);
            }
        });
    }

    private void initPopView() {
        fosterCareLocationSortPopView = new FosterCareLocationSortPopView(this);
        fosterCareRecommendSortPopView = new FosterCareRecommendSortPopView(this);
        fosterCarePetTypeSortPopView = new FosterCarePetTypeSortPopView(this);

        fosterCareLocationSortPopView.setOnPopDismissListener(onPopDismissListener);
        fosterCareRecommendSortPopView.setOnPopDismissListener(onPopDismissListener);
        fosterCarePetTypeSortPopView.setOnPopDismissListener(onPopDismissListener);

        // The area, level and tag listeners only record the choice; the query follows on dismiss
        // through onPopDismissListener.
        fosterCareLocationSortPopView.setOnLocationSortListener(new FosterCareLocationSortPopView.OnLocationSortListener() {
            @Override
            public void onLocationSort(String s) {
                mDistrict = s;
            }
        });

        fosterCareRecommendSortPopView.setOnRecommendSortListener(new FosterCareRecommendSortPopView.OnRecommendSortListener() {
            @Override
            public void onRecommentSort(int level) {
                mLevel = level;
            }
        });

        fosterCarePetTypeSortPopView.setOnPetTypeSortListener(new FosterCarePetTypeSortPopView.OnPetTypeSortListener() {
            @Override
            public void onPetType(List<String> list) {
                // The tags are replaced, not merged, and a null list leaves none.
                if (!mParams.isEmpty())mParams.clear();
                if (list != null)
                    mParams.addAll(list);
            }
        });
    }

    private void initAdapter() {
        fosterCareAdapter = new FosterCareAdapter(this, mList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.setAdapter(fosterCareAdapter);
        fosterCareAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(FosterCareHomeActivity.this, FosterCareHomeDetailByCustomerActivity.class);
                // position indexes mList, and that row's id goes to the detail screen as
                // "familyId".
                intent.putExtra("familyId", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
    }

    /**
     * Same parameters as initData except the page, or those of the last search while its results
     * are shown; each response is appended to mList.
     */
    private void loadMore() {
        // While search results are shown, paging continues the search instead of the filtered
        // list.
        if (mSearchText != null) {
            searchPage();
            return;
        }
        try {
            String startCity = cityTv.getText().toString();
            // An empty city label falls back to the fixed default city, as in initData.
            startCity = TextUtils.isEmpty(startCity) ? "深圳" : startCity;

            JSONObject params = new JSONObject();
            params.put("city", startCity);
            params.put("page", page);
            params.put("pagesize", pagesize);
            params.put("lat", mLat);
            params.put("lng", mLng);
            params.put("district", mDistrict); //区域
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mParams.size(); i++)
                jsonArray.put(mParams.get(i));
            params.put("petType", jsonArray);
            params.put("state", mLevel);

            present.queryFosterCareHome(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always asks for page 1, in place of the rows shown.
     */
    private void initData() {//如果当前城市变化 下面查询方法中参数city也要变化
        try {
            // Resetting the page, dropping the search text and clearing rows before sending keeps
            // the appended response from mixing with earlier rows.
            page = 1;
            mSearchText = null;
            mList.clear();
            fosterCareAdapter.notifyDataSetChanged();
            String startCity = cityTv.getText().toString();
            startCity = TextUtils.isEmpty(startCity) ? "深圳" : startCity;
            LogUtil.e("fostercarehomeactivity city " + startCity);

            JSONObject params = new JSONObject();
            params.put("city", startCity);
            params.put("page", 1);
            params.put("pagesize", pagesize);
            params.put("lat", mLat);
            params.put("lng", mLng);
            params.put("district", mDistrict); //区域
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < mParams.size(); i++)
                jsonArray.put(mParams.get(i));
            params.put("petType", jsonArray);
            params.put("state", mLevel);
            LogUtil.e("fostercarehomeactivity jsonObject " + params);

            present.queryFosterCareHome(params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void searchFamily() {
        String searchText = searchInput.getText().toString();
        // Empty input only shows a toast; the page, list and search mode stay as they were.
        if (TextUtils.isEmpty(searchText)) {
            Toast.makeText(this, "请输入你要搜索的内容", Toast.LENGTH_SHORT).show();
            return;
        }
        page = 1;
        // Setting mSearchText switches later load-more pulls to searchPage.
        mSearchText = searchText;
        if (!mList.isEmpty()) mList.clear();
        fosterCareAdapter.notifyDataSetChanged();
        searchPage();
    }

    /**
     * The search sends only the text, the page, page size and position, not the city, district,
     * tags or level.
     */
    private void searchPage() {
        Map<String, Object> map = new HashMap<>();
        map.put("field", mSearchText);
        map.put("page", page);
        map.put("pagesize", pagesize);
        map.put("lng", mLng);
        map.put("lat", mLat);

        present.searchFamily(map);
    }

    @Override
    public FosterCarePresenter createPresenter() {
        return new FosterCarePresenter();
    }

    @Override
    public FosterCareView createView() {
        return new FosterCareView() {
            @Override
            public void onSuccess(String str) {
                jsonParse(str);
            }

            @Override
            public void onFailure(String error) {

            }
        };
    }

    private void jsonParse(String string) {
        try {
            JSONObject jsonObject = new JSONObject(string);
            // Requires a "data" object; without it, or on malformed JSON, the JSONException is
            // only printed and the list stays unchanged.
            JSONObject data = jsonObject.getJSONObject("data");
            // A page under either key is appended: after page 1 with 10 rows, a page 2 with 10
            // more leaves 20 rows. A missing inner list appends nothing but still refreshes the
            // adapter.
            if (data.has("fosterFamilyPageInfo")) {
                String pageInfo = data.get("fosterFamilyPageInfo").toString();
                Gson gson = new Gson();
                FosterCareBean.FosterCarePagination fosterCarePagination = gson.fromJson(pageInfo, FosterCareBean.FosterCarePagination.class);
                List<FosterCareBean.FosterCare> list = fosterCarePagination.getList();
                if (list != null)
                    mList.addAll(list);
                fosterCareAdapter.notifyDataSetChanged();
            }

            if (data.has("familyPageInfo")) {
                String searchInfo = data.get("familyPageInfo").toString();
                Gson gson = new Gson();
                FosterCareBean.FosterCarePagination fosterCarePagination = gson.fromJson(searchInfo, FosterCareBean.FosterCarePagination.class);
                List<FosterCareBean.FosterCare> list = fosterCarePagination.getList();
                if (list != null)
                    mList.addAll(list);
                fosterCareAdapter.notifyDataSetChanged();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.back_img, R.id.city_ll, R.id.search_img, R.id.location_area_rl, R.id.rating_order_rl, R.id.condition_sort_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.city_ll:
                chooseCity();
                break;
            case R.id.search_img:
                searchFamily();
                break;
            case R.id.location_area_rl: //位置区域
                // The area popup receives the current city label and district.
                fosterCareLocationSortPopView.showPop(locationAreaRl, cityTv.getText().toString(), mDistrict);
                break;
            case R.id.rating_order_rl:
                // The level popup receives the level currently sent as "state".
                fosterCareRecommendSortPopView.showPop(ratingOrderRl, mLevel);
                break;
            case R.id.condition_sort_rl:
                fosterCarePetTypeSortPopView.showPop(conditionSortRl);
                break;
        }
    }

    private void chooseCity() {
        //自定义参数
        List<HotCity> hotCities = new ArrayList<>();
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        // Picking a city relabels cityTv and reruns initData for that city from page 1, keeping
        // the district chosen earlier; cancel and locate do nothing.
        CityPicker.from(this)
                .enableAnimation(true)
                .setAnimationStyle(R.style.animTranslate)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        cityTv.setText(data.getName());
                        initData();
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onLocate() {

                    }
                })
                .show();
    }
}
