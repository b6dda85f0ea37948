package com.fenvonor.zhibo.common.utils.downloader.util;

import okhttp3.Response;

public class OtherUtils {

    /**
     * True if the response says the server serves byte ranges: an "Accept-Ranges" header naming
     * bytes, or else a "Content-Range" header in bytes (the answer to a Range request).
     */
    public static boolean isSupportRange(Response response) {
        if (response == null) return false;
        String ranges = response.header("Accept-Ranges");
        if (ranges != null) {
            return ranges.contains("bytes");
        }
        ranges = response.header("Content-Range");
        return ranges != null && ranges.contains("bytes");
    }
}
