/*
 * Exercises GlobalTimerManager's keyed countdown timers and ReentrantCountDownTimer on
 * Robolectric's main looper, where idleFor moves the clock by exact amounts and runs every message
 * that falls due. Tests add a timer under a key, register a Recorder, start the timer, then
 * advance time. They compare the remaining times each tick reported and how often finish ran. The
 * manager comes from getInstance, so stopAll stops both keys used here after every test, and no
 * timer carries into the next one.
 */
package com.fenvonor.zhibo.common.timer;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Countdown timers of GlobalTimerManager, driven by advancing the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalTimerManagerTest {

    private final GlobalTimerManager manager = GlobalTimerManager.getInstance();

    /**
     * Keeps every onTick value in order and counts onFinish calls, so a duplicate finish would
     * show as 2.
     */
    static class Recorder implements GlobalTimer.Callback {
        final List<Long> ticks = new ArrayList<>();
        int finished;

        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add(millisUntilFinished);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    }

    private static void advance(long millis) {
        // advance(0) still runs messages due now, which is how the first tick, carrying the full
        // duration, is seen right after start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @After
    public void stopAll() {
        manager.stopTimers("offer", "moved");
    }

    @Test
    public void J20_timerTicksAndFinishes() {
        manager.addTimerIfAbsent(3000, 1000, "offer");
        Recorder cb = new Recorder();
        manager.registerCallback("offer", cb);

        manager.startTimer("offer");
        advance(0);
        // The first tick reports the full 3000 at once; later ticks report 2000 and 1000.
        assertEquals(Arrays.asList(3000L), cb.ticks);
        advance(1000);
        assertEquals(Arrays.asList(3000L, 2000L), cb.ticks);
        // At 3000 ms the timer finishes instead of ticking 0, giving three ticks and one finish.
        advance(2000);
        assertEquals(Arrays.asList(3000L, 2000L, 1000L), cb.ticks);
        assertEquals(1, cb.finished);
        // A finished timer reports 0, unlike the -1 of a key that has no timer.
        assertEquals(0, manager.getMillisUntilFinish("offer"));

        // a finished timer is not started again
        manager.startTimer("offer");
        advance(5000);
        assertEquals(3, cb.ticks.size());
        assertEquals(1, cb.finished);
    }

    @Test
    public void pauseAndResumeKeepTheRemainingTime() {
        manager.addTimerIfAbsent(5000, 1000, "offer");
        Recorder cb = new Recorder();
        manager.registerCallback("offer", cb);
        manager.startTimer("offer");
        // Ticks at 0 and 1000 fire; after 1500 ms, 3500 remain.
        advance(1500);

        manager.pauseTimer("offer");
        assertEquals(3500, manager.getMillisUntilFinish("offer"));
        // Time passes while paused without any tick.
        advance(10_000);
        // a second pause keeps the time saved by the first
        manager.pauseTimer("offer");
        assertEquals(3500, manager.getMillisUntilFinish("offer"));
        assertEquals(Arrays.asList(5000L, 4000L), cb.ticks);
        assertEquals(0, cb.finished);

        // startTimer resumes a paused timer with the time it had left
        manager.startTimer("offer");
        // On resume it ticks at once with 3500, then once a second with 2500, 1500 and 500. The
        // last 500 ms end at 3500, so after 3400 no finish has run yet.
        advance(3400);
        assertEquals(Arrays.asList(5000L, 4000L, 3500L, 2500L, 1500L, 500L), cb.ticks);
        assertEquals(0, cb.finished);
        advance(100);
        assertEquals(1, cb.finished);
        // a finished timer neither pauses nor finishes again
        manager.pauseTimer("offer");
        manager.startTimer("offer");
        advance(1000);
        assertEquals(1, cb.finished);
    }

    @Test
    public void managerReplacesMovesAndStopsTimers() {
        manager.addTimerIfAbsent(3000, 1000, "offer");
        Recorder dropped = new Recorder();
        manager.registerCallback("offer", dropped);
        manager.startTimer("offer");
        advance(0);
        // adding again under the key cancels the running timer and drops its callbacks
        manager.addTimerIfAbsent(2000, 1000, "offer");
        advance(5000);
        // Only the tick sent before the replacement arrived. The new timer under the key has no
        // callbacks registered.
        assertEquals(Arrays.asList(3000L), dropped.ticks);
        assertEquals(0, dropped.finished);

        // addTimerIfAbsentCallBack carries the callbacks over to the new timer
        manager.addTimerIfAbsent(3000, 1000, "moved");
        Recorder moved = new Recorder();
        manager.registerCallback("moved", moved);
        manager.addTimerIfAbsentCallBack(1000, 1000, "moved", true);
        manager.startTimer("moved");
        // One tick of 1000 and one finish after 1000 ms show both the new duration and the moved
        // callback.
        advance(1000);
        assertEquals(Arrays.asList(1000L), moved.ticks);
        assertEquals(1, moved.finished);

        // stopped timers call back no more and are forgotten
        manager.addTimerIfAbsent(3000, 1000, "offer");
        Recorder stopped = new Recorder();
        manager.registerCallback("offer", stopped);
        manager.startTimer("offer");
        advance(0);
        // Takes several keys at once, as stopAll does.
        manager.stopTimers("offer");
        advance(5000);
        assertEquals(Arrays.asList(3000L), stopped.ticks);
        assertEquals(0, stopped.finished);
        // -1 marks a key the manager no longer holds.
        assertEquals(-1, manager.getMillisUntilFinish("offer"));
    }

    @Test
    public void resumingARunningTimerStartsNoSecondCountdown() {
        Recorder cb = new Recorder();
        // Used directly, outside the manager, to check resume on a timer that is already counting
        // down.
        ReentrantCountDownTimer timer = new ReentrantCountDownTimer(2000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                cb.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                cb.onFinish();
            }
        };
        timer.start();
        advance(0);
        // Called while the timer runs. The exact two ticks and single finish show that no second
        // countdown began.
        timer.resume();
        advance(2000);
        assertEquals(Arrays.asList(2000L, 1000L), cb.ticks);
        assertEquals(1, cb.finished);
    }
}
