/*
 * Adds two headers to every outgoing request. Authorization carries the stored user token, but
 * only when a token is present. User-Agent holds the app version written as JSON.
 */
package com.fenvonor.zhibo.common.network.okhttp;

import android.text.TextUtils;

import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.fenvonor.zhibo.common.utils.CommonUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PlainInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        if (!TextUtils.isEmpty(GlobalUserInfo.getToken()))
            builder.addHeader("Authorization", GlobalUserInfo.getToken());

        // 将版本号写入请求头
        Map<String, String> version = new HashMap<>();
        version.put("version", CommonUtils.getVersionName(CommonApplication.getContext()));
        // A version name 2.1 gives {"version":"2.1"}. addHeader appends rather than replaces.
        builder.addHeader("User-Agent", GsonHelper.toJson(version));

        Request newRequest = builder.build();
        return chain.proceed(newRequest);
    }
}
