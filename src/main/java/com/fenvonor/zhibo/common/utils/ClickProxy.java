package com.fenvonor.zhibo.common.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click to the wrapped listener and drops any further click that comes less than
 * MIN_CLICK_INTERVAL ms after the last one passed on. The time is SystemClock.uptimeMillis().
 */
public class ClickProxy implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 500;

    private final View.OnClickListener origin;
    // Starts one interval back, so the first click always passes.
    private long lastClickTime = -MIN_CLICK_INTERVAL;

    public ClickProxy(View.OnClickListener origin) {
        this.origin = origin;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        origin.onClick(v);
    }
}
