/*
 * Builds an OkHttp client that passes requests, in the order added here, through PlainInterceptor
 * (token and version headers), SpecialRequestTimeoutInterceptor (per-request timeouts) and
 * LoggerInterceptor. It wraps that client in a Retrofit that turns String bodies into plain text
 * and other types into Gson JSON, so service methods can return RxJava Observables. Each
 * constructor call builds its own client and Retrofit. The base URL, though, lives in a static
 * field shared by all instances, so a URL passed to one constructor becomes the default for later
 * ones.
 */
package com.fenvonor.zhibo.common.network.okhttp;

import android.text.TextUtils;
import android.util.Log;

import com.fenvonor.zhibo.common.network.model.GsonHelper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述: retrofit2的封装类 采用RxJava的adapter，使返回的是Observable
 */
public class OkInstance {
    private static volatile OkInstance s_instance;
    public static final String MYTAG = OkInstance.class.getSimpleName();

    private static String dev_url = "https://service.example:8060/";
    private static String prod_url = "https://service.example:8060/";

    /**
     * Static, and written by the constructor and by setBaseUrl. A Retrofit that is already built
     * keeps the URL it was built with, so a change only reaches instances constructed afterwards.
     */
    private static String mBaseUrl = "https://service.example:8060/";
    private OkHttpClient client;

    private Retrofit retrofit;

    public Retrofit getRetrofit() {
        return retrofit;
    }

    public OkInstance() {
        this(null);
    }

    public OkInstance(String baseUrl) {
        // The logger is added after the other two, so it logs the request after the Authorization
        // and User-Agent headers are attached.
        OkHttpClient.Builder builder = OkHttp.newBuilder()
                .addInterceptor(new PlainInterceptor())
                .addInterceptor(new SpecialRequestTimeoutInterceptor());
        builder.addInterceptor(new LoggerInterceptor());
        // A null or empty argument keeps the current static URL: new OkInstance() reuses whatever
        // the previous instance or setBaseUrl left there.
        if (!TextUtils.isEmpty(baseUrl)) {
            mBaseUrl = baseUrl;
        }
        // If Retrofit rejects the base URL, the exception is printed and passed on to the caller.
        // The String converter comes first, since Gson's factory accepts every type.
        try {
            client = builder.build();
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(new ToStringConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create(GsonHelper.getGson_instance()))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .baseUrl(mBaseUrl)
                    .build();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void reset() {
        s_instance = null;
    }

    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    /**
     * 功能描述：拦截器打印请求和响应结果
     */
    public static class LoggerInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            long t1 = System.nanoTime();

            // The body is copied into a Buffer so its text can be logged; a request without a body
            // logs an empty string.
            Buffer requestBuffer = new Buffer();
            RequestBody requestBody = request.body();
            if (requestBody != null) {
                requestBody.writeTo(requestBuffer);
            }
            String requestStr = requestBuffer.readUtf8();

            // 不打印令牌
            Log.i(MYTAG,
                    String.format("发送请求 %s \n %s \n %s",
                            request.url(), request.headers().newBuilder().removeAll("Authorization").build(),
                            requestStr));

            Response response = chain.proceed(request);
            // t2 - t1 is in nanoseconds, and dividing by 1e6 gives milliseconds: 2,500,000 ns
            // prints as 2.500000 ms. The span covers everything later in the chain, including the
            // network exchange.
            long t2 = System.nanoTime();

            // peekBody copies at most 1,048,576 bytes without consuming the body, so the caller
            // can still read the full response. Longer bodies are logged cut off.
            ResponseBody clone = response.peekBody(1024 * 1024);

            Log.i(MYTAG,
                    String.format("接收响应: [%s] 返回json:\n【%s】\n time long: %f ms  %s",
                            response.request().url(), clone.string(), (t2 - t1) / 1e6d, response.headers()));
            return response;
        }
    }

    static class ToStringConverterFactory extends Converter.Factory {
        private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                Retrofit retrofit) {
            // Returning null lets Retrofit hand the type on to the next factory, here Gson.
            if (String.class.equals(type)) {
                return new Converter<ResponseBody, String>() {
                    @Override
                    public String convert(ResponseBody value) throws IOException {
                        return value.string();
                    }
                };
            }
            return null;
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                              Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
            if (String.class.equals(type)) {
                return new Converter<String, RequestBody>() {
                    @Override
                    public RequestBody convert(String value) throws IOException {
                        // String parameters are sent as raw text/plain bodies rather than as
                        // JSON-quoted strings.
                        return RequestBody.create(MEDIA_TYPE, value);
                    }
                };
            }
            return null;
        }
    }

}
