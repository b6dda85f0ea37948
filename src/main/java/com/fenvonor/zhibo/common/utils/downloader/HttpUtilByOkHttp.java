/*
 * Builds an HTTP client for downloads from the shared default OkHttp client. It adds a retry
 * interceptor, a small dispatcher thread pool, and one timeout for connect, read and write.
 * download checks url and target, then wraps the client, url and callback in an OkHttpHandler. It
 * attaches the speed limit provider and hands a GET request builder, the target path and the
 * resume flag to the handler on an executor. Callers keep the returned handler to watch its state
 * or cancel it.
 */
package com.fenvonor.zhibo.common.utils.downloader;

import com.fenvonor.zhibo.common.network.okhttp.OkHttp;
import com.fenvonor.zhibo.common.utils.downloader.http.OkHttpHandler;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;
import com.fenvonor.zhibo.common.utils.downloader.task.PriorityExecutor;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpUtilByOkHttp {

    private OkHttpClient mOkHttpClient;

    public HttpUtilByOkHttp() {
        // Uses the 15 s timeout and passes 3 as maxRetry and 2000 as retryTimeInterval to
        // RetryInterceptor.
        this(DEFAULT_CONN_TIMEOUT, 3, 2000);
    }

    /**
     * 15,000 ms, applied alike to the connect, read and write timeouts.
     */
    private static final int DEFAULT_CONN_TIMEOUT = 1000 * 15;
    /**
     * Caps the dispatcher pool at three threads and sets the starting size of the shared task
     * executor.
     */
    private static final int DEFAULT_POOL_SIZE = 3;

    public HttpUtilByOkHttp(int defaultConnectionTimeout, int maxRetry, long retryTimeInterval) {
        OkHttpClient.Builder clientBuilder = OkHttp.getDefaultClient().newBuilder();
        // Numbers dispatcher threads 0, 1, 2 and so on, for their names.
        final AtomicLong counter = new AtomicLong();
        // Dispatcher pool without idle core threads; threads die after 60s of inactivity
        ThreadPoolExecutor executor = new ThreadPoolExecutor(0,
                DEFAULT_POOL_SIZE,
                60L,
                TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>(),
                new ThreadFactory()
                {
                    @Override
                    public Thread newThread(Runnable runnable)
                    {
                        Thread result = new Thread(runnable,
                                "HttpUtilByOkHttp-Dispatcher-" + counter.getAndIncrement());
                        result.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                            @Override
                            public void uncaughtException(Thread t, Throwable e) {
                                e.printStackTrace();
                            }
                        });
                        // Non-daemon, so a running dispatcher thread keeps the process alive; with
                        // zero core threads and a 60 s keep-alive, each one ends after a minute
                        // idle.
                        result.setDaemon(false);
                        return result;
                    }
                });

        clientBuilder.addInterceptor( new RetryInterceptor(maxRetry, retryTimeInterval))
                .dispatcher(new Dispatcher(executor))
                .connectTimeout(defaultConnectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(defaultConnectionTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(defaultConnectionTimeout, TimeUnit.MILLISECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        mOkHttpClient = clientBuilder.build();
    }

    /**
     * Static, so every instance whose caller passes no executor queues downloads here, and
     * resizing it affects them all.
     */
    private static final PriorityExecutor EXECUTOR = new PriorityExecutor(DEFAULT_POOL_SIZE);

    public HttpUtilByOkHttp configRequestThreadPoolSize(int threadPoolSize) {
        EXECUTOR.setPoolSize(threadPoolSize);
        return this;
    }

    public OkHttpHandler<File> download(Executor executor, String url, String target,
                                                     boolean autoResume,
                                                      RequestCallBack<File> callback, SpeedLimitProvider speedLimitProvider ) {
        if (url == null) throw new IllegalArgumentException("url may not be null");
        if (target == null) throw new IllegalArgumentException("target may not be null");
        OkHttpHandler<File> handler = new OkHttpHandler<File>(mOkHttpClient, "UTF-8", url, callback);
        handler.setSpeedLimitProvider(speedLimitProvider);
        Request.Builder builder = new Request.Builder().get().url(url);
        handler.executeOnExecutor(executor == null ? EXECUTOR : executor, builder, target, autoResume);
        return handler;
    }

}
