package com.fenvonor.zhibo.common.utils.downloader;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Repeats a call that failed with an IOException up to maxRetry more times, waiting
 * retryInterval milliseconds before each retry. A response, whatever its status, is returned as
 * is. A cancelled call is not retried.
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetry;
    private final long retryInterval;

    public RetryInterceptor(int maxRetry, long retryInterval) {
        this.maxRetry = maxRetry;
        this.retryInterval = retryInterval;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryNum = 0;
        while (true) {
            try {
                return chain.proceed(request);
            } catch (IOException e) {
                if (retryNum >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
                retryNum++;
                try {
                    Thread.sleep(retryInterval);
                } catch (InterruptedException ie) {
                    InterruptedIOException ex = new InterruptedIOException("retry interrupted");
                    ex.initCause(ie);
                    throw ex;
                }
            }
        }
    }
}
