/*
 * Process-wide access to the "pet_share" SharedPreferences file. get returns one shared instance,
 * and init stores the application context in a static field. Every getter and setter goes through
 * getPreferences, which opens the file once and caches it. init must be called before any read,
 * write or listener call, because they all pass that stored context.
 */
package com.pet.factory.ola.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Preferences {
    SharedPreferences pref;
    private boolean isinit = false;
    private static Context sContext;
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public void setChangeListener(SharedPreferences.OnSharedPreferenceChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    private static Preferences instance;

    public static Preferences get() {
        if (instance == null) instance = new Preferences();
        return instance;
    }

    /**
     * Creates pref through getPreferences if no earlier get or put has done so.
     */
    public void registerPreference() {
        if (changeListener != null)
            getPreferences(sContext).registerOnSharedPreferenceChangeListener(changeListener);
    }

    public void unRegisterPreference() {
        if (changeListener != null)
            getPreferences(sContext).unregisterOnSharedPreferenceChangeListener(changeListener);
    }

    /**
     * The context argument is used only on the first call; later calls return the cached instance
     * whatever context is passed.
     */
    public SharedPreferences getPreferences(Context context) {
        if (pref == null)
            pref = context.getSharedPreferences("pet_share", Context.MODE_MULTI_PROCESS);
        return pref;
    }

    /**
     * apply writes asynchronously, and each put opens its own editor, so several puts make several
     * separate writes.
     */
    public void putInt(String key, int value) {
        getPreferences(sContext).edit().putInt(key, value).apply();
    }

    public void putFloat(String key, float value) {
        getPreferences(sContext).edit().putFloat(key, value).apply();
    }

    public void putLong(String key, long value) {
        getPreferences(sContext).edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPreferences(sContext).edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        getPreferences(sContext).edit().putString(key, value).apply();
    }

    public int getInt(String key, int defautlValue) {
        return getPreferences(sContext).getInt(key, defautlValue);
    }

    public float getFloat(String key, float defautlValue) {
        return getPreferences(sContext).getFloat(key, defautlValue);
    }

    public long getLong(String key, long defautlValue) {
        return getPreferences(sContext).getLong(key, defautlValue);
    }

    public boolean getBoolean(String key, boolean defautlValue) {
        return getPreferences(sContext).getBoolean(key, defautlValue);
    }

    public String getString(String key, String defautlValue) {
        return getPreferences(sContext).getString(key, defautlValue);
    }

    /**
     * Commits a new, empty editor synchronously; the values from earlier puts were already handed
     * over by their own apply calls.
     */
    public void commit() {
        getPreferences(sContext).edit().commit();
    }
}
