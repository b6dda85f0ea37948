/*
 * A single shared manager starts file downloads and keeps track of them by task id. Each download
 * call passes two guards before the request goes to the OkHttp helper with the shared speed
 * limiter. The first guard refuses a task id whose registered handler is still active. The second
 * refuses a save path whose busy flag, keyed by the path's MD5, is set. The returned handler is
 * stored under its task id, and the wrapper callback clears that entry and the path flag on
 * success, failure or cancel. The lookup methods read the same handler map by id or by request
 * URL.
 */
package com.fenvonor.zhibo.common.download;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.fenvonor.zhibo.common.utils.Md5;
import com.fenvonor.zhibo.common.utils.downloader.HttpUtilByOkHttp;
import com.fenvonor.zhibo.common.utils.downloader.exception.HttpException;
import com.fenvonor.zhibo.common.utils.downloader.http.OkHttpHandler;
import com.fenvonor.zhibo.common.utils.downloader.http.ResponseInfo;
import com.fenvonor.zhibo.common.utils.downloader.http.HttpHandler.State;
import com.fenvonor.zhibo.common.utils.downloader.http.callback.RequestCallBack;

import java.io.File;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class DownloadManager {

    private static final String TAG = DownloadManager.class.getSimpleName();

    private static final int DEFAULT_TIME_OUT = 30 * 1000;

    private static final int MAX_DOWNLOAD_THREAD = 3;

    private static final int REQUEST_RETRY_COUNT = 6;

    private static final int RETRY_DELAY_MS = 2 * 1000;

    private static final long AUTO_DISMISS_LIMIT_DELAY_MS = 10 * 1000;

    private static final long DEFAULT_LIMIT_SPEED = 10 * 1000;

    private static DownloadManager sManager;

    /**
     * Built with a 30 000 ms timeout, a retry count of 6 and a 2 000 ms retry delay, and the
     * constructor sets its request thread pool to 3.
     */
    private HttpUtilByOkHttp mHttpUtil = new HttpUtilByOkHttp(DEFAULT_TIME_OUT, REQUEST_RETRY_COUNT, RETRY_DELAY_MS);

    private Handler mLimitAutoCancelHandler;

    /**
     * Handlers keyed by task id: added after internalDownload returns, and removed by the wrapper
     * callbacks on success, failure or cancel.
     */
    private final ConcurrentHashMap<Long, OkHttpHandler<File>> mHttpHandlers;

    /**
     * Busy flag per save path, keyed by the MD5 of the path string. It is true from registration
     * until success, failure or cancel. Entries are reused and no shown code removes them.
     */
    private final ConcurrentHashMap<String, AtomicBoolean> lock;

    /**
     * Backs generateTaskId. It starts at 0, so the first id handed out is 1 unless that id is
     * taken.
     */
    private final AtomicLong mAtomicLong;

    /**
     * Increments first, then recurses while the new value is already a key in mHttpHandlers.
     * Example: ids 1 and 2 are registered and the counter is at 0. The call gets 1, which is
     * taken, then 2, which is taken, and returns 3.
     */
    public synchronized long generateTaskId() {
        mAtomicLong.getAndIncrement();
        if (null != mHttpHandlers) {
            Set<Long> keys = mHttpHandlers.keySet();
            if (keys.size() > 0 && keys.contains(mAtomicLong.get())) {
                return generateTaskId();
            }
        }
        return mAtomicLong.get();
    }

    private DownloadManager() {
        mHttpUtil.configRequestThreadPoolSize(MAX_DOWNLOAD_THREAD);
        mHttpHandlers = new ConcurrentHashMap<>();
        lock = new ConcurrentHashMap<>();
        mAtomicLong = new AtomicLong();
    }

    /**
     * Lazily creates the one instance; being synchronized, two first callers cannot build two
     * managers.
     */
    public static synchronized DownloadManager getInstance() {
        if (null == sManager) {
            sManager = new DownloadManager();
        }

        return sManager;
    }

    /**
     * 对于同一个目标文件，只能存在一个task在下载，后来的task直接返回null
     */
    public OkHttpHandler<File> download(long taskId, String url, String saveFilePath, final RequestCallBack<File> callBack) {
        return download(null, taskId, url, saveFilePath, callBack);
    }

    /**
     * Synchronized, so the id check, the path check and the raising of the flag run as one step
     * against other download calls. Returns null when either guard refuses.
     */
    public synchronized OkHttpHandler<File> download(Executor executor, final long taskId, String url, String saveFilePath, final RequestCallBack<File> callBack) {
        // Only a handler in WAITING, LOADING or STARTED blocks the id. A handler in any other
        // state is replaced by the put below.
        if (isFileInDownloading(taskId)) {
            Log.e(TAG, "==============================");
            Log.e(TAG, "=======Check by Task Id=======");
            Log.e(TAG, "=======Another task was=======");
            Log.e(TAG, "===downloading to the path!===");
            Log.e(TAG, "target: " + saveFilePath);
            Log.e(TAG, "remotePath: " + url);
            Log.e(TAG, "==============================");
            return null;
        }

        // Different task ids writing to the same path collide here, because the key comes from the
        // path and not from the id.
        final String md5 = Md5.md5(saveFilePath);
        AtomicBoolean atomicBoolean = lock.get(md5);
        if (atomicBoolean != null && atomicBoolean.get()) {

            Log.e(TAG, "==============================");
            Log.e(TAG, "=======Another task was=======");
            Log.e(TAG, "===downloading to the path!===");
            Log.e(TAG, "=== Please cancel or wait !===");
            Log.e(TAG, "==============================");

            Log.e(TAG, "target: " + saveFilePath);
            Log.e(TAG, "remotePath: " + url);
            Log.e(TAG, "==============================");

            return null;
        }
        // The flag is raised before the request is handed off, so a second call for this path
        // during setup sees it busy.
        if (atomicBoolean == null) {
            atomicBoolean = new AtomicBoolean(true);
        } else {
            atomicBoolean.set(true);
        }
        final AtomicBoolean finalLockValue = atomicBoolean;
        lock.put(md5, atomicBoolean);

        // onStart and onPreStart keep the path marked busy. onSuccess and onFailure free the path
        // and drop the handler before the caller's callback runs. onCancelled forwards first and
        // frees afterwards.
        OkHttpHandler<File> okHandler = this.internalDownload(executor, url, saveFilePath, new RequestCallBackWrapper<File>(callBack) {
            @Override
            public void onCancelled() {
                super.onCancelled();
                removeHandler();
                finalLockValue.set(false);
            }

            @Override
            public void onStart() {
                super.onStart();
                finalLockValue.set(true);
            }

            @Override
            public void onPreStart(long preDownloadSize) {
                super.onPreStart(preDownloadSize);
                finalLockValue.set(true);
            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                removeHandler();
                finalLockValue.set(false);
                super.onSuccess(responseInfo);
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                finalLockValue.set(false);
                removeHandler();
                super.onFailure(error, msg);
            }

            // Removes by the taskId captured from this download call, whatever callback has since
            // been swapped in.
            private void removeHandler() {
                if (null != mHttpHandlers) {
                    mHttpHandlers.remove(taskId);
                }
            }
        });


        if (null != mHttpHandlers) {
            mHttpHandlers.put(taskId, okHandler);
        }

        return okHandler;
    }

    /**
     * False for an unknown id and for a handler in any state other than the three active ones.
     */
    public boolean isFileInDownloading(long taskId) {
        if (null != mHttpHandlers) {
            OkHttpHandler<File> okHandler = mHttpHandlers.get(taskId);
            if (null != okHandler) {
                switch (okHandler.getState()) {
                    case WAITING:
                    case LOADING:
                    case STARTED:
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Linear scan over all handlers, matching the request URL only among active ones.
     * TextUtils.equals counts two nulls as equal.
     */
    public boolean isFileDownloading(String url) {
        if (null != mHttpHandlers) {
            for (OkHttpHandler<File> okHandler : mHttpHandlers.values()) {
                switch (okHandler.getState()) {
                    case WAITING:
                    case LOADING:
                    case STARTED:
                        if (TextUtils.equals(okHandler.getRequestUrl(), url)) {
                            return true;
                        }
                        break;
                }

            }
        }
        return false;
    }

    /**
     * Null when no handler is registered. Finished downloads are removed by the wrapper, so null
     * is also the usual result after completion.
     */
    public State getDownloadState(long taskId) {
        if (null != mHttpHandlers) {
            OkHttpHandler<File> okHandler = mHttpHandlers.get(taskId);
            if (null != okHandler) {

                return okHandler.getState();

            }
        }
        return null;
    }

    public OkHttpHandler<File> getDownloadHandler(long taskId) {
        if (null != mHttpHandlers) {
            return mHttpHandlers.get(taskId);
        }
        return null;
    }

    /**
     * Returns the first active handler whose URL matches. ConcurrentHashMap has no defined order,
     * so if several match, which one comes back is unspecified.
     */
    public OkHttpHandler<File> getDownloadHandler(String url) {
        if (null != mHttpHandlers) {
            for (OkHttpHandler<File> okHandler : mHttpHandlers.values()) {
                switch (okHandler.getState()) {
                    case WAITING:
                    case LOADING:
                    case STARTED:
                        if (TextUtils.equals(okHandler.getRequestUrl(), url)) {
                            return okHandler;
                        }
                        break;
                }

            }
        }
        return null;
    }

    /**
     * Does nothing if the taskId has no registered handler. The handler keeps the wrapper that
     * releases the path, and the wrapper forwards to the new callback.
     */
    public void setCallbackById(long taskId, RequestCallBack<File> callBack) {
        OkHttpHandler<File> okHandler = mHttpHandlers.get(taskId);
        if (null != okHandler) {
            ((RequestCallBackWrapper<File>) okHandler.getRequestCallBack()).setRequestCallBack(callBack);
        }
    }

    /**
     * @param saveFilePath 要保存的路径
     */
    private OkHttpHandler<File> internalDownload(Executor executor, String requestUrl, String saveFilePath,
                                                 final RequestCallBack<File> callBack) {
        // Every download gets the same SpeedLimitMgr instance, so all of them read one enable flag
        // and one RateLimiter.
        return mHttpUtil.download(executor, requestUrl, saveFilePath, true, callBack, SpeedLimitMgr.getMgr());
    }


    @Deprecated
    private void stopOthers() {
        try {
            if (null != mHttpHandlers) {
                for (OkHttpHandler<File> okHandler : mHttpHandlers.values()) {
                    okHandler.cancel();
                }
                mHttpHandlers.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancelling lets the wrapper's onCancelled drop the handler and free the path. Any exception
     * from the lookup or the cancel is caught and printed instead of thrown.
     */
    public void stopDownload(long taskId) {
        try {
            if (null != mHttpHandlers) {
                mHttpHandlers.get(taskId).cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否是网络地址表达
     */
    public boolean isRemote(String configUrl) {
        // True for a non-empty string beginning with "http", which covers both http and https
        // schemes. Null or empty gives false.
        if (!TextUtils.isEmpty(configUrl)) {
            if (configUrl.startsWith("http") || configUrl.startsWith("https")) {
                return true;
            }
        }
        return false;
    }


}
