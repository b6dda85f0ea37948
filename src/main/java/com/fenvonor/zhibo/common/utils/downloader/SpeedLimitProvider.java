/*
 * Supplies a Guava RateLimiter for throttling downloads, plus a flag telling whether throttling
 * applies.
 */
package com.fenvonor.zhibo.common.utils.downloader;

import com.google.common.util.concurrent.RateLimiter;

public interface SpeedLimitProvider {

    /**
     * get RateLimiter
     * @return limiter
     */
    RateLimiter rateLimiter();

    /**
     * 是否已经提供了speedLimitProvider
     * @return
     */
    boolean enableSpeedLimit();
}
