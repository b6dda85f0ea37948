/*
 * Login request body, with the phone number sent as username.
 */
package com.zb.login.login.model;

public class LoginParams {
    public String username;
    public String password;

    /**
     * Password comes first, before username.
     */
    public LoginParams(String password, String username) {
        this.password = password;
        this.username = username;
    }
}
