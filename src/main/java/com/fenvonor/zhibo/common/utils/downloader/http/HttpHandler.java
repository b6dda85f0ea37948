/*
 * Base for HTTP request tasks, running on PriorityAsyncTask with loosely typed Object parameters
 * and progress values. It receives byte progress through RequestCallBackHandler and declares
 * access to the task state, url, callback and speed limiter. State gives each lifecycle stage a
 * stable integer code.
 */
package com.fenvonor.zhibo.common.utils.downloader.http;

import com.fenvonor.zhibo.common.utils.downloader.SpeedLimitProvider;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBackHandler;
import com.fenvonor.zhibo.common.utils.downloader.task.PriorityAsyncTask;

/**
 * Description: 用来处理http请求的AsyncTask
 */
public abstract class HttpHandler<T> extends PriorityAsyncTask<Object, Object, Void> implements RequestCallBackHandler {

    public abstract void setSpeedLimitProvider(SpeedLimitProvider mSpeedLimitProvider);

    public abstract HttpHandler.State getState();

    public abstract String getRequestUrl();

    public abstract void setRequestCallBack(RequestCallBack<T> callBack);

    public abstract RequestCallBack<T> getRequestCallBack();

    public enum State {
        WAITING(0), STARTED(1), CANCELLED(2), SUCCESS(3), FAILURE(4), LOADING(5);

        /**
         * Matches each constant's ordinal, so codes run 0 to 5 in declaration order.
         */
        private int value = 0;

        private State(int value) {
            this.value = value;
        }

        /**
         * Reverse of value(); any code outside 0 to 5, such as 7 or -1, maps to FAILURE rather
         * than throwing.
         */
        public static HttpHandler.State valueOf(int value) {
            switch (value) {
                case 0:
                    return WAITING;
                case 1:
                    return STARTED;
                case 2:
                    return CANCELLED;
                case 3:
                    return SUCCESS;
                case 4:
                    return FAILURE;
                case 5:
                    return LOADING;
                default:
                    return FAILURE;
            }
        }

        public int value() {
            return this.value;
        }
    }
}
