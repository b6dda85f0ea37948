/*
 * Collects a request code, a result callback, a target Activity or Fragment and permission names
 * through chained setters, then hands checks and requests to the PermissionHelper singleton. An
 * instance starts from build(), each setter returns the same object, and the no-argument
 * requestPermission() sends the stored values to the Activity or Fragment overload. Without a
 * callback, a request is started only when permissions are missing and nothing is reported back.
 * With a callback, permissions that are already granted are reported at once through
 * onPermissionsAccess with the request code. Otherwise the code and callback go to the helper
 * along with the request.
 */
package com.fenvonor.zhibo.common.utils.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.List;

public class PermissionsUtils {
    public static final int APP_SETTINGS_RC = 0x800;
    /**
     * Defaults to 1 when setRequestCode is not called; this value reaches both the helper and
     * onPermissionsAccess.
     */
    private int mRequestCode = 1;
    private PermissionResult mResult = null;
    /**
     * Also overwritten by requestPermission(Activity, ...) when a callback is set and permissions
     * are missing, so later calls reuse that Activity.
     */
    private Activity mContext = null;
    private String[] mPerms = null;
    private Fragment mFragment;

    /**
     * Protected, so instances come from build() or from subclasses.
     */
    protected PermissionsUtils() {
    }

    protected Activity getContext() {
        return mContext;
    }

    protected String[] getPerms() {
        return mPerms;
    }

    protected int getRequestCode() {
        return mRequestCode;
    }

    protected PermissionResult getResult() {
        return mResult;
    }

    public void setResult(PermissionResult result) {
        this.mResult = result;
    }

    public static PermissionsUtils build() {
        return new PermissionsUtils();
    }

    public PermissionsUtils setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
        return this;
    }

    public PermissionsUtils setCallBack(PermissionResult result) {
        this.mResult = result;
        return this;
    }

    public PermissionsUtils setContext(Activity context) {
        this.mContext = context;
        return this;
    }

    public PermissionsUtils setContext(Fragment context) {
        this.mFragment = context;
        return this;
    }

    public PermissionsUtils setPermissions(String... perms) {
        this.mPerms = perms;
        return this;
    }

    /**
     * 检测是否所有的权限都已经授权
     */
    public boolean hasPermission(Context context, boolean needCheckUsable, String... perms) {
        // needCheckUsable is passed through unchanged; every listed permission must pass for a
        // true result.
        return PermissionHelper.getInstance().hasPermission(context, needCheckUsable, perms);
    }

    public boolean hasPermission(Context context, String... perms) {
        // Same check with needCheckUsable fixed to false.
        return PermissionHelper.getInstance().hasPermission(context, false, perms);
    }

    /**
     * 判断用户是否决绝过该权限
     */
    protected boolean hasDismissAsk(Activity context, String per) {
        return PermissionHelper.getInstance().hasDismissAsk(context, per);
    }

    protected boolean hasDismissAsk(Fragment context, String per) {
        return PermissionHelper.getInstance().hasDismissAsk(context, per);
    }

    /**
     * Returns {@code true} if the user has previously denied the request.
     */
    public boolean shouldShowRequestPermissionRationale(Activity activity,
                                                        String perm) {
        return PermissionHelper.getInstance().shouldShowRequestPermissionRationale(
                activity, perm);
    }

    /**
     * 申请权限
     */
    public void requestPermission(Activity context, String... perms) {
        // Without a callback, the caller gets no result either way; the only effect is that a
        // request is started when a permission is missing.
        if (mResult == null) {
            //没有回调的时候
            if (hasPermission(context, perms)) {//有权限
                return;
            }
            //没权限并且直接申请
            PermissionHelper.getInstance().requestPermission(context, perms);
            return;
        }

        //有回调并且权限回调
        if (hasPermission(context, perms)) {// 有权限时
            // Already granted: the callback fires synchronously with mRequestCode and no system
            // request is made.
            mResult.onPermissionsAccess(mRequestCode);
            return;
        }

        //有回调并且没权限
        //申请权限时保存参数
        this.mContext = context;
        // Storing these lets a later no-argument requestPermission() repeat the same request.
        this.mPerms = perms;
        PermissionHelper.getInstance().requestPermission(context, mRequestCode, mResult, mPerms);
    }

    /**
     * 申请权限
     */
    public void requestPermission(Fragment fragment, String... perms) {
        if (mResult == null) {
            // Permission state is checked through the Fragment's Context; the request itself still
            // goes through the Fragment.
            if (hasPermission(fragment.getContext(), perms)) {//有权限
                return;
            }
            //没权限并且直接申请
            PermissionHelper.getInstance().requestPermission(fragment, perms);
            return;
        }

        //有回调并且权限回调
        if (hasPermission(fragment.getContext(), perms)) {// 有权限时
            mResult.onPermissionsAccess(mRequestCode);
            return;
        }

        //有回调并且没权限
        //申请权限时保存参数
        this.mPerms = perms;
        PermissionHelper.getInstance().requestPermission(fragment, mRequestCode, mResult, mPerms);
    }

    /**
     * 申请权限
     */
    public void requestPermission() {
        // Returns silently with no callback when no target or no permissions were set.
        if (null == mContext && mFragment == null) {
            return;
        }
        if (mPerms == null) {
            return;
        }
        // When both targets are set, the Activity wins: setContext(activity).setContext(fragment)
        // leads to the Activity overload.
        if (mContext != null) {
            requestPermission(mContext, mPerms);
        } else {
            requestPermission(mFragment, mPerms);
        }
    }

    /**
     * The target is passed through untyped, and each openAppDetails overload only forwards its
     * arguments to the helper.
     */
    public <T> void openAppDetails(T t, String message) {
        PermissionHelper.getInstance().openAppDetails(t, message);
    }

    public <T> void openAppDetails(T t, String message, int requestCode) {
        PermissionHelper.getInstance().openAppDetails(t, message, requestCode);
    }

    public <T> void openAppDetails(T t, String message, String... perms) {
        PermissionHelper.getInstance().openAppDetails(t, message, perms);
    }

    public <T> void openAppDetails(T t, int requestCode, String message, String... perms) {
        PermissionHelper.getInstance().openAppDetails(t, requestCode, message, perms);
    }

    public <T> void openAppDetails(T t, PermissionResult permissionResult, List<String> noTitlePerList,
                                   String message, String... perms) {
        PermissionHelper.getInstance().openAppDetails(t, permissionResult, noTitlePerList, message, perms);
    }

    public <T> void openAppDetails(T t, int requestCode, PermissionResult permissionResult,
                                   List<String> noTitlePerList, String message, String... perms) {
        PermissionHelper.getInstance().openAppDetails(t, requestCode, permissionResult, noTitlePerList, message, perms);
    }

}
