/*
 * Builds one AppApi from an OkInstance's Retrofit and shares it through a static instance guarded
 * by the class lock; reset discards both so later calls build anew.
 */
package com.zb.login.login.network;

import com.fenvonor.zhibo.common.network.okhttp.OkInstance;

public class ConfigClient {
    private OkInstance okInstance;
    private AppApi configService;

    private static volatile ConfigClient s_instance;

    private ConfigClient() {
        this(null);
    }

    private ConfigClient(String url) {
        try {
            okInstance = new OkInstance(url);
            configService = okInstance.getRetrofit().create(AppApi.class);
        } catch (IllegalArgumentException e) {
            // configService stays null; getInstance retries on the next call
        }
    }

    public static AppApi getInstance() {
        return getInstance(null);
    }

    public static synchronized AppApi getInstance(String url) {
        // The url is only used when building; once a service exists, a different url is ignored
        // until reset.
        if (s_instance == null || s_instance.configService == null) {
            s_instance = new ConfigClient(url);
        }
        return s_instance.configService;
    }

    public static synchronized void reset() {
        if (s_instance != null) {
            if (s_instance.okInstance != null) {
                s_instance.okInstance.reset();
            }
            // Dropping the instance makes the next getInstance build a fresh client.
            s_instance = null;
        }
    }
}
