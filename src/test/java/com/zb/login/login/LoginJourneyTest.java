/*
 * Exercises the login screen from a fresh launch: the consent dialog, a login button that follows
 * both text fields, the checks a click makes before sending, a failed and a successful log in
 * against the test backend, and the two links to web pages. openLoginAndAccept gets past the
 * consent dialog, type sets both fields, and toastText reads the latest toast's message from its
 * custom layout. Consent carries between launches through the IS_FIRST_LOGIN preference, so
 * launches within one test depend on their order.
 */
package com.zb.login.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.h5.H5Activity;
import com.dalmevio.mse.main.MainActivity;
import com.fenvonor.zhibo.common.config.preference.SPUtils;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.fenvonor.zhibo.common.widget.LoadingDialog;
import com.zb.login.R;
import com.zb.login.databinding.ActLoginBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Consent dialog, log in and the two links, each from a launched login screen. */
public class LoginJourneyTest extends AppTest {

    private static final String POLICY_URL = "https://cdn.company.example/app_html/policy_jiamei.html";
    private static final String AGREEMENT_URL = "https://cdn.company.example/app_html/agreement_jiamei.html";

    private static String toastText() {
        // Fails if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView()
                .findViewById(com.fenvonor.zhibo.common.R.id.toast_content)).getText().toString();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** First launch, the user accepts the consent dialog. */
    private static LoginActivity openLoginAndAccept() {
        LoginActivity login = launch(LoginActivity.class);
        // Tapping sure both dismisses the dialog and ticks the consent checkbox, as the consent
        // test checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.sureView).performClick();
        return login;
    }

    private static ActLoginBinding type(LoginActivity login, String phone, String password) {
        // Both fields are replaced, empty strings included, so each call sets the whole state that
        // enables or disables the button.
        ActLoginBinding b = login.binding();
        b.etPhone.setText(phone);
        b.etPassword.setText(password);
        return b;
    }

    @Test
    public void consentDialogCancelClosesAndReturnsAcceptTicksAndStaysAway() {
        LoginActivity first = launch(LoginActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On first launch the latest dialog is the consent dialog, and its web view has loaded the
        // policy page.
        assertTrue(dialog instanceof PolicyDialog && dialog.isShowing());
        assertEquals(POLICY_URL, shadowOf((WebView) dialog.findViewById(R.id.webview)).getLastLoadedUrl());

        // Cancelling declines consent: the dialog closes and the login screen finishes.
        dialog.findViewById(R.id.cancelView).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(first.isFinishing());

        // The decline is not remembered, so the next launch shows a new dialog and the box starts
        // unticked.
        LoginActivity second = launch(LoginActivity.class);
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(dialog, again);
        assertTrue(again.isShowing());
        assertFalse(second.binding().checkbox.isChecked());

        again.findViewById(R.id.sureView).performClick();
        assertFalse(again.isShowing());
        assertTrue(second.binding().checkbox.isChecked());
        // Accepting stores false under IS_FIRST_LOGIN; the default true stands for a key never
        // written.
        assertFalse(SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN", true));

        // Comparing the shown-dialog count before and after proves the third launch opens no
        // dialog, and without it the screen stays open.
        int shown = ShadowDialog.getShownDialogs().size();
        LoginActivity third = launch(LoginActivity.class);
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse(third.isFinishing());
    }

    @Test
    public void logInFollowsFieldsAndOpensMainWithUserStored() {
        LoginActivity login = openLoginAndAccept();
        ActLoginBinding b = login.binding();
        // The button starts disabled and is enabled only while both phone and password are
        // non-empty.
        assertFalse(b.btnLogin.isEnabled());
        type(login, PHONE, "");
        assertFalse(b.btnLogin.isEnabled());
        type(login, PHONE, PASSWORD);
        assertTrue(b.btnLogin.isEnabled());
        type(login, "", PASSWORD);
        assertFalse(b.btnLogin.isEnabled());
        type(login, PHONE, PASSWORD);
        assertTrue(b.btnLogin.isEnabled());

        b.btnLogin.performClick();
        // The click shows a LoadingDialog at once; idle lets the request complete and the dialog
        // close.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof LoadingDialog && progress.isShowing());
        idle();

        assertFalse(progress.isShowing());
        // A successful log in starts MainActivity, finishes the login screen and stores the user,
        // whose name and phone match the AppTest constants.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(NICK, GlobalUserInfo.getUserInfo().userName);
        assertEquals(PHONE, GlobalUserInfo.getUserInfo().phone);
    }

    @Test
    public void buttonStillFollowsFieldsAfterTheScreenIsRecreated() {
        // Built through a controller so the same screen can be recreated; setup runs create, start
        // and resume.
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.sureView).performClick();
        type(screen.get(), PHONE, PASSWORD);

        // After recreation the button is still enabled from the kept text, and emptying the phone
        // still disables it, so the field watchers work on the new views.
        screen.recreate();
        assertTrue(screen.get().binding().btnLogin.isEnabled());
        type(screen.get(), "", PASSWORD);
        assertFalse(screen.get().binding().btnLogin.isEnabled());
    }

    /**
     * The click re-checks consent, network, phone and password in that order, each with its own
     * toast and no request. With a field empty the button is disabled, so a touch cannot reach the
     * empty-field checks; View.performClick, which ignores the enabled state, still does.
     */
    @Test
    public void clickChecksConsentNetworkPhonePasswordInOrder() {
        LoginActivity login = openLoginAndAccept();
        ActLoginBinding b = type(login, PHONE, PASSWORD);
        // Unticking consent sets up the first check the click fails.
        b.checkbox.performClick();
        assertFalse(b.checkbox.isChecked());

        b.btnLogin.performClick();
        idle();
        assertEquals(string(R.string.login_tip_check), toastText());

        b.checkbox.performClick();
        ConnectivityManager cm = (ConnectivityManager) login.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network stands for no connection; the original is put back right after so
        // later clicks pass the network check.
        shadowOf(cm).setActiveNetworkInfo(null);
        b.btnLogin.performClick();
        idle();
        // Expected network-unavailable toast text, asking the user to check network settings.
        assertEquals("网络不可用，请检查网络设置", toastText());
        shadowOf(cm).setActiveNetworkInfo(network);

        // performClick reaches the click handler even though the button is disabled while a field
        // is empty.
        type(login, "", PASSWORD);
        b.btnLogin.performClick();
        idle();
        assertEquals(string(R.string.login_tip_phone), toastText());

        type(login, PHONE, "");
        b.btnLogin.performClick();
        idle();
        assertEquals(string(R.string.login_tip_pwd), toastText());

        // The latest dialog is still the consent dialog, so no progress dialog opened; with no
        // session and nothing started, none of the four clicks sent a request.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PolicyDialog);
        assertFalse(backend.hasSession());
        assertNull(nextStarted());
    }

    @Test
    public void wrongPasswordShowsLoginFailedAndHidesProgress() {
        LoginActivity login = openLoginAndAccept();
        // A password the backend does not accept leads to the failure path.
        type(login, PHONE, "wrong-password").btnLogin.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idle();

        // Failure shows the login_failed toast, hides the progress dialog and leaves the screen
        // open and the user logged out.
        assertEquals(string(R.string.login_failed), toastText());
        assertFalse(progress.isShowing());
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertFalse(GlobalUserInfo.isLogin());
    }

    @Test
    public void linksOpenAgreementAndPolicyPages() throws Exception {
        LoginActivity login = openLoginAndAccept();
        login.binding().agreement.performClick();
        // The agreement link opens the web page screen titled user agreement, the policy link the
        // one titled privacy policy, each loading its own page.
        assertPage(nextStarted(), "用户协议", AGREEMENT_URL);
        login.binding().policy.performClick();
        assertPage(nextStarted(), "隐私政策", POLICY_URL);
    }

    private static void assertPage(Intent intent, String title, String url) throws Exception {
        // Follows the started intent to H5Activity and checks its title bar text and the last URL
        // its web view loaded.
        H5Activity page = (H5Activity) follow(intent);
        assertEquals(title, page.binding().titleBar.getTitleView().getText().toString());
        assertEquals(url, shadowOf(page.binding().webView).getLastLoadedUrl());
    }
}
