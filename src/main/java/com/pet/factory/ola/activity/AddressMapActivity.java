/*
 * onCreate binds the views, tries to set up the map, builds the tips popup, attaches the text
 * watcher, and registers a location listener on the AmapManager singleton before starting it. Each
 * edit to the search box sends an asynchronous tips query for the current city. Replies replace
 * mTips and reopen the popup under the box. Tapping a tip runs pickTip, which fills the box and
 * moves the camera. The map is optional, so every lifecycle forward checks mapView for null.
 */
package com.pet.factory.ola.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.pet.factory.ola.R;
import com.pet.factory.ola.base.BaseActivity;
import com.pet.factory.ola.base.BasePresenter;
import com.pet.factory.ola.base.BaseView;
import com.pet.factory.ola.callback.OnItemClickListener;
import com.pet.factory.ola.config.AmapManager;
import com.pet.factory.ola.popview.MapSearchPopView;
import com.pet.factory.ola.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图选址: typed text gets AMap input tips; a picked tip (or the typed text as is) goes back
 * with the city as "address" and "city".
 */
public class AddressMapActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Looked up in onCreate; the map is added into mapContainer in code rather than declared in
     * the layout.
     */
    EditText searchEt;
    FrameLayout mapContainer;

    private MapView mapView;
    private AMap aMap;
    private MapSearchPopView mapSearchPopView;
    /**
     * The popup's click positions index into this list, so it is only replaced when a reply with
     * at least one tip arrives.
     */
    private List<Tip> mTips = new ArrayList<>();
    /**
     * AmapManager's default city, until a location fix gives the real one.
     */
    private String mCity = "深圳市";
    /**
     * Stands in for this screen's listener once it is gone, so the singleton holds no activity.
     */
    private static final AmapManager.OnLocationLitener NO_LOCATION_LISTENER = new AmapManager.OnLocationLitener() {
        @Override
        public void onLocationInfo(List<Object> list) {
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_map);
        searchEt = findViewById(R.id.search_et);
        mapContainer = findViewById(R.id.map_container);
        // Both clicks go to onClick, which picks the action by view id.
        findViewById(R.id.back_img).setOnClickListener(this);
        findViewById(R.id.confirm_btn).setOnClickListener(this);
        initMap(savedInstanceState);

        mapSearchPopView = new MapSearchPopView(this);
        mapSearchPopView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos is a position in the list handed to the popup with setList, which is mTips.
                pickTip(mTips.get(pos));
            }

            @Override
            public void onLongItemClick(int position) {

            }
        });
        searchEt.addTextChangedListener(textWatcher);

        // Index 5 of the location list is read as the city. An empty value keeps the previous
        // city, and a non-String value there would throw ClassCastException.
        AmapManager.getInstance().setOnLocationLitener(new AmapManager.OnLocationLitener() {
            @Override
            public void onLocationInfo(List<Object> list) {
                String city = (String) list.get(5);
                if (!TextUtils.isEmpty(city)) mCity = city;
            }
        });
        // The listener is set before init, so it is already in place when locating starts.
        AmapManager.getInstance().init(this);
    }

    /**
     * The map needs AMap's native engine; without it the screen still works as a search box.
     */
    private void initMap(Bundle savedInstanceState) {
        // Throwable is caught rather than Exception, so errors such as a missing native library
        // are also handled.
        try {
            mapView = new MapView(this);
            mapContainer.addView(mapView);
            mapView.onCreate(savedInstanceState);
            aMap = mapView.getMap();
        } catch (Throwable e) {
            LogUtil.e("地图不可用：" + e);
            // Drops a MapView that may have been added before the failure; the nulls make every
            // later lifecycle call skip the map.
            mapContainer.removeAllViews();
            mapView = null;
            aMap = null;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String keyword = s.toString().trim();
            // Clearing the box sends no query and leaves the popup as it is.
            if (TextUtils.isEmpty(keyword)) return;
            InputtipsQuery query = new InputtipsQuery(keyword, mCity);
            Inputtips inputtips = new Inputtips(AddressMapActivity.this, query);
            inputtips.setInputtipsListener(inputtipsListener);
            // Each keystroke sends its own request. Replies can arrive in any order, and the last
            // one to arrive decides what the popup shows.
            inputtips.requestInputtipsAsyn();
        }
    };

    private Inputtips.InputtipsListener inputtipsListener = new Inputtips.InputtipsListener() {
        @Override
        public void onGetInputtips(List<Tip> list, int code) {
            // 1000 is AMap's success code; anything else leaves the typed text to be confirmed.
            if (code != 1000 || list == null || list.isEmpty() || isFinishing()) {
                LogUtil.e("输入提示 code " + code);
                return;
            }
            // The old tips are cleared first, so results from different queries never mix. The
            // popup is dismissed before it is shown again, which makes an open popup reappear
            // under the box with the new list.
            mTips.clear();
            mTips.addAll(list);
            mapSearchPopView.dismiss();
            mapSearchPopView.setList(mTips);
            mapSearchPopView.showPop(searchEt);
        }
    };

    private void pickTip(Tip tip) {
        String address = tip.getName();
        // The district is put directly before the name with no separator.
        if (!TextUtils.isEmpty(tip.getDistrict())) address = tip.getDistrict() + address;
        // Set without the watcher, so the picked text does not search again.
        searchEt.removeTextChangedListener(textWatcher);
        searchEt.setText(address);
        // Puts the cursor at the end of the filled-in text.
        searchEt.setSelection(address.length());
        searchEt.addTextChangedListener(textWatcher);
        // A tip with no coordinates, or a screen without a map, only fills in the text.
        if (aMap != null && tip.getPoint() != null) {
            LatLng latLng = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            // Centres on the tip at zoom level 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.confirm_btn:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Whatever text is in the box is returned, whether it came from a tip or was typed.
        String address = searchEt.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            Toast.makeText(this, "请输入地址", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // The last non-empty city from a location fix, or the default when no fix has arrived.
        intent.putExtra("city", mCity);
        // The caller reads the result under the keys "address" and "city".
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView gets lifecycle calls only if initMap created it.
        if (mapView != null) mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state into the same bundle that initMap passes back to mapView.onCreate.
        if (mapView != null) mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed so no window stays attached to the finished activity.
        mapSearchPopView.dismiss();
        // The listener set in onCreate writes to mCity, so it refers to this activity; it is
        // swapped out before the map is destroyed.
        AmapManager.getInstance().setOnLocationLitener(NO_LOCATION_LISTENER);
        if (mapView != null) mapView.onDestroy();
        // super.onDestroy runs last, after the map and popup have been released.
        super.onDestroy();
    }
}
