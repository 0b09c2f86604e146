// Stand-in for citypicker (com.zaaach.citypicker), not served by any registry: the builder that shows CityPickerDialogFragment over an activity.
package com.zaaach.citypicker;

import android.support.v4.app.FragmentActivity;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import java.util.List;

public class CityPicker {
    private FragmentActivity activity;
    private boolean enableAnimation;
    private int animationStyle;
    private City locatedCity;
    private List<HotCity> hotCities;
    private OnPickListener onPickListener;

    private CityPicker(FragmentActivity activity) {
        this.activity = activity;
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    public CityPicker enableAnimation(boolean enable) {
        enableAnimation = enable;
        return this;
    }

    public CityPicker setAnimationStyle(int style) {
        animationStyle = style;
        return this;
    }

    public CityPicker setLocatedCity(City city) {
        locatedCity = city;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> cities) {
        hotCities = cities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener listener) {
        onPickListener = listener;
        return this;
    }

    /**
     * Opens a new dialog on each call; the library's show first removes a picker already shown
     * under its tag.
     */
    public void show() {
        CityPickerDialogFragment fragment = new CityPickerDialogFragment();
        fragment.setUp(enableAnimation ? animationStyle : 0, locatedCity, hotCities, onPickListener);
        fragment.show(activity.getSupportFragmentManager(), "CityPicker");
    }
}
