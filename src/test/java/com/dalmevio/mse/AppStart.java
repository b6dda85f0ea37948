/*
 * Boots the whole app inside a Robolectric test, with a local BackendStandIn serving both
 * ConfigClient singletons. The manifest's launcher activity is built and resumed, then each
 * activity it starts is built the same way until none is pending. The last activity's visible
 * texts, and those of a dialog still showing, are printed. Its window is drawn to a PNG with the
 * dialog on top. The backend stops in a finally block, even when launching fails.
 */
package com.dalmevio.mse;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.mse.server.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric, its host here, as Android would start it. It starts
 * the backend stand-in on 127.0.0.1, points ConfigClient at it, launches the manifest's launcher
 * activity (BaseApplication is created from the manifest first), follows the activities it opens,
 * prints the texts the screen shows and writes target/screen.png.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = new BackendStandIn();
        backend.start();
        try {
            // Both ConfigClient classes are reset, then given the backend's url, before any
            // activity exists to make a request.
            com.dalmevio.mse.net.ConfigClient.reset();
            com.dalmevio.mse.net.ConfigClient.getInstance(backend.url());
            com.zb.login.login.network.ConfigClient.reset();
            com.zb.login.login.network.ConfigClient.getInstance(backend.url());

            // The launcher is found by querying MAIN/LAUNCHER within this package; get(0) throws
            // if the manifest declares none.
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(launch, 0);
            Intent intent = launch.setClassName(RuntimeEnvironment.getApplication(),
                    launchers.get(0).activityInfo.name);
            Activity activity = start(intent);
            // Runs what is due on the main looper, so activities started from posted work are
            // recorded before the loop reads them.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            // Each call consumes one recorded start. Earlier activities stay alive, and only the
            // last one built is reported.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                activity = start(next);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + activity.getClass().getName());
            printTexts(activity.getWindow().getDecorView());
            // This is the last dialog created in any activity, and it is used only while still
            // showing.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog");
                printTexts(dialog.getWindow().getDecorView());
            }
            writePng(activity, dialog);
        } finally {
            backend.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // An intent without an explicit component would throw NullPointerException here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden or gone view skips its whole subtree, so its visible children print nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void writePng(Activity activity, Dialog dialog) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // createBitmap throws if the decor view was never laid out and its size is zero.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            canvas.save();
            // Centres the dialog over the darkened screen; for example, a screen 1080 wide and a
            // dialog 900 wide give an x offset of 90.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f,
                    (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // This is a relative path, so the write fails when the working directory has no target
        // folder.
        File out = new File("target/screen.png");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }
}
