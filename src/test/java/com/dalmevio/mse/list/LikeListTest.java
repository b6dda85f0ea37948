/*
 * Follows one listing through the likes screen. The mine tab's likeView starts LikeActivity, which
 * is built through a Robolectric controller so the test can pause and resume it while MainActivity
 * stays open. After the first listing is liked on a detail screen, resuming LikeActivity shows
 * that row. Opening the row, unliking it and resuming again brings back the empty view.
 */
package com.dalmevio.mse.list;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.databinding.ActDetailBinding;
import com.dalmevio.mse.databinding.ActLikeBinding;
import com.dalmevio.mse.databinding.FragmentListBinding;
import com.dalmevio.mse.databinding.FragmentMineBinding;
import com.dalmevio.mse.detail.DetailActivity;
import com.dalmevio.mse.main.MainActivity;
import com.dalmevio.mse.me.MineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The likes list, opened from 收藏 on the mine tab. */
public class LikeListTest extends AppTest {

    /**
     * follow runs the started intent as an activity, and its layout root under
     * android.R.id.content is bound as the detail binding.
     */
    private static ActDetailBinding detail(Intent intent) throws ClassNotFoundException {
        return ActDetailBinding.bind(((ViewGroup) follow(intent).findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void likesListShowsLikedListingsAndReloadsOnResume() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        // Stays null if no MineFragment is among the fragments; the click below then throws a
        // NullPointerException.
        FragmentMineBinding mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = ((MineFragment) fragment).binding();
            }
        }
        mine.likeView.performClick();
        Intent likes = nextStarted();
        assertEquals(LikeActivity.class.getName(), likes.getComponent().getClassName());
        // setup() takes the activity through create, start and resume. Keeping the controller lets
        // the test pause and resume the activity later.
        ActivityController<LikeActivity> controller = Robolectric.buildActivity(LikeActivity.class, likes).setup();
        idle();
        ActLikeBinding list = ActLikeBinding.bind(((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, list.surveyEmptyView.getVisibility());
        assertEquals(View.GONE, list.refreshLayout.getVisibility());

        // Like the first listing of the main list, then come back to the likes list.
        FragmentListBinding houses = HouseListTest.listTab(main);
        houses.recycleView.getLayoutManager().findViewByPosition(0).performClick();
        detail(nextStarted()).titleBar.getMenu().getChildAt(0).performClick();
        // The test counts on resume to reload the list; the like written on the detail screen
        // shows up only after it.
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, list.refreshLayout.getVisibility());
        assertEquals(View.GONE, list.surveyEmptyView.getVisibility());
        assertEquals(Arrays.asList("120万"), HouseListTest.prices(list.recycleView));
        assertEquals("90.2平米", HouseListTest.rows(list.recycleView).get(0).itemArea.getText().toString());

        // Its row opens the detail; the heart there unlikes it, and the list is empty on return.
        list.recycleView.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = nextStarted();
        // The row passes the listing's id as the "id" extra. It is the same "1001" that DetailTest
        // uses to query LikeTable.
        assertEquals("1001", opened.getStringExtra("id"));
        ActDetailBinding detail = detail(opened);
        detail.titleBar.getMenu().getChildAt(0).performClick();
        controller.pause().resume();
        idle();
        assertEquals(View.VISIBLE, list.surveyEmptyView.getVisibility());
    }
}
