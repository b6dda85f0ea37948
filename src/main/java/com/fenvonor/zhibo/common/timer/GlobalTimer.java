/*
 * A countdown timer, identified by a string key, that passes each tick and the finish on to a list
 * of registered callbacks. A callback whose ignore() returns true is skipped but stays registered.
 * With auto-clear on, all callbacks are dropped once the finish has been delivered.
 */
package com.fenvonor.zhibo.common.timer;

import java.util.concurrent.CopyOnWriteArrayList;

public class GlobalTimer extends ReentrantCountDownTimer{

    private static final String TAG = GlobalTimer.class.getName();

    /**
     * Copy-on-write, so a callback may register or unregister during dispatch without breaking the
     * loop. The change shows from the next dispatch.
     */
    private final CopyOnWriteArrayList<Callback> mCallbacks = new CopyOnWriteArrayList<>();
    private final String mKeyForTimer;
    private boolean isAutoClearCallBack;

    public GlobalTimer(long millisInFuture, long countDownInterval, String key) {
        super(millisInFuture, countDownInterval);
        mKeyForTimer = key;
    }

    public String getKey() {
        return mKeyForTimer;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        for (Callback callback : mCallbacks) {
            if (!callback.ignore()) {
                callback.onTick(millisUntilFinished);
            }
        }
    }

    @Override
    public void onFinish() {
        for (Callback callback : mCallbacks) {
            if (!callback.ignore()) {
                callback.onFinish();
            }
        }
        // Cleared only after the loop, so every callback still receives this finish.
        if (isAutoClearCallBack) {
            mCallbacks.clear();
        }
    }

    public void registerCallback(Callback callback) {
        try {
            if (callback != null) {
                // addIfAbsent compares with equals, so registering the same callback twice still
                // delivers each event once.
                mCallbacks.addIfAbsent(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unregisterCallback(Callback callback) {
        try {
            if (callback != null && mCallbacks.size() > 0) {
                mCallbacks.remove(callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeAllCallbacks() {
        mCallbacks.clear();
    }

    /**
     * Returns the live list itself.
     */
    public CopyOnWriteArrayList<Callback> getCallbacks() {
        return mCallbacks;
    }

    public void setAutoClearCallBack(boolean isAutoClearCallBack) {
        this.isAutoClearCallBack = isAutoClearCallBack;
    }

    public interface Callback {
        void onTick(long millisUntilFinished);
        void onFinish();

        default boolean ignore() {
            return false;
        }
    }
}
