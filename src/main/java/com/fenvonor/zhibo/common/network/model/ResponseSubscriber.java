package com.fenvonor.zhibo.common.network.model;

import com.fenvonor.zhibo.common.event.TimeOutEvent;

import org.greenrobot.eventbus.EventBus;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Turns the envelope into one of two callbacks: code 200 gives onResponseSucceed with data, any
 * other code gives onResponseFailed with code and msg. An error gives onResponseFailed with the
 * HTTP status, or -1 with the error's message when there is no HTTP answer.
 */
public class ResponseSubscriber<T> extends Subscriber<ResponseWrapper<T>> {
    private static final int CODE_SUCCEED = 200;
    private static final int CODE_TIME_OUT = 401;

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onResponseFailed(((HttpException) e).code(), e.getMessage());
        } else {
            onResponseFailed(-1, e.getMessage());
        }
    }

    @Override
    public void onNext(ResponseWrapper<T> response) {
        if (response.getCode() == CODE_SUCCEED) {
            onResponseSucceed(response.getData());
        } else {
            onResponseFailed(response.getCode(), response.getMsg());
        }
    }

    public void onResponseSucceed(T data) {
    }

    /**
     * Overriders call super, so a 401 (session timed out) always reaches MainActivity.
     */
    public void onResponseFailed(int code, String msg) {
        if (code == CODE_TIME_OUT) {
            EventBus.getDefault().post(new TimeOutEvent());
        }
    }
}
