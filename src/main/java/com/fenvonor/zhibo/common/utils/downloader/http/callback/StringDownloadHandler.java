/*
 * Turns an OkHttp response body into a string by copying it in 4096-byte chunks into memory. It
 * reports the bytes read to a RequestCallBackHandler before, during and after the copy, and a
 * false answer at any report abandons the read.
 */
package com.fenvonor.zhibo.common.utils.downloader.http.callback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

/**
 * Reads a response body as text.
 */
public class StringDownloadHandler {

    /**
     * Reports progress through callBackHandler; returns null if it says the request was
     * cancelled.
     */
    public String handleEntity(ResponseBody entity, RequestCallBackHandler callBackHandler, String charset) throws IOException {
        if (entity == null) return null;

        long current = 0;
        // contentLength is -1 when the body's length is unknown, so every report may carry a total
        // of -1.
        long total = entity.contentLength();

        // The first report is forced, so the handler sees 0 at once and can cancel before any byte
        // is read.
        if (callBackHandler != null && !callBackHandler.updateProgress(total, current, true)) {
            return null;
        }

        InputStream inputStream = null;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            inputStream = entity.byteStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                current += len;
                if (callBackHandler != null && !callBackHandler.updateProgress(total, current, false)) {
                    return null;
                }
            }
            if (callBackHandler != null) {
                // This final forced report's answer is ignored, because the body is already
                // complete.
                callBackHandler.updateProgress(total, current, true);
            }
        } finally {
            // The finally block also closes the stream on the cancelled returns and on read
            // errors.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        // An unknown charset name throws UnsupportedEncodingException here, after the whole body
        // was read.
        return outputStream.toString(charset);
    }
}
