/*
 * Drives a runtime-permission flow for an Activity or Fragment host and offers static probes that
 * open the camera or microphone to confirm a grant really works. In the instance flow,
 * onActivityStart or checkManually checks the required set and, if it is missing, shows an
 * explanation dialog. Accepting it requests the permissions. onRequestPermissionsResult then
 * either reports success or leads to an exit dialog or a system-settings dialog, and
 * onActivityResult re-checks after settings. A second, callback-based flow keeps PermissionResult
 * listeners in a shared static map keyed by request code and consumes each one in the
 * four-argument onRequestPermissionsResult.
 */
package com.fenvonor.zhibo.common.utils.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fenvonor.zhibo.common.R;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hosts are held through weak references so a dialog or listener left here does not keep a
 * destroyed Activity or Fragment reachable; at most one dialog from the instance flow is tracked
 * in mDialog at a time.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";
    /**
     * Request code for the app-details settings screen; it travels through startActivityForResult
     * and comes back to onActivityResult, a separate channel from the permission request codes 1
     * and 2.
     */
    public static final int REQUEST_CODE_SETTING_PERMISSION = 1;
    /**
     * Request code 0 marks requests that carry no callback; the callback dispatcher ignores
     * results with this code.
     */
    private static final int REQUESTCODE_DEFAULT = 0;
    private AlertDialog mDialog;

    private String mDialogTitle;
    private String mRequiredMsg;
    private String mDialogCancel;
    private String mDialogAccept;

    private String mDialogSettings;
    private String mDialogExit;
    private String mRequiredDeniedNotice;
    private String mRequiredSystemSettingNotice;
    /**
     * Permissions checked and requested by the instance flow; null or empty counts as already
     * granted in checkPermissions.
     */
    private String[] required;
    /**
     * Build.BRAND values, matched exactly and case-sensitively, for which a reported grant is
     * confirmed by actually opening the camera or recorder.
     */
    private final ArrayList<String> mWorkaroundBrand = new ArrayList<>();
    private PermissionListener mListener;
    private WeakReference<Activity> mActivityRefer;
    private WeakReference<Context> mContextRefer;
    private WeakReference<Fragment> mHostFragmentRefer;

    /**
     * When false, the next onActivityStart skips its check once, so the exit dialog shown after a
     * failed settings visit is not replaced by the request dialog; onActivityStart sets it back to
     * true.
     */
    private boolean mCheckPermissionOnActivityStart;
    /**
     * Cleared after permissions were granted from system settings, so the following
     * onActivityStart does not fire onGrantedRequired a second time.
     */
    private boolean mDoGrantedCallback = true;
    private volatile static PermissionHelper singleton;
    /**
     * Shared by every instance and the singleton, so a code registered by one host can be answered
     * through any instance.
     */
    private volatile static SparseArray<PermissionResult> mResults; //请求权限的结果监听集


    /**
     * Used only by getInstance; that instance holds no host references, so it serves the methods
     * that take their host as a parameter.
     */
    private PermissionHelper() {
    }

    public PermissionHelper(Activity activity) {
        this.mActivityRefer = new WeakReference<>(activity);
        this.mContextRefer = new WeakReference<Context>(activity);
        this.mHostFragmentRefer = null;
        mWorkaroundBrand.add("OPPO");
        mWorkaroundBrand.add("vivo");
        mCheckPermissionOnActivityStart = true;
    }

    /**
     * The fragment's context is read once here, so construct this after the fragment is attached;
     * a null context makes each dialog method return without showing anything.
     */
    public PermissionHelper(Fragment fragment) {
        this.mHostFragmentRefer = new WeakReference<>(fragment);
        this.mContextRefer = new WeakReference<>(fragment.getContext());
        this.mActivityRefer = null;
        mWorkaroundBrand.add("OPPO");
        mWorkaroundBrand.add("vivo");
        mCheckPermissionOnActivityStart = true;
    }

    public void setRequiredPermission(String... required) {
        this.required = required;
    }

    /**
     * Only the display names are joined; permissions serves to check that the lengths match. For
     * example, names {"Camera","Mic"} give "Camera,Mic". Null, empty or mismatched arrays log an
     * error and return null.
     */
    public static String getPermissionNames(String[] permissions, String[] permissionsName) {
        if (permissions == null || permissionsName == null || permissions.length == 0 || permissionsName.length == 0 || permissions.length != permissionsName.length) {
            Log.e(TAG, "getPermissionNames: invalidate params!");
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int length = permissions.length;
        for (int i = 0; i < length; i++) {
            sb.append(permissionsName[i]);
            if (i < length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Texts for the request and settings dialogs; they must be set before the flow runs, since the
     * dialogs use these fields as they are.
     */
    public void setDialogText(String title, String message, String cancel, String accept) {
        this.mDialogTitle = title;
        this.mRequiredMsg = message;
        this.mDialogCancel = cancel;
        this.mDialogAccept = accept;
    }

    /**
     * Texts for the exit dialog and the settings dialog's message and settings button.
     */
    public void setRequiredNotice(String deniedNotice, String systemSettingNotice, String systemSettings, String exitApp) {
        this.mRequiredDeniedNotice = deniedNotice;
        this.mRequiredSystemSettingNotice = systemSettingNotice;
        this.mDialogSettings = systemSettings;
        this.mDialogExit = exitApp;
    }

    public void setPermissionListener(PermissionListener listener) {
        this.mListener = listener;
    }

    /**
     * 触发权限检测与申请流程.
     */
    public void checkManually() {
        // Unlike onActivityStart, this ignores both flags, so it always fires onGrantedRequired
        // when everything is granted.
        if (!checkPermissions(required)) {
            showPermissionDialog();
        } else if (mListener != null) {
            mListener.onGrantedRequired();
        }
    }

    /**
     * Meant to be called from the host's start callback; it is skipped once after a settings visit
     * that did not yield the permissions.
     */
    public void onActivityStart() {
        if (mCheckPermissionOnActivityStart) {
            if (!checkPermissions(required)) {
                showPermissionDialog();
            } else {
                if (mListener != null && mDoGrantedCallback) {
                    mListener.onGrantedRequired();
                }
            }
        }
        mCheckPermissionOnActivityStart = true;
    }

    /**
     * Request code 1 means the system dialog was shown with a rationale, so a denial leads to the
     * exit dialog. Code 2 means no rationale was available, so a denial points the user to system
     * settings. Any other code is ignored on denial.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (verifyPermissionsGrant(permissions, grantResults)) {
            if (mListener != null) {
                mListener.onGrantedRequired();
            }
        } else {
            if (requestCode == 1) {
                showExitDialog();
            } else if (requestCode == 2) {
                showPermissionSettingDialog();
            }
        }
    }

    public void onActivityResult(int requestCode) {
        if (requestCode == REQUEST_CODE_SETTING_PERMISSION) {
            //如果在系统设置中授权通过，则不再执行onGrantedRequired()
            mDoGrantedCallback = !(mCheckPermissionOnActivityStart = checkPermissionAndContinue());
        }
    }

    /**
     * 提示进入系统设置页授权
     */
    private void showPermissionSettingDialog() {
        // Dismisses any earlier dialog so only one from this flow is on screen.
        cancelDialog();
        Context context = mContextRefer.get();
        if (context == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(false)
                .setTitle(mDialogTitle)
                .setMessage(mRequiredSystemSettingNotice)
                //进入系统授权
                .setPositiveButton(mDialogSettings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);

                        // The activity reference wins when both exist; the result returns to that
                        // host's onActivityResult, which should forward it to onActivityResult
                        // here.
                        if (mActivityRefer != null && mActivityRefer.get() != null) {
                            mActivityRefer.get().startActivityForResult(intent, REQUEST_CODE_SETTING_PERMISSION);
                        } else if (mHostFragmentRefer != null && mHostFragmentRefer.get() != null) {
                            mHostFragmentRefer.get().startActivityForResult(intent, REQUEST_CODE_SETTING_PERMISSION);
                        }
                    }
                })
                .setNegativeButton(mDialogCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showExitDialog();
                    }
                });
        mDialog = alert.show();
    }

    /**
     * Any exception from the check or the callback is swallowed and reported as not granted.
     */
    private boolean checkPermissionAndContinue() {
        try {
            if (checkPermissions(required)) {
                if (mListener != null) {
                    mListener.onGrantedRequired();
                }
                return true;
            } else {
                showExitDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @See #onActivityStart()
     */
    private void showPermissionDialog() {
        // Called when the required set is missing; accepting it starts the system request, and
        // cancelling goes straight to the exit dialog.
        cancelDialog();
        Context context = mContextRefer.get();
        if (context == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(false)
                .setTitle(mDialogTitle)
                .setMessage(mRequiredMsg)
                //退出应用
                .setNegativeButton(mDialogCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showExitDialog();
                    }
                })
                //动态申请权限
                .setPositiveButton(mDialogAccept, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestPermission();//请求权限
                    }
                });
        mDialog = alert.show();
    }

    private void cancelDialog() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * 动态申请权限
     */
    private void requestPermission() {
        // All required permissions must qualify for a rationale to use code 1; if any one does
        // not, the whole request uses code 2. onRequestPermissionsResult branches on that code.
        if (shouldShowRequestPermissionRationale(required)) {
            if (mActivityRefer != null && mActivityRefer.get() != null) {
                ActivityCompat.requestPermissions(mActivityRefer.get(), required, 1);
            } else if (mHostFragmentRefer != null && mHostFragmentRefer.get() != null) {
                mHostFragmentRefer.get().requestPermissions(required, 1);
            }
        } else {
            //拒绝请求，提示进入系统设置页
            if (mActivityRefer != null && mActivityRefer.get() != null) {
                ActivityCompat.requestPermissions(mActivityRefer.get(), required, 2);
            } else if (mHostFragmentRefer != null && mHostFragmentRefer.get() != null) {
                mHostFragmentRefer.get().requestPermissions(required, 2);
            }
        }
    }

    /**
     * Returns true only when every permission qualifies; null or empty input returns false. With
     * no live host, the loops are skipped and the result is true. The fragment is consulted before
     * the activity.
     */
    private boolean shouldShowRequestPermissionRationale(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        if (mHostFragmentRefer != null && mHostFragmentRefer.get() != null) {
            Fragment fragment = mHostFragmentRefer.get();
            for (String permission : permissions) {
                if (!fragment.shouldShowRequestPermissionRationale(permission)) {
                    return false;
                }
            }
        } else if (mActivityRefer != null && mActivityRefer.get() != null) {
            Activity activity = mActivityRefer.get();
            for (String permission : permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 应用退出dialog
     */
    private void showExitDialog() {
        // Not cancelable, so the user must pick a button; both buttons report
        // onDeniedRequiredPermission and leave the reaction to the listener.
        cancelDialog();
        Context context = mContextRefer.get();
        if (context == null) {
            return;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setCancelable(false)
                .setMessage(mRequiredDeniedNotice)
                .setPositiveButton(mDialogExit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onDeniedRequiredPermission();
                        }
                    }
                })
                .setNegativeButton(mDialogCancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            mListener.onDeniedRequiredPermission();
                        }
                    }
                });
        mDialog = alert.show();
    }

    /**
     * An empty grant array, which the system can deliver when a request is interrupted, counts as
     * a denial. Otherwise each result must be PERMISSION_GRANTED before the brand check runs.
     */
    @SuppressLint("WrongConstant")
    private boolean verifyPermissionsGrant(String[] permissions, int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return checkWorkaround(permissions);
    }

    /**
     * Only on the listed brands, each CAMERA or RECORD_AUDIO entry is confirmed by opening the
     * device. Other permissions, and all permissions on other brands, pass unchanged.
     */
    @Deprecated
    private boolean checkWorkaround(String[] permissions) {
        if (mWorkaroundBrand.size() > 0 && mWorkaroundBrand.contains(Build.BRAND)) {
            for (String permission : permissions) {
                if (TextUtils.equals(permission, Manifest.permission.CAMERA)) {
                    if (!hasCameraPermission()) {
                        return false;
                    }
                } else if (TextUtils.equals(permission, Manifest.permission.RECORD_AUDIO)) {
                    if (!hasRecordAudioPermission()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    private boolean hasCameraPermission() {
        Camera camera = null;
        try {
            // Camera.open() returns null when there is no back-facing camera, and that is reported
            // as no permission. An opened camera is released on every path.
            camera = Camera.open();
            if (camera != null) {
                // Reading and writing back the parameters makes the driver actually touch the
                // camera, which is where a silently blocked grant fails.
                Camera.Parameters mParameters = camera.getParameters();
                camera.setParameters(mParameters);
                return true;
            }
        } catch (Exception | Error e) {
            Log.w(TAG, "checkPermissions hasCameraPermission workaround on " + Build.BRAND + " \n", e);
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
        return false;
    }

    /**
     * Opens a 44100 Hz stereo 16-bit PCM recorder from the microphone and reports true only if it
     * actually enters the recording state. Any Throwable during setup or start yields false, and
     * the recorder is released on every path.
     */
    public static boolean hasRecordAudioPermission() {
        AudioRecord audioRecord = null;
        try {
            int minBufferSize = AudioRecord.getMinBufferSize(44100,
                    AudioFormat.CHANNEL_IN_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100,
                    AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            audioRecord.startRecording();
            return audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING;
        } catch (Throwable e) {
            Log.w(TAG, "checkPermissions hasRecordAudioPermission workaround on " + Build.BRAND + " \n", e);
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.release();
                } catch (Throwable e) {
                    Log.w(TAG, "checkPermissions hasRecordAudioPermission workaround on " + Build.BRAND + " \n", e);
                }
            }
        }
        return false;
    }

    /**
     * Cancels the dialog and clears and drops all three host references. The dialog methods read
     * these references, so call this only once the host is finished.
     */
    public void release() {
        cancelDialog();
        if (mActivityRefer != null) {
            mActivityRefer.clear();
            mActivityRefer = null;
        }
        if (mContextRefer != null) {
            mContextRefer.clear();
            mContextRefer = null;
        }
        if (mHostFragmentRefer != null) {
            mHostFragmentRefer.clear();
            mHostFragmentRefer = null;
        }
    }

    /**
     * The Activity is taken from the activity reference, or else from the fragment's
     * getActivity(). With no reachable Activity the method returns true, so a detached host is
     * treated as granted rather than triggering dialogs.
     */
    private boolean checkPermissions(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        Activity activity = null;
        if (mActivityRefer != null) {
            activity = mActivityRefer.get();
        } else if (mHostFragmentRefer != null) {
            Fragment fragment = mHostFragmentRefer.get();
            if (fragment != null) {
                activity = fragment.getActivity();
            }
        }
        if (activity == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(activity, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return checkWorkaround(permissions);
    }

    /**
     * Double-checked lazy creation; the volatile field makes the fully built instance visible to
     * other threads.
     */
    public static PermissionHelper getInstance() {
        if (singleton == null) {
            synchronized (PermissionHelper.class) {
                if (singleton == null) {
                    singleton = new PermissionHelper();
                }
            }
        }
        return singleton;
    }

    /**
     * Below API 23 (M), permissions are granted at install time, so this returns true at once.
     * With needCheckUsable, camera and microphone grants are also probed by opening the hardware,
     * which may be slow and can fail if another app holds the device.
     */
    public boolean hasPermission(Context context, boolean needCheckUsable, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            if (needCheckUsable) {
                if (Manifest.permission.CAMERA.equals(permission)) {
                    //特定：关闭相机权限
                    if (!isHasCameraPermission() || !isCameraCanUse()) {
                        return false;
                    }
                } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                    //特定：关闭录音权限
                    if (!isCanRecordUse()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }


    /**
     * 通过反射读取Camera的mHasPermission字段判定相机权限，读取失败时视为有权限
     */
    public static boolean isHasCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            Field field = camera.getClass().getDeclaredField("mHasPermission");
            field.setAccessible(true);
            return (boolean) field.get(camera);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }

    /**
     * 特定：关闭相机权限
     */
    public static boolean isCameraCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
            e.printStackTrace();
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return isCanUse;
    }

    /**
     * 特定：关闭录音权限
     */
    public static boolean isCanRecordUse() {
        boolean canUse = false;
        AudioRecord audioRecord = null;
        try {
            int sampleRate = 44100;
            int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            int minBufferSize = AudioRecord.getMinBufferSize(sampleRate,
                    channelConfig,
                    audioFormat);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, minBufferSize);
            audioRecord.startRecording();
            if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                canUse = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return canUse;
    }

    /**
     * 需要在Activity.onRequestPermissionsResult中调用
     *
     * @param activity    host
     * @param permissions need to check permissions
     */
    protected boolean hasDismissAsk(Activity activity, String permissions) {
        return !hasPermission(activity, false, permissions)
                && !shouldShowRequestPermissionRationale(activity, permissions);
    }

    /**
     * 需要在Fragment.onRequestPermissionsResult中调用
     */
    protected boolean hasDismissAsk(Fragment fragment, String permissions) {
        Context context = fragment.getContext();
        if (context == null) return false;
        return !hasPermission(fragment.getContext(), false, permissions)
                && !shouldShowRequestPermissionRationale(fragment, permissions);
    }

    /**
     * @param activity    host
     * @param permissions need
     * @return 是否需要向用户说明申请该权限的理由
     */
    protected <T extends Activity> boolean shouldShowRequestPermissionRationale(T activity, String permissions) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions);
    }

    /**
     * @param fragment    host
     * @param permissions need
     * @return 是否需要向用户说明申请该权限的理由
     */
    protected boolean shouldShowRequestPermissionRationale(Fragment fragment, String permissions) {
        return fragment.shouldShowRequestPermissionRationale(permissions);
    }

    protected void requestPermission(Activity activity, String... permissions) {
        ActivityCompat.requestPermissions(activity, permissions, REQUESTCODE_DEFAULT);
    }

    protected void requestPermission(Fragment fragment, String... permissions) {
        fragment.requestPermissions(permissions, REQUESTCODE_DEFAULT);
    }

    /**
     * Registration happens when the code is non-default or a callback is given. SparseArray.append
     * replaces an earlier callback under the same code, so only the latest registration for a code
     * is answered.
     */
    protected void requestPermission(Activity activity, int requestCode, PermissionResult callback, String... permissions) {
        if (requestCode != REQUESTCODE_DEFAULT || callback != null) {
            getResults().append(requestCode, callback);
        }
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    protected void requestPermission(Fragment fragment, int requestCode, PermissionResult callback, String... permissions) {
        if (requestCode != REQUESTCODE_DEFAULT || callback != null) {
            getResults().append(requestCode, callback);
        }
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Created lazily with double-checked locking; initial capacity 1 suits the usual single
     * pending request.
     */
    private static SparseArray<PermissionResult> getResults() {
        if (mResults == null) {
            synchronized (PermissionHelper.class) {
                if (mResults == null) {
                    mResults = new SparseArray<>(1);
                }
            }
        }
        return mResults;
    }

    /**
     * Uses code 1, so the settings result arrives in the host's onActivityResult under
     * REQUEST_CODE_SETTING_PERMISSION.
     */
    protected <T> void openAppDetails(final T host, String tipText, String... permissions) {
        openAppDetails(host, REQUEST_CODE_SETTING_PERMISSION, tipText, permissions);
    }

    //当前界面添加如下代码：onActivityResult();
    @CallSuper
    protected <T> void openAppDetails(final T host, final int requestDetailSettingCode, String tipText, String... permissions) {
        // Only Activity and Fragment hosts are supported; any other type, or a fragment without a
        // context, shows nothing.
        if (host == null) {
            return;
        }
        final Context context;
        if (host instanceof Activity) {
            context = (Activity) host;
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else {
            return;
        }
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.near_prompt);
        // Permissions are joined with commas into the message. For example,
        // {"CAMERA","RECORD_AUDIO"} gives "CAMERA,RECORD_AUDIO", and a null tipText becomes an
        // empty string before formatting into R.string.permission_what.
        StringBuilder s = new StringBuilder();
        if (permissions != null && permissions.length > 0) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                s.append(permissions[i]);
                if (i < length - 1) {
                    s.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(tipText)) {
            tipText = "";
        }
        builder.setCancelable(false);
        builder.setMessage(context.getString(R.string.permission_what, tipText, s));
        builder.setPositiveButton(R.string.chat_authorization2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSettingDetailActivity(context, host, requestDetailSettingCode);
            }
        });
        // A null listener only dismisses; nothing is reported back when the user declines.
        builder.setNegativeButton(R.string.chat_authorization3, null);
        builder.show();
    }

    protected <T> void openAppDetails(T host, PermissionResult result, List<String> dismissList, String tipText, String... permissions) {
        openAppDetails(host, REQUEST_CODE_SETTING_PERMISSION, result, dismissList, tipText, permissions);
    }

    /**
     * Unlike the two-parameter variant, this dialog stays cancelable, so dismissing it by back
     * press reports nothing. The negative button passes -1 as the request code, and result must be
     * non-null when that button is pressed.
     */
    protected <T> void openAppDetails(T host, int requestDetailSettingCode, PermissionResult result, List<String> dismissList, String tipText, String... permissions) {
        if (host == null) {
            return;
        }
        final Context context;
        if (host instanceof Activity) {
            context = (Activity) host;
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else {
            context = null;
        }
        if (context == null) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.near_prompt);
        StringBuilder s = new StringBuilder();
        if (permissions != null && permissions.length > 0) {
            int length = permissions.length;
            for (int i = 0; i < length; i++) {
                s.append(permissions[i]);
                if (i < length - 1) {
                    s.append(",");
                }
            }
        }
        if (TextUtils.isEmpty(tipText)) {
            tipText = "";
        }
        builder.setMessage(context.getString(R.string.permission_what, tipText, s));
        builder.setPositiveButton(R.string.chat_authorization2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSettingDetailActivity(context, host, requestDetailSettingCode);
            }
        });
        builder.setNegativeButton(R.string.chat_authorization3, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                result.onPermissionsDenied(-1, dismissList);
            }
        });
        builder.show();
    }

    protected <T> void openAppDetails(T host, String tipText) {
        openAppDetails(host, tipText, REQUEST_CODE_SETTING_PERMISSION);
    }

    /**
     * Shows message as given, with no permission list appended.
     */
    protected <T> void openAppDetails(final T host, String message, final int requestDetailSettingCode) {
        if (host == null) {
            return;
        }
        final Context context;
        if (host instanceof Activity) {
            context = (Activity) host;
        } else if (host instanceof Fragment) {
            context = ((Fragment) host).getContext();
        } else {
            return;
        }

        if (context == null) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.near_prompt);
        builder.setCancelable(false);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.chat_authorization2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startSettingDetailActivity(context, host, requestDetailSettingCode);
            }
        });
        builder.setNegativeButton(R.string.chat_authorization3, null);
        builder.show();
    }

    private <T> void startSettingDetailActivity(Context context, T host) {
        startSettingDetailActivity(context, host, REQUEST_CODE_SETTING_PERMISSION);
    }

    /**
     * NO_HISTORY and EXCLUDE_FROM_RECENTS keep the settings screen out of the back stack and
     * recents list, so returning from it lands on the host.
     */
    private <T> void startSettingDetailActivity(Context context, T host, int requestCode) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        // A host that is not an Activity is cast to Fragment. A failed start, such as no activity
        // handling the intent, is caught and only logged.
        try {
            if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else {
                ((Fragment) host).startActivityForResult(intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 权限请求设置监听类，需要在{@link  Activity#onRequestPermissionsResult(int, String[], int[])} 中调用
     *
     * @param requestCode   requestCode
     * @param permissions   请求的权限
     * @param grantResults  请求的权限结果
     * @param <T>           host
     * @param host          Activity or fragment
     */
    public <T> void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, T host) {
        if (requestCode == REQUESTCODE_DEFAULT) {
            return;
        }
        //判断初始界面是否保存此次请求权限的监听事件，没有保存即直接退出，做了一层防护
        if (mResults == null || mResults.size() == 0) {
            return;
        }
        PermissionResult mPermissionResult = mResults.get(requestCode);
        if (mPermissionResult == null) {
            return;
        }
        // An empty permission array, as delivered for an interrupted request, drops the
        // registration without a callback.
        if (permissions.length <= 0) {
            mResults.remove(requestCode);
            return;
        }

        // 没有授权结果时，全部按拒绝处理
        if (grantResults == null) {
            // With no grant array, every permission is treated as denied; onPermissionsDenied
            // fires only if onDeniedAndNotAsk returns false.
            if (!mPermissionResult.onDeniedAndNotAsk(requestCode, Arrays.asList(permissions))) {
                mPermissionResult.onPermissionsDenied(requestCode, Arrays.asList(permissions));
            }
            mResults.remove(requestCode);
            return;
        }

        // A grant array shorter than the permission list cannot be paired by index, so the
        // registration is dropped silently.
        if (grantResults.length < permissions.length) {
            mResults.remove(requestCode);
            return;
        }

        //权限申请成功
        List<String> accessList = new ArrayList<>();
        //权限申请拒绝
        List<String> deniedList = new ArrayList<>();
        //用户拒绝并且不再提醒的拒绝权限
        List<String> dismissList = new ArrayList<>();
        boolean isDismiss = false;
        // For example, permissions {CAMERA, RECORD_AUDIO} with grants {GRANTED, DENIED} and no
        // rationale for audio give accessList [CAMERA], deniedList [RECORD_AUDIO] and dismissList
        // [RECORD_AUDIO].
        for (int i = 0; i < permissions.length; i++) {
            String p = permissions[i];
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                accessList.add(p);
                continue;
            }
            deniedList.add(p);
            if (host instanceof Activity) {
                if (!shouldShowRequestPermissionRationale((Activity) host, p)) {
                    dismissList.add(p);
                }
            } else if (host instanceof Fragment) {
                if (!shouldShowRequestPermissionRationale((Fragment) host, p)) {
                    dismissList.add(p);
                }
            }
        }
        if (!dismissList.isEmpty()) {
            // A true return from onDeniedAndNotAsk means the listener handled it, and
            // onPermissionsDenied is skipped for the whole denied list.
            isDismiss = mPermissionResult.onDeniedAndNotAsk(requestCode, dismissList);
        }
        if (!isDismiss && !deniedList.isEmpty()) {
            mPermissionResult.onPermissionsDenied(requestCode, deniedList);
        }
        // Access is reported only when every requested permission was granted; a partial grant
        // triggers only the denial callbacks.
        if (!accessList.isEmpty() && accessList.size() == permissions.length) {
            mPermissionResult.onPermissionsAccess(requestCode);
        }
        mResults.remove(requestCode);

    }

    /**
     * Outcome callbacks for the instance flow. onGrantedRequired can fire from a start check, a
     * manual check, a request result or a settings return. onDeniedRequiredPermission fires only
     * from the exit dialog's buttons.
     */
    public interface PermissionListener {
        void onGrantedRequired();

        void onDeniedRequiredPermission();
    }
}
