/*
 * Starts MainActivity through the package manager's launch intent, as the launcher would, after
 * checking that this intent targets MainActivity. With no stored user the activity finishes and
 * starts LoginActivity. After logIn it stays open and shows two bottom tabs with their titles.
 */
package com.dalmevio.mse.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActMainBinding;
import com.zb.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher activity, started through BaseApplication as Android starts it. */
public class LaunchTest extends AppTest {

    /**
     * The component is checked first, so moving the launcher entry to another activity fails right
     * here.
     */
    private MainActivity launchLauncher() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return launch(MainActivity.class, launch);
    }

    @Test
    public void launchWithoutStoredUserOpensLoginAndCloses() {
        MainActivity main = launchLauncher();

        assertTrue(main.isFinishing());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void launchWithStoredUserShowsBothTabs() {
        logIn();
        MainActivity main = launchLauncher();

        assertFalse(main.isFinishing());
        ActMainBinding binding = ActMainBinding.bind(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(2, binding.tlBottom.getTabCount());
        // Each tab title sits in the tvTab TextView of the tab's custom view, not in the tab's own
        // text.
        assertEquals("找房", ((TextView) binding.tlBottom.getTabAt(0).getCustomView().findViewById(R.id.tvTab)).getText().toString());
        assertEquals("我的", ((TextView) binding.tlBottom.getTabAt(1).getCustomView().findViewById(R.id.tvTab)).getText().toString());
    }
}
