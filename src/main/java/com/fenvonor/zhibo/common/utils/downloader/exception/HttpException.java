/*
 * Exception carrying an optional integer code next to the usual message and cause. The request
 * handler fills the code with the HTTP status of a failed response and leaves it 0 for network or
 * other errors.
 */
package com.fenvonor.zhibo.common.utils.downloader.exception;

public class HttpException extends BaseException {

    private static final long serialVersionUID = 1L;

    /**
     * Stays 0 when a constructor without a code is used.
     */
    private int exceptionCode;

    public HttpException() {
        super();
    }

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    /**
     * Used for non-success responses other than 416, with the status as the code.
     */
    public HttpException(int exceptionCode) {
        super();
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, String message, Throwable cause) {
        super(message, cause);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(int exceptionCode, Throwable throwable) {
        super(throwable);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

}
