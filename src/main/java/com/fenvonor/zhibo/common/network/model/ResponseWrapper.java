package com.fenvonor.zhibo.common.network.model;

/**
 * The backend's envelope {code, msg, data}; code 200 means success and data holds the result.
 */
public class ResponseWrapper<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
