package com.fenvonor.zhibo.common.utils.downloader.http.callback;

/**
 * Receives progress from the body readers.
 */
public interface RequestCallBackHandler {

    /**
     * @param forceUpdateUI report now, bypassing the throttle
     * @return false when the request was cancelled and reading should stop
     */
    boolean updateProgress(long total, long current, boolean forceUpdateUI);
}
