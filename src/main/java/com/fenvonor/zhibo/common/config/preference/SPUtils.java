package com.fenvonor.zhibo.common.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvonor.zhibo.common.CommonApplication;

/**
 * Key-value store of the app, kept in one SharedPreferences file. The keys are in SPConstants.
 * The preferences are looked up from CommonApplication.getContext() on every call, so the
 * application context must be set (attachBaseContext) before the first use.
 */
public class SPUtils {

    private static final String SP_NAME = "common_sp";

    private static volatile SPUtils sInstance;

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        if (sInstance == null) {
            synchronized (SPUtils.class) {
                if (sInstance == null) {
                    sInstance = new SPUtils();
                }
            }
        }
        return sInstance;
    }

    private SharedPreferences getSp() {
        return CommonApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A null value removes the key, so getString then returns "".
     */
    public void put(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        getSp().edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key is absent.
     */
    public String getString(String key) {
        return getSp().getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }
}
