package com.dalmevio.mse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dalmevio.mse.server.BackendStandIn;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that drive the app as a user: a fresh backend stand-in on 127.0.0.1 for each
 * test, both ConfigClients pointed at it, and no stored user. Robolectric keeps static state
 * between tests that a new process would not: ARouter's context (it initialises once per sandbox),
 * EventBus's default bus and the cached user are set back here.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** An account in stubs/server/resources/backend/users.json. */
    protected static final String PHONE = "13800138000";
    protected static final String PASSWORD = "123456";
    protected static final String NICK = "张小明";

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = new BackendStandIn();
        backend.start();
        com.dalmevio.mse.net.ConfigClient.reset();
        com.dalmevio.mse.net.ConfigClient.getInstance(backend.url());
        com.zb.login.login.network.ConfigClient.reset();
        com.zb.login.login.network.ConfigClient.getInstance(backend.url());
        GlobalUserInfo.setUserInfo(null);
        GlobalUserInfo.setToken(null);
        for (String owner : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                "com.alibaba.android.arouter.core.LogisticsCenter"}) {
            Field context = Class.forName(owner).getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // A new process has a new default bus: no subscribers left over from earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
        com.dalmevio.mse.net.ConfigClient.reset();
        com.zb.login.login.network.ConfigClient.reset();
    }

    /** Stores the account as a good login does and opens its session on the stand-in. */
    protected void logIn() {
        backend.openSession(PHONE);
        GlobalUserInfo.setUserInfo("{\"nick\":\"" + NICK + "\",\"phone\":\"" + PHONE + "\"}");
    }

    /** Runs what is queued on the main looper, waiting for answers that arrive from other threads. */
    protected static void idle() {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Launches the activity that the app started last. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Intent intent) throws ClassNotFoundException {
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }
}
