package com.dalmevio.mse.main;

import android.content.Intent;

import com.dalmevio.mse.AppTest;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.zb.login.login.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A backend request answered with 401 brings the app back to the login screen. */
public class SessionTimeoutTest extends AppTest {

    @Test
    public void listRequestWithoutSessionOpensLoginAndClearsUser() {
        // A stored user and token, but the stand-in has no session: the list's page 1 gets HTTP 401.
        GlobalUserInfo.setUserInfo("{\"nick\":\"" + NICK + "\",\"phone\":\"" + PHONE + "\"}");
        GlobalUserInfo.setToken("token-1");
        assertFalse(backend.hasSession());

        MainActivity main = launch(MainActivity.class);

        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(newTask, login.getFlags() & newTask);
        assertTrue(main.isFinishing());
        assertNull(GlobalUserInfo.getUserInfo());
        assertFalse(GlobalUserInfo.isLogin());
        assertEquals("", GlobalUserInfo.getToken());
    }
}
