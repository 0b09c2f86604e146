/*
 * Wraps the AMap location and search SDKs in a single shared manager. init builds a location
 * client once and starts updates; each successful fix is flattened into a list and handed to the
 * one registered location listener. queryDistrict stores the city name in mCity and starts an
 * async district search whose callback filters on that name and passes the matching sub-districts
 * to the district listener. getLatlng runs an async geocode whose result is only logged.
 */
package com.pet.factory.ola.config;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.pet.factory.ola.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AmapManager {

    /**
     * Created eagerly when the class loads; all callers share this instance and its listeners.
     */
    private static AmapManager instance = new AmapManager();

    private AMapLocationClientOption mLocationOption = null;
    private AMapLocationClient mlocationClient = null;
    private OnLocationLitener onLocationLitener;
    private MyLocationStyle myLocationStyle;
    private OnDistrictListener onDistrictListener;
    /**
     * Guards the one-time client setup in init so repeated calls do not build a second client.
     */
    private boolean isInit = false;
    /**
     * Holds the city from the latest queryDistrict call; the search callback reads it to pick
     * which returned districts to keep.
     */
    private String mCity = "深圳市";

    private AmapManager() {

    }

    public static AmapManager getInstance() {
        return instance;
    }

    /**
     * Values arrive by position, not by name, in the order set in onLocationChanged.
     */
    public interface OnLocationLitener {
        void onLocationInfo(List<Object> obs);
    }

    public interface OnDistrictListener {
        void onDistrict(List<DistrictItem> districtItems);
    }

    /**
     * On success, builds a 14-item list: latitude and longitude as Double at 0 and 1, then
     * address, country, province, city, district, street, street number, city code, ad code, AOI
     * name and the formatted fix time at 2 to 12, and accuracy as Float at 13. A null location is
     * ignored; an error code is only logged.
     */
    private AMapLocationListener aMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            List<Object> obs = new ArrayList<>();
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    aMapLocation.getLocationType();//获取当前定位结果来源
                    double latitude = aMapLocation.getLatitude();
                    double longitude = aMapLocation.getLongitude();
                    float accuracy = aMapLocation.getAccuracy();
                    // Formats the fix's epoch-millisecond time in the device's default time zone.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date = df.format(new Date(aMapLocation.getTime()));

                    String address = aMapLocation.getAddress();//地址
                    String country = aMapLocation.getCountry();//国家信息
                    String province = aMapLocation.getProvince();//省信息
                    String city = aMapLocation.getCity();//城市信息
                    String district = aMapLocation.getDistrict();//城区信息
                    String street = aMapLocation.getStreet();//街道信息
                    String streetNum = aMapLocation.getStreetNum();//街道门牌号信息
                    String citycode = aMapLocation.getCityCode();//城市编码
                    String adcode = aMapLocation.getAdCode();//地区编码
                    String aoiName = aMapLocation.getAoiName();

                    obs.add(latitude);
                    obs.add(longitude);
                    obs.add(address);
                    obs.add(country);
                    obs.add(province);
                    obs.add(city);
                    obs.add(district);
                    obs.add(street);
                    obs.add(streetNum);
                    obs.add(citycode);
                    obs.add(adcode);
                    obs.add(aoiName);
                    obs.add(date);
                    obs.add(accuracy);

                    // No listener set means the fix is computed and dropped.
                    if (onLocationLitener != null) {
                        onLocationLitener.onLocationInfo(obs);
                    }
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        }
    };

    /**
     * Only one listener is kept; setting another replaces it, and passing null stops delivery.
     */
    public void setOnLocationLitener(OnLocationLitener onLocationLitener) {
        this.onLocationLitener = onLocationLitener;
    }

    public void setOnDistrictSearchListener(OnDistrictListener onDistrictListener) {
        this.onDistrictListener = onDistrictListener;
    }

    /**
     * The client and options are built once, on the first call, with that call's application context.
     * startLocation runs on every call, including repeated ones.
     */
    public void init(Context context) {
        if (!isInit) {
            mlocationClient = new AMapLocationClient(context.getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //初始化定位参数
            myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
            //设置是否需要显示地址信息
            mLocationOption.setNeedAddress(true);
            // The listener must be attached before startLocation so the first fix is delivered.
            mlocationClient.setLocationListener(aMapLocationListener);

            //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000 * 60 * 10);
            //给定位客户端对象设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            isInit = true;
        }
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * 查询行政区
     *
     * @param context
     * @param city
     */
    public void queryDistrict(Context context, String city) {
        // Set before the search starts because the async callback filters on mCity; a second call
        // before the first result returns changes the filter for both.
        mCity = city;
        DistrictSearch search = new DistrictSearch(context);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(city);//传入关键字
        query.setShowBoundary(false);//是否返回边界值
        search.setQuery(query);
        search.setOnDistrictSearchListener(onDistrictSearchListener);//绑定监听器
        search.searchDistrictAsyn();
    }

    /**
     * Keeps the sub-districts of every returned item whose name contains mCity; with "深圳市", an
     * item named that way contributes all its children. If no item matches, an empty list is still
     * delivered.
     */
    private DistrictSearch.OnDistrictSearchListener onDistrictSearchListener = new DistrictSearch.OnDistrictSearchListener() {
        @Override
        public void onDistrictSearched(DistrictResult districtResult) {
            List<DistrictItem> items = districtResult.getDistrict();
            LogUtil.e("district list " + items.size());
            List<DistrictItem> temp = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).getCitycode();
                if (items.get(i).getName().contains(mCity)) {
                    temp.addAll(items.get(i).getSubDistrict());
                }
            }
            if (onDistrictListener != null) {
                onDistrictListener.onDistrict(temp);
            }
        }
    };

    /**
     * 查询经纬度
     *
     * @param address
     * @param city
     */
    public void getLatlng(String address, String city, Context context) {
        //设置查询参数
        GeocodeSearch geocodeSearch = new GeocodeSearch(context);
        GeocodeQuery query = new GeocodeQuery(address, city);
        // The search is async, so the result arrives through the listener attached just below.
        geocodeSearch.getFromLocationNameAsyn(query);
        //设置监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int code) {

            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int code) {
                //返回的code为1000的时候，解析返回值 如果为其它值 请在AMap API 里查找相应的类型
                if (code == AMapException.CODE_AMAP_SUCCESS) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null
                            && geocodeResult.getGeocodeAddressList().size() > 0) {
                        // Only the first match is used, and its coordinates are logged, not
                        // returned to the caller.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();//纬度
                        double longititude = address.getLatLonPoint().getLongitude();//经度
                        address.getAdcode();//区域码
                        Log.e("地理编码", "" + address.getAdcode());
                        Log.e("纬度latitude", "" + latitude);
                        Log.e("经度longititude", "" + longititude);
                    }
                }

            }
        });
    }

}
