package com.fenvonor.zhibo.common.timer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Countdown on a Handler that can be paused and resumed. The state moves INITIAL to STARTED, then
 * between STARTED and PAUSED, then to FINISHED.
 */
public abstract class ReentrantCountDownTimer {

    /**
     * Elapsed realtime when the countdown should stop.
     */
    private long mStopTimeInFuture;
    /**
     * The full duration after construction and start, is set by pause, and is 0 after finish.
     */
    private long mMillisLeftOnPause;

    public enum State{
        INITIAL,
        STARTED,
        PAUSED,
        FINISHED;
    }

    /**
     * Millis from start until the countdown is done
     */
    private final long mMillisInFuture;


    /**
     * The interval in millis that the user receives callbacks
     */
    private final long mCountdownInterval;

    private State mState;

    private boolean mCancelled = false;

    private boolean isFinish = false;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public ReentrantCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mMillisLeftOnPause = millisInFuture;
        mCountdownInterval = countDownInterval;
        mState = State.INITIAL;
    }

    /**
     * Callback fired on regular interval.
     *
     * @param millisUntilFinished The amount of time until finished.
     */
    public abstract void onTick(long millisUntilFinished);
    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish();


    /**
     * Cancel the countdown.
     */
    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Start the countdown.
     */
    public synchronized final ReentrantCountDownTimer start() {
        mCancelled = false;
        isFinish = false;
        mMillisLeftOnPause = mMillisInFuture;
        // A zero or negative duration finishes at once, calling onFinish synchronously on the
        // caller's thread.
        if (mMillisInFuture <= 0) {
            finishAndCallback();
            return this;
        }
        // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        // The first message is sent immediately, so onTick fires at once with almost the full
        // duration.
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mState = State.STARTED;
        return this;
    }


    /**
     * Pause the countdown.
     */
    public synchronized final void pause() {
        // A paused or finished timer keeps the time it saved.
        if (mState == State.PAUSED || mState == State.FINISHED) {
            return;
        }
        cancel();
        // Before any start mStopTimeInFuture is 0, so this clamps to 0. Resuming then finishes on
        // the first message.
        mMillisLeftOnPause = mStopTimeInFuture - SystemClock.elapsedRealtime();
        if (mMillisLeftOnPause < 0) {
            mMillisLeftOnPause = 0;
        }
        mState = State.PAUSED;
    }

    /**
     * Resume the countdown.
     */
    public final synchronized void resume() {
        // A running or finished timer has no pause to resume from.
        if ((mState == State.STARTED && !mCancelled) || mState == State.FINISHED) {
            return;
        }
        mCancelled = false;
        // Checks the full duration, not the time saved at pause. A saved 0 still posts a message,
        // which then finishes.
        if (mMillisInFuture <= 0) {
            finishAndCallback();
            return;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisLeftOnPause;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        mState = State.STARTED;
    }

    public long getMillisUntilFinish() {
        return mMillisLeftOnPause;
    }

    public long getCurrentUntilFinish() {
        // Live value that goes negative once the stop time has passed.
        return mStopTimeInFuture - SystemClock.elapsedRealtime();
    }

    public boolean isCancelled(){
        return mCancelled;
    }

    public boolean isFinish() {
        return isFinish;
    }

    private void finishAndCallback() {
        mMillisLeftOnPause = 0;
        isFinish = true;
        mState = State.FINISHED;
        ReentrantCountDownTimer.this.onFinish();
    }

    private static final int MSG = 1;


    // handles counting down
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            // Shares the lock with cancel and pause, so a message already queued sees mCancelled
            // and does nothing.
            synchronized (ReentrantCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }

                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    finishAndCallback();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    ReentrantCountDownTimer.this.onTick(millisLeft);

                    // take into account user's onTick taking time to execute
                    long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();

                    // special case: user's onTick took more than interval to
                    // complete, skip to next interval
                    while (delay < 0) delay += mCountdownInterval;

                    // With 400 ms left and a 1000 ms interval, the next message waits about 400
                    // ms. It then lands at the stop time and triggers onFinish instead of waiting
                    // a full interval.
                    if (millisLeft < mCountdownInterval) { // 如果倒计时时间小于一个间隔时间, 则取剩余时间
                        delay = millisLeft - (SystemClock.elapsedRealtime() - lastTickStart);
                        if (delay < 0) {
                            delay = 0;
                        }
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public State getState() {
        return mState;
    }
}
