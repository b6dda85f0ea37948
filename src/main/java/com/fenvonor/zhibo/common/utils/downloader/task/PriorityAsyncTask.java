package com.fenvonor.zhibo.common.utils.downloader.task;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A background task: doInBackground runs on the executor; publishProgress hands its values to
 * onProgressUpdate, and the result goes to onPostExecute, both on the main thread.
 */
public abstract class PriorityAsyncTask<Params, Progress, Result> {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    private volatile FutureTask<Result> mFuture;

    protected abstract Result doInBackground(Params... params);

    /**
     * Main thread; called for each publishProgress.
     */
    protected void onProgressUpdate(Progress... values) {
    }

    /**
     * Main thread; called with doInBackground's result unless the task was cancelled.
     */
    protected void onPostExecute(Result result) {
    }

    public final PriorityAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, final Params... params) {
        mFuture = new FutureTask<Result>(new Callable<Result>() {
            @Override
            public Result call() {
                final Result result = doInBackground(params);
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isCancelled()) {
                            onPostExecute(result);
                        }
                    }
                });
                return result;
            }
        });
        exec.execute(mFuture);
        return this;
    }

    /**
     * Called from doInBackground; dropped once the task is cancelled.
     */
    protected final void publishProgress(final Progress... values) {
        if (!isCancelled()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onProgressUpdate(values);
                }
            });
        }
    }

    public void cancel() {
        cancel(true);
    }

    /**
     * Marks the task cancelled and stops it: a task not yet started never runs, a running one is
     * interrupted if mayInterruptIfRunning. False if it had already finished.
     */
    public final boolean cancel(boolean mayInterruptIfRunning) {
        mCancelled.set(true);
        FutureTask<Result> future = mFuture;
        return future == null || future.cancel(mayInterruptIfRunning);
    }

    public final boolean isCancelled() {
        return mCancelled.get();
    }
}
