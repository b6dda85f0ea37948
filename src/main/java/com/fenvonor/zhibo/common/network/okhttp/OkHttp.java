package com.fenvonor.zhibo.common.network.okhttp;

import okhttp3.OkHttpClient;

/**
 * The shared default client. Clients built from newBuilder share its connection pool and
 * dispatcher unless they replace them.
 */
public class OkHttp {
    private static final OkHttpClient defaultClient = new OkHttpClient();

    public static OkHttpClient getDefaultClient() {
        return defaultClient;
    }

    public static OkHttpClient.Builder newBuilder() {
        return defaultClient.newBuilder();
    }
}
