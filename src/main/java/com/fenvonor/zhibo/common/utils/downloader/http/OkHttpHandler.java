/*
 * Runs one HTTP request as a background task and reports its outcome to a RequestCallBack.
 * doInBackground unpacks the parameters, sendRequest executes the OkHttp call synchronously, and
 * handleResponse passes a successful body to a file or string handler. That handler reports bytes
 * back through updateProgress. Start, loading, success and failure travel through publishProgress
 * as an integer code plus payload, and onProgressUpdate turns them into state changes and callback
 * calls. After cancel, all updates are dropped.
 */
package com.fenvonor.zhibo.common.utils.downloader.http;

import android.os.SystemClock;
import android.util.Log;

import com.fenvonor.zhibo.common.utils.downloader.SpeedLimitProvider;
import com.fenvonor.zhibo.common.utils.downloader.exception.HttpException;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.OkHttpFileDownloadHandler;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.StringDownloadHandler;
import com.fenvonor.zhibo.common.utils.downloader.util.OtherUtils;

import java.io.File;
import java.io.IOException;
import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpHandler<T> extends HttpHandler<T> {

    private static final String TAG = OkHttpHandler.class.getSimpleName();
    /**
     * First element of every publishProgress array; onProgressUpdate expects START alone, LOADING
     * and FAILURE with two payload values, and SUCCESS with one.
     */
    private static final int UPDATE_START = 1;
    private static final int UPDATE_LOADING = 2;
    private static final int UPDATE_FAILURE = 3;
    private static final int UPDATE_SUCCESS = 4;

    /**
     * Uptime in milliseconds of the last published loading update, the base for throttling in
     * updateProgress.
     */
    private long lastUpdateTime;
    private RequestCallBack<T> callback;
    private final String charset;
    private String requestUrl;
    private Call mRequestCall;
    private Request.Builder requestBuilder;
    private OkHttpClient client;
    /**
     * These three are set from the task params in doInBackground before the request is sent.
     */
    private String fileSavePath = null;
    private boolean isDownloadingFile = false;
    private boolean autoResume = false;
    private State state = State.WAITING;
    private SpeedLimitProvider mSpeedLimitProvider;

    public OkHttpHandler(OkHttpClient client, String charset, String requestUrl, RequestCallBack<T> callback) {
        this.client = client;
        this.callback = callback;
        this.charset = charset;
        this.requestUrl = requestUrl;
        if (callback != null){
            callback.setRequestUrl(requestUrl);
        }
    }

    @Override
    public void setSpeedLimitProvider(SpeedLimitProvider mSpeedLimitProvider){
        this.mSpeedLimitProvider = mSpeedLimitProvider;
    }
    @Override
    public State getState() {
        return state;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public void setRequestCallBack(RequestCallBack<T> requestCallBack) {
        this.callback = requestCallBack;
    }

    @Override
    public RequestCallBack<T> getRequestCallBack() {
        return this.callback;
    }


    private OkHttpResponseInfo<T> sendRequest(Request.Builder builder) throws HttpException {
        if (isCancelled()) {
            throw new HttpException("current is cancel");
        }

        // Resumes from the bytes already on disk: a 1,048,576-byte file yields the header
        // bytes=1048576-, asking only for the rest, and the callback learns the offset first. An
        // empty or missing file sends a plain request.
        if (autoResume && isDownloadingFile) {
            File downloadFile = new File(fileSavePath);
            long fileLen = 0;
            if (downloadFile.isFile() && downloadFile.exists()) {
                fileLen = downloadFile.length();
            }
            if (fileLen > 0) {
                builder.addHeader("RANGE", "bytes=" + fileLen + "-");
                if (this.callback != null) {
                    this.callback.onPreStart(fileLen);
                }
            }
        }

        OkHttpResponseInfo<T> responseInfo = null;
        try
        {
            // Checked again so that a cancel during the range setup makes no call; responseInfo
            // then stays null and nothing is reported as success.
            if (!isCancelled()) {
                mRequestCall = client.newCall(builder.build());
                Response response = mRequestCall.execute();
                responseInfo = handleResponse(response);
            }
        } catch (UnknownHostException e) {
            // These network failures, and the others caught below, reach doInBackground as an
            // HttpException with code 0.
            throw new HttpException(e);
        }catch (IOException e) {
            e.printStackTrace();
            throw new HttpException(e);
        }catch(NullPointerException e) {
            IOException ex = new IOException(e.getMessage());
            ex.initCause(e);
            throw new HttpException(ex);
        } catch (HttpException e) {
            // 416 is passed on as is; other status codes are wrapped with their code
            if (e.getExceptionCode() == 416) {
                // Callers can detect 416 and every other status through getExceptionCode.
                throw e;
            }
            // Other codes, such as a 404 from handleResponse, keep their number but carry the
            // message in a new IOException cause.
            throw new HttpException(e.getExceptionCode(), new IOException(e.getMessage()));
        } catch (Throwable e) {
            e.printStackTrace();
            IOException ex = new IOException(e.getMessage());
            ex.initCause(e);
            throw new HttpException(ex);
        }

        return responseInfo;
    }

    @Override
    protected Void doInBackground(Object... params) {
        if (this.state == State.CANCELLED || params == null || params.length == 0) return null;
        if (params.length >= 3) {
            // Params are the request builder, the target path and the resume flag, in the order
            // HttpUtilByOkHttp.download passes them. String.valueOf yields a non-null string for
            // any argument, so isDownloadingFile is true whenever three params arrive.
            fileSavePath = String.valueOf(params[1]);
            isDownloadingFile = fileSavePath != null;
            autoResume = (Boolean) params[2];
        }
        try {
            if (this.state == State.CANCELLED) {
                return null;
            }
            requestBuilder = (Request.Builder) params[0];
            this.publishProgress(UPDATE_START);
            lastUpdateTime = SystemClock.uptimeMillis();
            OkHttpResponseInfo<T> responseInfo = sendRequest(requestBuilder);
            // Null means the request was cancelled before or while the response arrived, so no
            // success is published.
            if (responseInfo != null) {
                this.publishProgress(UPDATE_SUCCESS, responseInfo);
            }
        } catch (HttpException e) {
            // The failure payload is the exception and its message, matching the length check in
            // onProgressUpdate.
            this.publishProgress(UPDATE_FAILURE, e, e.getMessage());
        }
        return null;
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // After cancel, every update is dropped, including a late success or failure; without a
        // callback nothing is reported and the state stays unchanged.
        if (this.state == State.CANCELLED || values == null || values.length == 0 || this.callback == null)
            return;

        switch ((Integer) values[0]) {
            case UPDATE_START:
                this.state = State.STARTED;
                this.callback.onStart();
                break;
            case UPDATE_LOADING:
                if (values.length != 3) return;

                this.state = State.LOADING;
                // Values go through String.valueOf and Long.valueOf, so any numeric payload works;
                // total comes before current.
                this.callback.onLoading(
                        Long.valueOf(String.valueOf(values[1])),
                        Long.valueOf(String.valueOf(values[2])),
                        false);
                break;
            case UPDATE_FAILURE:
                if (values.length != 3) return;
                this.state = State.FAILURE;
                this.callback.onFailure((HttpException) values[1], (String) values[2]);
                break;
            case UPDATE_SUCCESS:
                if (values.length != 2) return;
                this.state = State.SUCCESS;
                this.callback.onSuccess((ResponseInfo<T>) values[1]);
                break;
        }
    }

    private OkHttpResponseInfo<T> handleResponse(Response response) throws HttpException, IOException {
        if (response == null) {
            throw new HttpException("response is null");
        }
        // A cancel that lands while headers arrive closes the response to free its connection and
        // returns null.
        if (isCancelled()) {
            response.close();
            return null;
        }

        OkHttpResponseInfo<T> responseInfo = null;

        int rc = response.code();
        if (response.isSuccessful()) {
            ResponseBody entity = response.body();
            T responseBody = null;
            if (entity != null) {
                if (isDownloadingFile) {
                    // Resume is kept only when OtherUtils.isSupportRange accepts the response, and
                    // the file handler gets this narrowed flag.
                    autoResume = autoResume && OtherUtils.isSupportRange(response);
                    responseBody = (T) new OkHttpFileDownloadHandler(mSpeedLimitProvider).handleEntity(entity, this, fileSavePath, autoResume);
                } else {
                    responseBody = (T) new StringDownloadHandler().handleEntity(entity, this, charset);
                }
            }
            responseInfo = new OkHttpResponseInfo<T>(responseBody);
        } else {
            response.close();
            // 416 is the range-not-satisfiable status, as when a resume asks for bytes past the
            // end of an already complete file; sendRequest rethrows it unchanged.
            if (rc == 416) {
                throw new HttpException(rc, "maybe the file has downloaded completely");
            } else {
                throw new HttpException(rc);
            }
        }

        return responseInfo;
    }

    @Override
    public void cancel() {
        // Set first so that updateProgress returns false and onProgressUpdate drops anything still
        // queued.
        this.state = State.CANCELLED;
        // Cancelling the OkHttp call unblocks a pending execute or body read; any error is only
        // logged.
        if (mRequestCall != null && !mRequestCall.isCanceled()) {
            try {
                mRequestCall.cancel();
            } catch (Throwable e) {
                Log.w(TAG, "cancel: ", e);
            }
        }

        if (!isCancelled()) {
            try {
                this.cancel(true);
            } catch (Throwable e) {
                Log.w(TAG, "cancel: ", e);
            }
        }
        Log.i(TAG, "cancel: \t" + requestUrl);
        // onCancelled runs directly on the thread that called cancel, on each call, not through
        // publishProgress.
        if (this.callback != null) {
            this.callback.onCancelled();
        }
    }

    @Override
    public boolean updateProgress(long total, long current, boolean forceUpdateUI) {
        if (this.callback != null && this.state != State.CANCELLED) {
            if (forceUpdateUI) {
                this.publishProgress(UPDATE_LOADING, total, current);
            } else {
                long timestamp = SystemClock.uptimeMillis();
                // For example, with a getRate() of 1000 ms and chunks every 200 ms, about one
                // loading update per second is published; forceUpdateUI skips this check.
                if (timestamp - lastUpdateTime >= this.callback.getRate()) {
                    lastUpdateTime = timestamp;
                    this.publishProgress(UPDATE_LOADING, total, current);
                }
            }
        }

        // Returns false once cancelled, a signal the body handler can use to stop reading.
        return !(this.state == State.CANCELLED);
    }

}
