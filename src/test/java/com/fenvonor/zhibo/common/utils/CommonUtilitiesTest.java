/*
 * Robolectric tests that run the common library's helpers on a 360x640 dp xxhdpi screen, where
 * density 3 makes it 1080x1920 px, and check what they return. The helpers cover process and
 * version lookup, focus-driven edit backgrounds, unit and screen-size conversion, the threads
 * behind the app's executors, whether a view is cut by its parent, phone masking, password rules
 * and gradient backgrounds. A hook that runs before and after every test clears the static state
 * in DisplayUtil and CommonUtils. Because of that, each test reads metrics for its own qualifiers
 * and starts with no focus listener, whatever order the tests run in.
 */
package com.fenvonor.zhibo.common.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenvonor.zhibo.common.AppExecutors;
import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CommonUtils, DisplayUtil and the AppExecutors CommonApplication builds. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CommonUtilitiesTest {

    /**
     * The application Robolectric built for this run; the cast to CommonApplication further down
     * only works if the test setup uses that application class.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Running the reset on both sides means a test with its own qualifiers, like the landscape
     * one, neither inherits metrics read under another screen nor leaves its own behind.
     */
    @Before
    @After
    public void forgetCachedState() throws Exception {
        // Both are static and would otherwise reach the next test in this sandbox.
        Field metrics = DisplayUtil.class.getDeclaredField("s_metrics");
        // setAccessible lets the reflective write go through whatever access modifier the field
        // has.
        metrics.setAccessible(true);
        // A static field is written with a null receiver; null is the value that makes DisplayUtil
        // read the metrics again.
        metrics.set(null, null);
        // Drops the focus::add listener that utilities() installs, so it cannot keep collecting
        // into a list from a finished test.
        CommonUtils.setOnTreeListener(null);
    }

    @Test
    public void utilities() throws Exception {
        assertTrue(CommonUtils.isMainProcess(app));
        assertEquals("1.0", CommonUtils.getVersionName(app));

        // setup() takes the activity through create, start and resume, so the fields below sit in
        // a live window and can really take focus.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout form = new LinearLayout(activity);
        EditText phone = new EditText(activity);
        EditText password = new EditText(activity);
        form.addView(phone);
        form.addView(password);
        activity.setContentView(form);
        List<Boolean> focus = new ArrayList<>();
        CommonUtils.setOnTreeListener(focus::add);
        // phone opts in with true and password uses the shorter overload. That is why the recorded
        // list holds only phone's own gain and then loss of focus.
        CommonUtils.requestFocusEdit(phone, true);
        CommonUtils.requestFocusEdit(password);
        phone.requestFocus();
        // Drawables loaded from one resource share a ConstantState even though getDrawable returns
        // a new Drawable each call, so comparing states checks which shape the background came
        // from.
        assertSame(activity.getDrawable(R.drawable.shape_round_all4_3b7eed).getConstantState(), phone.getBackground().getConstantState());
        password.requestFocus();
        assertSame(activity.getDrawable(R.drawable.shape_round_all4_a6a6a6).getConstantState(), phone.getBackground().getConstantState());
        assertSame(activity.getDrawable(R.drawable.shape_round_all4_3b7eed).getConstantState(), password.getBackground().getConstantState());
        assertEquals(Arrays.asList(true, false), focus); // only the field that asked for it reports

        // At density 3, 10 dp is 30 px and back. 14 sp is 42 px at the default font scale, here
        // even with a null context.
        assertEquals(30, DisplayUtil.dip2px(app, 10));
        assertEquals(30, DisplayUtil.dip2px(10));
        assertEquals(10, DisplayUtil.px2dip(app, 30));
        assertEquals(42, DisplayUtil.sp2px(null, 14));
        // The 1080 x 1920 px screen comes from 360 x 640 dp times 3.
        assertEquals(1080, DisplayUtil.getPhoneWidth());
        assertEquals(1920, DisplayUtil.getPhoneHeight());
        // The bar height must equal the framework's own status_bar_height dimension and not be
        // zero.
        assertEquals(app.getResources().getDimensionPixelSize(
                app.getResources().getIdentifier("status_bar_height", "dimen", "android")), DisplayUtil.getSystemBarHeight());
        assertTrue(DisplayUtil.getSystemBarHeight() > 0);

        AppExecutors executors = ((CommonApplication) app).getAppExecutors();
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        // The latch waits for both background tasks. The 5 second limit makes a stuck executor
        // fail the test instead of hanging it.
        CountDownLatch background = new CountDownLatch(2);
        executors.diskIO().execute(() -> {
            threads.add(Thread.currentThread());
            background.countDown();
        });
        executors.networkIO().execute(() -> {
            threads.add(Thread.currentThread());
            background.countDown();
        });
        assertTrue(background.await(5, TimeUnit.SECONDS));
        // Neither the disk nor the network task may run on the main looper's thread.
        assertFalse(threads.contains(Looper.getMainLooper().getThread()));
        executors.mainThread().execute(() -> threads.add(Thread.currentThread()));
        // Still two entries: the main-thread executor only queued its task on the main looper, so
        // nothing ran inline.
        assertEquals(2, threads.size());
        // Draining the main looper runs the queued task, which appends the main thread as the
        // third entry.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(Looper.getMainLooper().getThread(), threads.get(2));
    }

    @Test
    public void aViewCutByItsParentIsCoveredWhenItsWholeSizeMustShow() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        View wide = new View(activity);
        parent.addView(wide, new FrameLayout.LayoutParams(200, 50));
        // The 100 x 100 parameters clip the parent, so the 200 px wide child sticks out of it
        // horizontally.
        activity.setContentView(parent, new ViewGroup.LayoutParams(100, 100));
        // Idling runs the pending layout pass, so the child has real bounds before isCover reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        // Asked to show its whole size, the child counts as covered because only 100 of its 200 px
        // fit. Asked for less, it does not.
        assertTrue(CommonUtils.isCover(wide, true));
        assertFalse(CommonUtils.isCover(wide, false));
    }

    @Test
    public void aProcessOtherThanThePackageIsNotTheMainOne() {
        // A process entry with this app's pid but a ":push" name. Once it is the only process the
        // manager reports, the current process no longer matches the package name.
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(push));
        assertFalse(CommonUtils.isMainProcess(app));
        // A null context also yields false instead of an exception.
        assertFalse(CommonUtils.isMainProcess(null));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xxhdpi")
    public void phoneWidthIsTheShorterSideInLandscape() {
        assertEquals(1080, DisplayUtil.getPhoneWidth());
        assertEquals(1920, DisplayUtil.getPhoneHeight());
        // The landscape screen is 640 x 360 dp, still 1920 x 1080 px. The width and height helpers
        // keep the shorter side as width, and getPhoneScreen(true) returns the 1920 px side.
        assertEquals(1920, DisplayUtil.getPhoneScreen(true));
        // (1080 - 3 * 300) / 4
        assertEquals(45, DisplayUtil.getDividePhoneWidth(300, 3));
    }

    @Test
    public void phoneMaskingPasswordRulesAndColourStrings() {
        // An 11-digit number keeps its first three and last three digits, and four asterisks
        // replace the five in between. A 9-digit number comes back unchanged, and null becomes an
        // empty string.
        assertEquals("138****678", CommonUtils.getSecretPhone("13812345678"));
        assertEquals("138****678", DisplayUtil.formatStr("13812345678"));
        assertEquals("123456789", CommonUtils.getSecretPhone("123456789"));
        assertEquals("", CommonUtils.getSecretPhone(null));
        // The accepted password mixes upper and lower case, digits and a symbol in 8 characters.
        // Dropping the capital, growing to 13 characters or adding a space each make it fail.
        assertTrue(CommonUtils.isPasswordComplex("Abc123!x"));
        assertFalse(CommonUtils.isPasswordComplex("abc123!x"));
        assertFalse(CommonUtils.isPasswordComplex("Abc123!xyz789"));
        assertFalse(CommonUtils.isPasswordComplex("Abc 123!x"));
        // Colours must be full "#RRGGBB" strings: a missing '#', a null or a too short value makes
        // the builder return null instead of a drawable.
        assertNotSame(null, CommonUtils.generateGradientBackground("#FFFFFF", "#3B7EED", 8, 2));
        assertNull(CommonUtils.generateGradientBackground("FFFFFF", "#3B7EED", 8, 2));
        assertNull(CommonUtils.generateGradientBackground("#FFFFFF", null, 8, 2));
        assertNull(CommonUtils.generateGradientBackground("#12", "#3B7EED", 8, 2));
    }
}
