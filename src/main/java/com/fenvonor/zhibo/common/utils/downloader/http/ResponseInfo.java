/*
 * Holds a request's parsed result in a public field, null for an absent body.
 */
package com.fenvonor.zhibo.common.utils.downloader.http;

public class ResponseInfo<T> {

    public T result;

    public ResponseInfo(T result) {
        this.result = result;
    }

}
