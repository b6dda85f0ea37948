/*
 * Holds string constants: preference keys for stored user data and login state, plus page
 * locations for the agreement and policy screens. GlobalUserInfo reads and writes the USER_INFO
 * and LOGIN_RESP keys.
 */
package com.fenvonor.zhibo.common.config.preference;

public class SPConstants {


    /*用户信息*/
    public static final String USER_INFO = "USER_INFO";

    /**
     * GlobalUserInfo stores the raw token string under this key, not a full response.
     */
    public static final String LOGIN_RESP = "LOGIN_RESP";

    public static final String USER_PWD = "USER_PWD";

    public static final String IS_FIRST_LOGIN = "IS_FIRST_LOGIN";

    public static final String MAP_PERMISSION_TIP = "MAP_PERMISSION_TIP";
    public static final String EALL_AGREEMENT = "https://cdn.vendor.example/app_html/agreement.html";
    public static final String EALL_POLICY = "https://cdn.vendor.example/app_html/app_store_policy.html";
    public static final String JM_AGREEMENT = "https://cdn.vendor.example/app_html/agreement_partner.html";
    public static final String JM_POLICY = "https://cdn.vendor.example/app_html/policy_partner.html";



}
