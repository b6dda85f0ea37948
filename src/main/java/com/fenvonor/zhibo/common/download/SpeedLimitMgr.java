/*
 * Holds the process-wide download speed-limit settings and is handed to the downloader as its
 * SpeedLimitProvider. It keeps an on/off flag and a Guava RateLimiter whose rate is given in
 * permits per second. Both fields are volatile, so values set on one thread are seen by download
 * threads.
 */
package com.fenvonor.zhibo.common.download;

import android.util.Log;

import com.fenvonor.zhibo.common.utils.downloader.SpeedLimitProvider;
import com.google.common.util.concurrent.RateLimiter;

public class SpeedLimitMgr implements SpeedLimitProvider {

    private volatile boolean enableSpeedLimit;
    private volatile RateLimiter mRateLimiter;

    public static SpeedLimitMgr getMgr() {
        return SpeedLimitMgr.InstanceCreator.ins;
    }

    /**
     * Holder class, so the instance is built on the first getMgr call, with JVM class
     * initialisation guarding it.
     */
    private static class InstanceCreator {

        private static final SpeedLimitMgr ins = new SpeedLimitMgr();

    }

    /**
     * 构造函数私有化
     */
    private SpeedLimitMgr() {

    }


    public void setEnableSpeedLimit(boolean enable) {
        Log.w("SpeedLimitMgr", "setEnableSpeedLimit: " + enable);
        this.enableSpeedLimit = enable;
    }

    /**
     * The first call creates the limiter. Later calls change its rate in place, so code holding
     * the existing reference sees the new rate. Until the first call, rateLimiter() returns null.
     * Guava rejects a rate of zero or below with IllegalArgumentException.
     */
    public void setSpeedLimit(long limit) {
        Log.w("SpeedLimitMgr", "setSpeedLimit: " + limit+" per second");
        if (mRateLimiter == null)
            mRateLimiter = RateLimiter.create(limit);
        else
            mRateLimiter.setRate(limit);
    }

    @Override
    public boolean enableSpeedLimit() {
        return enableSpeedLimit;
    }

    @Override
    public RateLimiter rateLimiter() {
        return mRateLimiter;
    }
}
