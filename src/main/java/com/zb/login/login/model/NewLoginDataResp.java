/*
 * Login response, with nick and phone, that is serialized to JSON as the stored user info.
 */
package com.zb.login.login.model;

public class NewLoginDataResp {
    private String nick;
    private String phone;

    public NewLoginDataResp(String nick, String phone) {
        this.nick = nick;
        this.phone = phone;
    }
}
