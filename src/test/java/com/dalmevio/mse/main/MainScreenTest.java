/*
 * Checks that the bottom tabs and the view pager follow each other both ways: clicking tab 1 moves
 * the pager, and setting the pager to 0 selects tab 0. Each switch also swaps the tab icons
 * between their _0 and _1 mipmaps. It also sets the status bar view's colour, white on the first
 * page and color_407CF5 on the second.
 */
package com.dalmevio.mse.main;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActMainBinding;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's two tabs and pages. */
public class MainScreenTest extends AppTest {

    private static int icon(ActMainBinding binding, int tab) {
        ImageView ivTab = binding.tlBottom.getTabAt(tab).getCustomView().findViewById(R.id.ivTab);
        // getCreatedFromResId reports which resource the drawable was made from, so the test can
        // tell the two icons of a tab apart.
        return shadowOf(ivTab.getDrawable()).getCreatedFromResId();
    }

    private static int statusBar(ActMainBinding binding) {
        // The cast needs viewStatue's background to be a ColorDrawable; any other drawable type
        // throws ClassCastException.
        return ((ColorDrawable) binding.viewStatue.getBackground()).getColor();
    }

    @Test
    public void mainScreenTabsSwitchPagesIconsAndStatusBar() {
        logIn();
        MainActivity main = launch(MainActivity.class);
        ActMainBinding binding = ActMainBinding.bind(
                ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        // The colours are read from resources, not written as literals, so the test follows
        // changes to the R.color values.
        int white = main.getResources().getColor(R.color.white);
        int blue = main.getResources().getColor(R.color.color_407CF5);

        assertEquals(0, binding.viewPager.getCurrentItem());
        assertEquals(R.mipmap.ic_tab_task_1, icon(binding, 0));
        assertEquals(R.mipmap.ic_tab_mine_0, icon(binding, 1));
        assertEquals(white, statusBar(binding));

        binding.tlBottom.getTabAt(1).view.performClick();
        idle();
        assertEquals(1, binding.viewPager.getCurrentItem());
        assertEquals(R.mipmap.ic_tab_task_0, icon(binding, 0));
        assertEquals(R.mipmap.ic_tab_mine_1, icon(binding, 1));
        assertEquals(blue, statusBar(binding));

        // Setting the pager directly checks the reverse path: the tab layout must follow the page.
        binding.viewPager.setCurrentItem(0);
        idle();
        assertEquals(0, binding.tlBottom.getSelectedTabPosition());
        assertEquals(R.mipmap.ic_tab_task_1, icon(binding, 0));
        assertEquals(R.mipmap.ic_tab_mine_0, icon(binding, 1));
        assertEquals(white, statusBar(binding));
    }
}
