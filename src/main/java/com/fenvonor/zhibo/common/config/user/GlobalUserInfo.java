/*
 * Keeps the logged-in user's profile and token as process-wide statics backed by SPUtils
 * preferences. setUserInfo stores JSON and clears the in-memory copy, so the next getUserInfo
 * reparses it with GsonHelper. isLogin is true exactly when that read yields a user. The token is
 * loaded from preferences on first need and written through on every set.
 */
package com.fenvonor.zhibo.common.config.user;

import android.text.TextUtils;

import com.fenvonor.zhibo.common.config.preference.SPConstants;
import com.fenvonor.zhibo.common.config.preference.SPUtils;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 全局的用户对象</br>
 */
public class GlobalUserInfo {

    private static UserInfo globalUserInfo;


    private static String token = null;

    public static boolean isLogin() {
        return getUserInfo() != null;
    }

    public static void setUserInfo(String data) {
        // Dropping the cached object before storing forces getUserInfo to parse the newly stored
        // data instead of returning stale fields.
        globalUserInfo = null;
        SPUtils.getInstance().put(SPConstants.USER_INFO, data);
    }

    public static UserInfo getUserInfo() {
        if (globalUserInfo == null) {
            String objectData = SPUtils.getInstance().getString(SPConstants.USER_INFO);
            // Empty or absent JSON means logged out; nothing is cached, so later calls read
            // preferences again.
            if (TextUtils.isEmpty(objectData)) return null;
            globalUserInfo = GsonHelper.fromJson(objectData, UserInfo.class);
        }
        return globalUserInfo;
    }

    public static String getToken() {
        // An empty cached token triggers a reread on each call, so an empty value is never treated
        // as loaded.
        if (TextUtils.isEmpty(token)) {
            token = SPUtils.getInstance().getString(SPConstants.LOGIN_RESP);
        }
        return token;
    }

    public static void setToken(String token) {
        GlobalUserInfo.token = token;
        SPUtils.getInstance().put(SPConstants.LOGIN_RESP, token);
    }


    public static class UserInfo implements Serializable {
        /*"id": "1",   //会员ID
            "userName": "张三",   //会员名称
            "phone": "",   //联系电话
            "realName": "",   //所在公司
         */

        public String id;

        /**
         * The JSON field "nick" fills userName; the initializer value stays when that field is
         * absent.
         */
        @SerializedName("nick")
        public String userName = "张三";


        public String phone;
        public String realName;


    }
}
