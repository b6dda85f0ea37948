/*
 * Robolectric tests that request the camera permission in two ways and check which callbacks and
 * dialogs follow. One way is the PermissionsUtils builder with a PermissionResult callback, the
 * other is PermissionHelper's start, dialog and settings flow with its listener. The Host activity
 * passes permission results to the PermissionHelper singleton and to the test's helper, and passes
 * activity results to the helper alone. A test answers a request by taking the request intent
 * Robolectric recorded, granting or denying in the shadow application, and returning a result the
 * activity turns into onRequestPermissionsResult. Dialogs are read through ShadowDialog after the
 * main looper is drained.
 */
package com.fenvonor.zhibo.common.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runtime permissions through PermissionsUtils and PermissionHelper. The host activity
 * forwards the system's permission and activity results as the library asks its callers to.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    /**
     * Every test works on this one permission, so each result array has a single entry.
     */
    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String[] PERMS = {CAMERA};

    /**
     * Public and static so Robolectric can create it through buildActivity.
     */
    public static class Host extends AppCompatActivity {
        PermissionHelper helper;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // AppCompat needs one of its own themes before super.onCreate sets up the window, and
            // the helper's AlertDialogs need it too.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // The singleton receives every permission result together with the activity; the
            // per-test helper only does when a test has set it.
            PermissionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, this);
            if (helper != null) {
                helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (helper != null) {
                // Only the request code is passed on; the result code and data are dropped, so the
                // helper must decide from the permission state alone.
                helper.onActivityResult(requestCode);
            }
        }
    }

    /**
     * Records each callback as a short string in arrival order, so a test can compare the whole
     * sequence at once. The flag it returns from onDeniedAndNotAsk decides whether a plain denial
     * follows.
     */
    static class Recorder implements PermissionResult {
        final List<String> events = new ArrayList<>();
        final boolean handlesNotAsk;

        Recorder(boolean handlesNotAsk) {
            this.handlesNotAsk = handlesNotAsk;
        }

        @Override
        public void onPermissionsAccess(int requestCode) {
            events.add("access " + requestCode);
        }

        @Override
        public void onPermissionsDenied(int requestCode, List<String> deniedList) {
            events.add("denied " + requestCode + " " + deniedList);
        }

        @Override
        public boolean onDeniedAndNotAsk(int requestCode, List<String> dismissList) {
            events.add("notAsk " + requestCode + " " + dismissList);
            return handlesNotAsk;
        }
    }

    private Host host;
    private ShadowApplication app;

    @Before
    public void setUp() {
        // A new host for each test, so recorded requests, started intents and the helper field
        // never carry over.
        host = Robolectric.buildActivity(Host.class).setup().get();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** The system's answer: the result of the permission screen the request started. */
    private void answer(int grant) {
        // Robolectric records a permission request as a started activity with this action; taking
        // it also removes it, so each request can be answered only once.
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.getAction());
        if (grant == PackageManager.PERMISSION_GRANTED) {
            // The grant happens before the result arrives, so a permission check run while
            // handling the result agrees with the result array.
            app.grantPermissions(CAMERA);
        }
        // The activity reads the permission names and results from these two extras when it turns
        // the returned result into onRequestPermissionsResult.
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{grant});
        // Delivering the result to the recorded intent lets the activity find the matching request
        // code and call Host's handler.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, data);
    }

    /** Requests the camera with the builder and answers as the system would. */
    private void requestAndAnswer(int requestCode, Recorder result, int grant) {
        // The chain sets the code, callback, context and permissions before requestPermission,
        // which starts the system request.
        PermissionsUtils.build().setRequestCode(requestCode).setCallBack(result)
                .setContext(host).setPermissions(PERMS).requestPermission();
        // Checks that the builder's code reached the system request, since the answer comes back
        // under that code.
        assertEquals(requestCode, shadowOf(host).getLastRequestedPermission().requestCode);
        answer(grant);
    }

    private static AlertDialog latestDialog() {
        // Idling first lets a dialog shown from a posted task appear before the latest one is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String message(AlertDialog dialog) {
        // android.R.id.message is the framework view that holds an AlertDialog's message text.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click runs any work the button handler posted, such as a dismiss or a
        // new request.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void J21_grantedPermissionReachesAccess() {
        Recorder result = new Recorder(false);
        requestAndAnswer(7, result, PackageManager.PERMISSION_GRANTED);
        assertEquals(Arrays.asList("access 7"), result.events);

        // once granted, a request answers at once without asking the system
        PermissionsUtils.build().setRequestCode(8).setCallBack(result)
                .setContext(host).setPermissions(PERMS).requestPermission();
        assertEquals(Arrays.asList("access 7", "access 8"), result.events);
        // The last system request still carries code 7, which proves code 8 was answered without
        // asking again.
        assertEquals(7, shadowOf(host).getLastRequestedPermission().requestCode);
    }

    @Test
    public void deniedAndNeverAskAgainReachTheirCallbacks() {
        // Start from a known denied state, since an earlier grant in the same application would
        // make requests answer at once.
        app.denyPermissions(CAMERA);
        Recorder result = new Recorder(false);
        // With a rationale to show, a denial counts as an ordinary one and only
        // onPermissionsDenied fires.
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        requestAndAnswer(9, result, PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("denied 9 [" + CAMERA + "]"), result.events);

        // never ask again: no rationale after the denial
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, false);
        requestAndAnswer(10, result, PackageManager.PERMISSION_DENIED);
        // For code 10 the never-ask callback comes first. Because this Recorder returns false, the
        // plain denial follows.
        assertEquals(Arrays.asList("denied 9 [" + CAMERA + "]", "notAsk 10 [" + CAMERA + "]",
                "denied 10 [" + CAMERA + "]"), result.events);

        // a callback that handles never-ask-again gets no plain denial, and sends the user to settings
        Recorder handling = new Recorder(true);
        requestAndAnswer(11, handling, PackageManager.PERMISSION_DENIED);
        assertEquals(Arrays.asList("notAsk 11 [" + CAMERA + "]"), handling.events);

        // The arguments are the host, the callback, the denied list, the text for the dialog and
        // the permissions. The message starts with that text, a new line and a fixed line naming
        // the missing permission.
        PermissionsUtils.build().openAppDetails(host, handling, Arrays.asList(PERMS), "需要相机", PERMS);
        AlertDialog dialog = latestDialog();
        assertTrue(message(dialog), message(dialog).startsWith("需要相机\n应用缺少以下权限：" + CAMERA));
        // The positive button opens the app's detail settings under
        // REQUEST_CODE_SETTING_PERMISSION, so the return arrives in onActivityResult with that
        // code.
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + host.getPackageName(), started.intent.getDataString());
        assertEquals(PermissionHelper.REQUEST_CODE_SETTING_PERMISSION, started.requestCode);
    }

    @Test
    public void requiredPermissionGoesThroughSettingsWhenDenied() {
        app.denyPermissions(CAMERA);
        List<String> events = new ArrayList<>();
        // Storing the helper in the host is what routes permission and activity results to it.
        PermissionHelper helper = new PermissionHelper(host);
        host.helper = helper;
        helper.setRequiredPermission(PERMS);
        // The expected dialog text shows that the second argument is the explanation message here.
        helper.setDialogText("权限", "需要相机", "取消", "允许");
        // The assertions show which text goes where: the second argument is the settings dialog
        // message and the first the exit dialog message.
        helper.setRequiredNotice("没有相机无法使用", "请到设置中开启", "去设置", "退出");
        helper.setPermissionListener(new PermissionHelper.PermissionListener() {
            @Override
            public void onGrantedRequired() {
                events.add("granted");
            }

            @Override
            public void onDeniedRequiredPermission() {
                events.add("denied");
            }
        });

        // Starting with the camera denied makes the helper show its explanation dialog first.
        helper.onActivityStart();
        AlertDialog explain = latestDialog();
        assertEquals("需要相机", message(explain));
        // Accepting the explanation is what sends the system request.
        click(explain, DialogInterface.BUTTON_POSITIVE);
        // no rationale yet: the request uses code 2, whose denial leads to the settings dialog
        assertEquals(2, shadowOf(host).getLastRequestedPermission().requestCode);
        answer(PackageManager.PERMISSION_DENIED);

        AlertDialog settings = latestDialog();
        assertEquals("请到设置中开启", message(settings));
        // The positive button on the settings dialog opens this app's detail settings page.
        click(settings, DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals("package:" + host.getPackageName(), started.intent.getDataString());

        // granted in settings: one callback on return, none again on the next start
        app.grantPermissions(CAMERA);
        // The result code is RESULT_CANCELED, and the helper never sees it anyway, so only the
        // now-granted permission leads to onGrantedRequired.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        // A second start with the permission held adds no event, which keeps events at a single
        // "granted".
        helper.onActivityStart();
        assertEquals(Arrays.asList("granted"), events);

        // with a rationale the request uses code 1, whose denial offers only the exit dialog
        app.denyPermissions(CAMERA);
        shadowOf(host.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        helper.onActivityStart();
        // Same start as before; accepting the explanation sends the request, this time with the
        // rationale set.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, shadowOf(host).getLastRequestedPermission().requestCode);
        answer(PackageManager.PERMISSION_DENIED);
        AlertDialog exit = latestDialog();
        assertEquals("没有相机无法使用", message(exit));
        // The exit dialog's positive button reports the denial through onDeniedRequiredPermission.
        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("granted", "denied"), events);
    }
}
