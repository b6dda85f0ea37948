/*
 * Wraps a download callback and forwards each event to an inner callback that can be replaced,
 * skipping the call while none is set. DownloadManager subclasses it to add its bookkeeping and
 * swaps the inner callback through setRequestCallBack. The handler keeps one callback object while
 * the receiver changes.
 */
package com.fenvonor.zhibo.common.download;

import com.fenvonor.zhibo.common.utils.downloader.exception.HttpException;
import com.fenvonor.zhibo.common.utils.downloader.http.ResponseInfo;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;

public class RequestCallBackWrapper<T> extends RequestCallBack<T> {

    private static final String TAG = "RequestCallBackWrapper";

    /**
     * May be null. Every forwarding method checks for null before calling it.
     */
    private RequestCallBack<T> mRequestCallBack;

    public RequestCallBackWrapper(RequestCallBack<T> requestCallBack) {
        mRequestCallBack = requestCallBack;
    }

    /**
     * Can be called while a download runs; events after the swap reach the new callback.
     */
    public void setRequestCallBack(RequestCallBack<T> requestCallBack) {
        mRequestCallBack = requestCallBack;
    }

    /**
     * The user tag lives on the wrapper itself, not on the inner callback.
     */
    @Override
    public Object getUserTag() {
        return super.getUserTag();
    }

    @Override
    public void setUserTag(Object userTag) {
        super.setUserTag(userTag);
    }

    @Override
    public void onStart() {
        if (null != mRequestCallBack) {
            mRequestCallBack.onStart();
        }
    }

    @Override
    public void onCancelled() {
        if (null != mRequestCallBack) {
            mRequestCallBack.onCancelled();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        if (null != mRequestCallBack) {
            mRequestCallBack.onLoading(total, current, isUploading);
        }
    }

    @Override
    public void onSuccess(ResponseInfo<T> responseInfo) {
        if (null != mRequestCallBack) {
            mRequestCallBack.onSuccess(responseInfo);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (null != mRequestCallBack) {
            mRequestCallBack.onFailure(error, msg);
        }
    }

    @Override
    public void onPreStart(long preDownloadSize) {
        // onPreStart is the only event that runs the base class's handler as well as forwarding.
        super.onPreStart(preDownloadSize);
        if (null != mRequestCallBack) {
            mRequestCallBack.onPreStart(preDownloadSize);
        }
    }
}
