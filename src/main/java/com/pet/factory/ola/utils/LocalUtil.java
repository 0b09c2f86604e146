package com.pet.factory.ola.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocalUtil {

    /**
     * The newest last-known fix of the enabled providers. Never null: with no fix (or no
     * permission) it is the centre of the default city, 深圳市, as in AmapManager.
     */
    public static Location getLocation(Context context) {
        Location best = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                List<String> providers = manager.getProviders(true);
                for (String provider : providers) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                }
            } catch (SecurityException e) {
                LogUtil.e("定位权限未授予：" + e.toString());
            }
        }
        if (best == null) {
            best = new Location(LocationManager.NETWORK_PROVIDER);
            best.setLatitude(22.543099);
            best.setLongitude(114.057868);
        }
        return best;
    }
}
