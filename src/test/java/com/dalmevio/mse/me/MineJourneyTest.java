/*
 * Exercises the mine tab. mineTab stores the activity in main, clicks the second tab and returns
 * the MineFragment binding; later checks read main to see whether the screen finished. The tests
 * cover the shown user and its placeholders, the log-out and cancel-account confirm dialogs, a
 * stopped backend, a disconnected network, and logging in again after the account was cancelled.
 * They also open the policy and agreement links, following the agreement into H5Activity, whose
 * back key walks WebView history.
 */
package com.dalmevio.mse.me;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;
import android.widget.TextView;
import android.widget.Toast;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActMainBinding;
import com.dalmevio.mse.databinding.FragmentMineBinding;
import com.dalmevio.mse.h5.H5Activity;
import com.dalmevio.mse.main.MainActivity;
import com.fenvonor.zhibo.common.config.preference.SPUtils;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.zb.login.databinding.ActLoginBinding;
import com.zb.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, log out, cancel account, and the links of the mine tab. */
public class MineJourneyTest extends AppTest {

    /**
     * Set by mineTab, so each test must call mineTab before it asserts anything on main.
     */
    private MainActivity main;

    /** The mine tab of a launched MainActivity, reached by tapping the second tab. */
    private FragmentMineBinding mineTab(MainActivity activity) {
        main = activity;
        ActMainBinding binding = main.binding();
        binding.tlBottom.getTabAt(1).view.performClick();
        // idle lets the pager finish switching before the fragments are searched.
        idle();
        assertEquals(1, binding.viewPager.getCurrentItem());
        for (androidx.fragment.app.Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return ((MineFragment) fragment).binding();
            }
        }
        throw new AssertionError("no mine tab");
    }

    private FragmentMineBinding loggedInMineTab() {
        logIn();
        return mineTab(launch(MainActivity.class));
    }

    /**
     * Returns null when no toast was shown; otherwise it reads the text from the common module's
     * toast_content view.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(com.fenvonor.zhibo.common.R.id.toast_content)).getText().toString();
    }

    private static void press(Dialog dialog, int buttonId) {
        dialog.findViewById(buttonId).performClick();
        idle();
    }

    /**
     * Masking with the two flags lets extra flags pass, while NEW_TASK and CLEAR_TASK must both be
     * set.
     */
    private static void assertLoginAsNewTask(Intent intent) {
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(flags, intent.getFlags() & flags);
    }

    @Test
    public void mineTabShowsUserAndOpensTasks() {
        FragmentMineBinding mine = loggedInMineTab();

        assertEquals(NICK, mine.userNickView.getText().toString());
        assertEquals(PHONE, mine.userPhoneView.getText().toString());
        mine.taskView.performClick();
        idle();
        assertEquals(TaskActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void mineTabWithoutStoredUserShowsPlaceholders() {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // The user goes before the pager lays out its pages, so the mine tab finds none.
        GlobalUserInfo.setUserInfo(null);
        // create() alone ran before the user was cleared; start, resume and visible follow only
        // afterwards.
        controller.start().resume().visible();
        idle();
        FragmentMineBinding mine = mineTab(controller.get());

        assertEquals("这是一个奇怪的人", mine.userNickView.getText().toString());
        assertEquals("xxx.xxxx.xxxx", mine.userPhoneView.getText().toString());
    }

    @Test
    public void logOutConfirmsThenClearsUserAndOpensLogin() {
        FragmentMineBinding mine = loggedInMineTab();

        mine.logOutView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.logout_msg),
                ((TextView) dialog.findViewById(com.fenvonor.zhibo.common.R.id.dialog_confirm_msg)).getText().toString());
        // Cancel only closes the dialog: the user stays, no activity starts, and main stays open.
        press(dialog, com.fenvonor.zhibo.common.R.id.dialog_confirm_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(NICK, GlobalUserInfo.getUserInfo().userName);
        assertNull(nextStarted());
        assertFalse(main.isFinishing());

        mine.logOutView.performClick();
        // Confirming clears the user, starts login as a new cleared task and finishes main.
        press(ShadowDialog.getLatestDialog(), com.fenvonor.zhibo.common.R.id.dialog_confirm_ok);
        assertNull(GlobalUserInfo.getUserInfo());
        assertLoginAsNewTask(nextStarted());
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelAccountRemovesItAndItsLoginFails() throws Exception {
        FragmentMineBinding mine = loggedInMineTab();

        mine.cancelAccountView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.cancel_account_msg),
                ((TextView) dialog.findViewById(com.fenvonor.zhibo.common.R.id.dialog_confirm_msg)).getText().toString());
        press(dialog, com.fenvonor.zhibo.common.R.id.dialog_confirm_ok);

        // Once confirmed, the backend holds no session, the user is cleared, main finishes, and
        // login starts as a new task.
        assertFalse(backend.hasSession());
        assertNull(GlobalUserInfo.getUserInfo());
        assertTrue(main.isFinishing());
        Intent login = nextStarted();
        assertLoginAsNewTask(login);

        // The flag is written before the login screen is followed, so it is already set when
        // LoginActivity starts.
        SPUtils.getInstance().put("IS_FIRST_LOGIN", false);
        LoginActivity loginActivity = (LoginActivity) follow(login);
        ActLoginBinding form = loginActivity.binding();
        // The checkbox is ticked and the same phone and password are entered. Since the account is
        // gone, the test expects the login_failed toast, no stored user and no started activity.
        form.checkbox.setChecked(true);
        form.etPhone.setText(PHONE);
        form.etPassword.setText(PASSWORD);
        form.btnLogin.performClick();
        idle();
        assertEquals(loginActivity.getString(com.zb.login.R.string.login_failed), toastText());
        assertNull(GlobalUserInfo.getUserInfo());
        assertNull(nextStarted());
    }

    @Test
    public void cancelAccountFailureKeepsUser() {
        FragmentMineBinding mine = loggedInMineTab();
        // With the backend stopped, the confirmed cancel fails: a retry toast shows and the user
        // and screen stay. start() at the end is reached only if every assertion passes.
        backend.stop();

        mine.cancelAccountView.performClick();
        press(ShadowDialog.getLatestDialog(), com.fenvonor.zhibo.common.R.id.dialog_confirm_ok);

        assertEquals("注销失败，请重试", toastText());
        assertEquals(NICK, GlobalUserInfo.getUserInfo().userName);
        assertNull(nextStarted());
        assertFalse(main.isFinishing());
        backend.start();
    }

    @Test
    public void cancelAccountWithoutNetworkToastsAndAsksNothing() {
        FragmentMineBinding mine = loggedInMineTab();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A DISCONNECTED wifi NetworkInfo is set as the active network. The click must toast no
        // network before any dialog opens, so no dialog exists and the session and user remain.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));

        mine.cancelAccountView.performClick();
        idle();

        assertEquals("网络不可用，请检查网络设置", toastText());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(backend.hasSession());
        assertNotNull(GlobalUserInfo.getUserInfo());
    }

    @Test
    public void mineTabLinksOpenPagesAndBackWalksHistory() throws Exception {
        FragmentMineBinding mine = loggedInMineTab();
        assertEquals("家美找房", main.getString(R.string.app_name));

        mine.policy.performClick();
        idle();
        Intent policy = nextStarted();
        assertEquals("隐私政策", policy.getStringExtra("title"));
        // For the policy link only the intent extras are checked; the agreement link below is
        // followed into H5Activity.
        assertEquals("https://cdn.agreements.example/app_html/policy_brand.html", policy.getStringExtra("url"));

        mine.agreement.performClick();
        idle();
        Intent agreement = nextStarted();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        H5Activity h5 = (H5Activity) follow(agreement);
        assertEquals("用户协议", h5.binding().titleBar.getTitleView().getText().toString());
        ShadowWebView web = shadowOf(h5.binding().webView);
        assertEquals("https://cdn.agreements.example/app_html/agreement_brand.html", web.getLastLoadedUrl());
        // A secure page loads no plain-HTTP scripts or frames.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, h5.binding().webView.getSettings().getMixedContentMode());

        // With two history entries pushed, the first back press must call goBack once and keep the
        // activity; the test expects the second press to finish it.
        web.pushEntryToHistory(web.getLastLoadedUrl());
        web.pushEntryToHistory("https://cdn.agreements.example/app_html/next.html");
        h5.onBackPressed();
        idle();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(h5.isFinishing());
        h5.onBackPressed();
        idle();
        assertTrue(h5.isFinishing());
    }
}
