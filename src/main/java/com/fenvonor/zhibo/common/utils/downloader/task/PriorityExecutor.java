/*
 * Wraps a ThreadPoolExecutor whose core and maximum sizes are kept equal, over an unbounded
 * first-in-first-out queue with numbered threads. execute hands each task straight to the pool,
 * and setPoolSize moves both bounds together.
 */
package com.fenvonor.zhibo.common.utils.downloader.task;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on at most poolSize threads; further tasks wait in order of submission. Idle
 * threads end after KEEP_ALIVE_SECONDS.
 */
public class PriorityExecutor implements Executor {

    private static final int KEEP_ALIVE_SECONDS = 1;

    private final ThreadPoolExecutor mThreadPoolExecutor;

    public PriorityExecutor(int poolSize) {
        // The counter belongs to this executor alone, so each executor names its threads from #1
        // upward.
        final AtomicInteger counter = new AtomicInteger(1);
        // With an unbounded queue the pool never grows past its core size, so extra tasks wait
        // instead of starting threads.
        mThreadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable runnable) {
                        return new Thread(runnable, "PriorityExecutor #" + counter.getAndIncrement());
                    }
                });
        // Without this, only threads above the core size would time out, and since core equals
        // maximum, none would.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * Changes the number of threads; tasks already running go on.
     */
    public void setPoolSize(int poolSize) {
        // The order matters. setMaximumPoolSize throws below the core size, and setCorePoolSize
        // may throw above the maximum. For example, going from 2 to 4 sets max 4 and then core 4,
        // while going from 4 to 2 sets core 2 and then max 2.
        if (poolSize > mThreadPoolExecutor.getMaximumPoolSize()) {
            mThreadPoolExecutor.setMaximumPoolSize(poolSize);
            mThreadPoolExecutor.setCorePoolSize(poolSize);
        } else {
            mThreadPoolExecutor.setCorePoolSize(poolSize);
            mThreadPoolExecutor.setMaximumPoolSize(poolSize);
        }
    }

    @Override
    public void execute(Runnable runnable) {
        mThreadPoolExecutor.execute(runnable);
    }
}
