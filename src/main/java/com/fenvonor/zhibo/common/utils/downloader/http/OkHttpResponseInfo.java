/*
 * Concrete ResponseInfo that OkHttpHandler builds around a parsed body.
 */
package com.fenvonor.zhibo.common.utils.downloader.http;

public final class OkHttpResponseInfo<T> extends ResponseInfo<T> {

    public OkHttpResponseInfo(T result) {
        super(result);
    }

}
