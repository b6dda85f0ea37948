package com.fenvonor.zhibo.common.utils.downloader.http.callback;

import com.fenvonor.zhibo.common.utils.downloader.SpeedLimitProvider;
import com.google.common.util.concurrent.RateLimiter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Writes a response body to a file.
 */
public class OkHttpFileDownloadHandler {

    private final SpeedLimitProvider mSpeedLimitProvider;

    /**
     * @param speedLimitProvider may be null: no limit
     */
    public OkHttpFileDownloadHandler(SpeedLimitProvider speedLimitProvider) {
        mSpeedLimitProvider = speedLimitProvider;
    }

    /**
     * Writes the body to target, appended to the bytes already there when isResume, else over
     * them. Progress counts those bytes too. Stops, leaving the file as far as it got, when
     * callBackHandler says the request was cancelled. While the provider's limit is on, every
     * byte read is first taken from its RateLimiter (one permit a byte).
     */
    public File handleEntity(ResponseBody entity, RequestCallBackHandler callBackHandler, String target, boolean isResume) throws IOException {
        if (entity == null || target == null) return null;

        File targetFile = new File(target);
        File dir = targetFile.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }

        long current = 0;
        if (isResume && targetFile.exists()) {
            current = targetFile.length();
        }
        long total = entity.contentLength() + current;

        if (callBackHandler != null && !callBackHandler.updateProgress(total, current, true)) {
            return targetFile;
        }

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            inputStream = new BufferedInputStream(entity.byteStream());
            outputStream = new BufferedOutputStream(new FileOutputStream(targetFile, isResume));
            byte[] buffer = new byte[4096];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                if (mSpeedLimitProvider != null && mSpeedLimitProvider.enableSpeedLimit()) {
                    RateLimiter rateLimiter = mSpeedLimitProvider.rateLimiter();
                    if (rateLimiter != null) {
                        rateLimiter.acquire(len);
                    }
                }
                outputStream.write(buffer, 0, len);
                current += len;
                if (callBackHandler != null && !callBackHandler.updateProgress(total, current, false)) {
                    return targetFile;
                }
            }
            outputStream.flush();
            if (callBackHandler != null) {
                callBackHandler.updateProgress(total, current, true);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        }
        return targetFile;
    }
}
