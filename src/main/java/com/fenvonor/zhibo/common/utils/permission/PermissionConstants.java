/*
 * Shared integer request codes, kept distinct so permission callbacks can tell speech and web
 * requests apart.
 */
package com.fenvonor.zhibo.common.utils.permission;

public class PermissionConstants {
    // 语音
    public static final int REQUEST_CODE_SPEECH = 100001;
    public static final int REQUEST_CODE_WEB = 100002;
}
