/*
 * Keeps named GlobalTimer countdowns in a map held by a lazily created singleton, and forwards
 * start, pause, callback and stop requests to them by key. A timer must be added before it can be
 * started or take callbacks. Calls with an unknown key do nothing, except that startTimer logs a
 * warning and getMillisUntilFinish returns -1. Adding under an existing key always replaces the
 * old timer with a fresh INITIAL one that waits for startTimer.
 */
package com.fenvonor.zhibo.common.timer;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 全局定时器管理器
 */
public class GlobalTimerManager {
    private static final String TAG = GlobalTimerManager.class.getSimpleName();
    private static GlobalTimerManager sManager;

    private final HashMap<String, GlobalTimer> mTimers = new HashMap<>();

    private GlobalTimerManager() {}

    public static GlobalTimerManager getInstance() {
        if (sManager == null) {
            sManager = new GlobalTimerManager();
        }
        return sManager;
    }

    public void addTimerIfAbsent(long millisInFuture, long countDownInterval, String key) {
        // Despite the name, an existing timer is always replaced. An unfinished one is cancelled
        // and loses its callbacks first, so nothing more reaches them.
        GlobalTimer globalTimer = mTimers.get(key);
        if (globalTimer != null && !globalTimer.isFinish()) {
            globalTimer.cancel();
            globalTimer.removeAllCallbacks();
        }

        GlobalTimer timer = new GlobalTimer(millisInFuture, countDownInterval, key);
        mTimers.put(key, timer);
    }

    /**
     * @param millisInFuture 总时间
     * @param countDownInterval 间隔时间
     * @param key 存储的键值
     * @param autoClearCB 结束后是否清除Callback, true表示清除.
     */
    public void addTimerIfAbsentCallBack(long millisInFuture, long countDownInterval, String key, boolean autoClearCB) {
        GlobalTimer globalTimer = mTimers.get(key);
        if (globalTimer != null) {
            globalTimer.setAutoClearCallBack(autoClearCB);
        }
        GlobalTimer.Callback[] callbacks = null;
        // Callbacks are copied before the old timer is cleared, so they carry over to the new
        // timer. If the old timer already finished with auto-clear on, its list is empty and none
        // carry over.
        if (globalTimer != null) {
            CopyOnWriteArrayList<GlobalTimer.Callback> cbs = globalTimer.getCallbacks();
            if (cbs != null) {
                callbacks = new GlobalTimer.Callback[cbs.size()];
                cbs.toArray(callbacks);
            }
            if (!globalTimer.isFinish()) {
                globalTimer.cancel();
                globalTimer.removeAllCallbacks();
            }
        }
        GlobalTimer timer = new GlobalTimer(millisInFuture, countDownInterval, key);
        timer.setAutoClearCallBack(autoClearCB);
        if (callbacks != null) {
            for (GlobalTimer.Callback callback : callbacks) {
                timer.registerCallback(callback);
            }
        }
        mTimers.put(key, timer);
    }

    public void startTimer(String key) {
        GlobalTimer timer = mTimers.get(key);
        if (timer != null) {
            ReentrantCountDownTimer.State state = timer.getState();
            // Only INITIAL and PAUSED timers change here, so a FINISHED timer cannot be restarted
            // through this method.
            if (state == ReentrantCountDownTimer.State.INITIAL) {
                timer.start();
            } else if (state == ReentrantCountDownTimer.State.PAUSED) {
                timer.resume();
            }
        } else {
            Log.w(TAG, "startTimer: the timer named " + key + " not exsit in mTimers");
        }
    }

    public long getMillisUntilFinish(String key) {
        GlobalTimer timer = mTimers.get(key);
        if (timer != null) {
            // This is the time saved at start, pause or finish, not a live count. A 60000 ms timer
            // paused after 15000 ms reports 45000, and still reports 45000 after it resumes.
            return timer.getMillisUntilFinish();
        }
        return -1;
    }

    public void pauseTimer(String key) {
        GlobalTimer timer = mTimers.get(key);
        if (timer != null) {
            timer.pause();
        }
    }

    public void registerCallback(String key, GlobalTimer.Callback cb) {
        GlobalTimer timer = mTimers.get(key);
        if (timer != null) {
            timer.registerCallback(cb);
        }
    }

    public void unregisterCallback(String key, GlobalTimer.Callback cb) {
        GlobalTimer timer = mTimers.get(key);
        if (timer != null) {
            timer.unregisterCallback(cb);
        }
    }

    public void stopTimers(String... keys) {
        if (keys == null) return;
        for (String key : keys) {
            GlobalTimer timer = mTimers.get(key);
            if (timer != null) {
                // Callbacks are removed before cancelling so none fire afterwards. Removing the
                // key makes later calls with it do nothing.
                timer.removeAllCallbacks();
                timer.cancel();
                mTimers.remove(key);
            }
        }
    }
}
