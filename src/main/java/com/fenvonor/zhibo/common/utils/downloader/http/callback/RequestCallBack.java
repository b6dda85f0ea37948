package com.fenvonor.zhibo.common.utils.downloader.http.callback;

import com.fenvonor.zhibo.common.utils.downloader.exception.HttpException;
import com.fenvonor.zhibo.common.utils.downloader.http.ResponseInfo;

/**
 * Callbacks of one request. onStart, onLoading, onSuccess and onFailure run on the main thread;
 * onPreStart runs on the request's thread, onCancelled on the thread that cancels.
 */
public abstract class RequestCallBack<T> {

    /**
     * Least time in milliseconds between two throttled onLoading calls.
     */
    private static final int DEFAULT_RATE = 1000;

    private String requestUrl;

    private Object userTag;

    public int getRate() {
        return DEFAULT_RATE;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public void onStart() {
    }

    /**
     * Before the request, when a partial file is resumed.
     *
     * @param preDownloadSize bytes already on disk
     */
    public void onPreStart(long preDownloadSize) {
    }

    public void onCancelled() {
    }

    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
