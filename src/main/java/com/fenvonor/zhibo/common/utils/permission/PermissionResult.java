package com.fenvonor.zhibo.common.utils.permission;

import java.util.List;

/**
 * Result of a permission request made through PermissionHelper or PermissionsUtils.
 */
public interface PermissionResult {

    /**
     * Every requested permission was granted.
     */
    void onPermissionsAccess(int requestCode);

    /**
     * The listed permissions were denied. Request code -1 comes from the settings dialog's
     * negative button.
     */
    void onPermissionsDenied(int requestCode, List<String> deniedList);

    /**
     * The listed permissions were denied with "don't ask again". Return true when handled; then
     * onPermissionsDenied is not called for this result.
     */
    boolean onDeniedAndNotAsk(int requestCode, List<String> dismissList);
}
