/*
 * Lets a single request override the client's connect, read and write timeouts by carrying them as
 * headers. The client's settings stay unchanged for other calls.
 */
package com.fenvonor.zhibo.common.network.okhttp;

import android.text.TextUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SpecialRequestTimeoutInterceptor implements Interceptor {
    /**
     * Header names read by intercept; their values are milliseconds written as decimal integers.
     */
    public static final String CONNECT_TIMEOUT = "CONNECT_TIMEOUT";
    public static final String READ_TIMEOUT = "READ_TIMEOUT";
    public static final String WRITE_TIMEOUT = "WRITE_TIMEOUT";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Each timeout starts at the chain's configured value and is overridden on its own. For
        // example, READ_TIMEOUT: 30000 gives this call a 30 s read timeout, while connect and
        // write keep their defaults.
        int connectTimeout = chain.connectTimeoutMillis();
        int readTimeout = chain.readTimeoutMillis();
        int writeTimeout = chain.writeTimeoutMillis();
        // A header value that is not an integer makes Integer.valueOf throw NumberFormatException
        // out of intercept.
        String header_connectTimeout = request.header(CONNECT_TIMEOUT);
        String header_readTimeout = request.header(READ_TIMEOUT);
        String header_writeTimeout = request.header(WRITE_TIMEOUT);

        //如果通过 header 设置时间
        if (!TextUtils.isEmpty(header_connectTimeout))
            connectTimeout = Integer.valueOf(header_connectTimeout);

        if (!TextUtils.isEmpty(header_readTimeout))
            readTimeout = Integer.valueOf(header_readTimeout);

        if (!TextUtils.isEmpty(header_writeTimeout))
            writeTimeout = Integer.valueOf(header_writeTimeout);

        return chain
                .withConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .withReadTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .withWriteTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                .proceed(request);
    }
}
