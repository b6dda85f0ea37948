/*
 * Checked exception with the four usual constructors, each passing its message and cause straight
 * to Exception.
 */
package com.fenvonor.zhibo.common.utils.downloader.exception;

/**
 * Checked base of the downloader's exceptions.
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException() {
        super();
    }

    public BaseException(String detailMessage) {
        super(detailMessage);
    }

    public BaseException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public BaseException(Throwable throwable) {
        super(throwable);
    }
}
