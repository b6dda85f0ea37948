package com.fenvonor.zhibo.common.network.model;

import com.google.gson.Gson;

/**
 * One shared Gson for the app: Retrofit's converter, the interceptors and the stored JSON.
 */
public class GsonHelper {
    private static final Gson gson_instance = new Gson();

    public static Gson getGson_instance() {
        return gson_instance;
    }

    public static String toJson(Object object) {
        return gson_instance.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson_instance.fromJson(json, classOfT);
    }
}
