/*
 * Drives the picture screens end to end under native graphics: from the first listing in the main
 * list, through the detail banner, into the image viewer, and through each ImagePreviewActivity
 * start overload from a bare host activity. The helper open runs a start call, passes the intent
 * it started through a Parcel and follows the copy, so every test sees the extras as they would
 * look after crossing processes. page finds a ViewPager page by its left edge, and drag sends a
 * synthetic vertical swipe to the preview.
 */
package com.net.core.util.picture.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.detail.DetailActivity;
import com.dalmevio.mse.list.MainListFragment;
import com.dalmevio.mse.main.MainActivity;
import com.net.core.util.picture.R;
import com.net.core.util.picture.databinding.FragmentShowImgBinding;
import com.net.core.util.picture.databinding.ItemPreviewImgBinding;
import com.net.core.util.picture.model.ImageProperty;
import com.net.core.util.picture.model.PhotoInfo;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picture viewer from a listing's banner, and image preview (every start overload). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureJourneyTest extends AppTest {

    /** The activity the start overloads are called from. */
    private Activity host;

    /** The page the pager shows at this position (pages sit side by side, one pager wide). */
    private static View page(ViewPager pager, int position) {
        // Pages are matched by their left edge, not by child index, because ViewPager's child
        // order need not follow page order; in a pager 400 px wide, page 2 is the child whose left
        // is 800.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == position * pager.getWidth()) {
                return child;
            }
        }
        // Reached when no laid-out child sits at that offset, such as a page the pager has not
        // made yet, so the test fails instead of acting on the wrong page.
        throw new AssertionError("no page " + position);
    }

    @Test
    public void bannerPictureOpensViewerThatSwipesAndClosesOnTap() throws Exception {
        logIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = null;
        // The list fragment is found by type among the activity's fragments; if none matches, list
        // stays null and the click below throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainListFragment) {
                list = ((MainListFragment) fragment).binding().recycleView;
            }
        }
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        DetailActivity detail = (DetailActivity) follow(nextStarted());
        // The detail's picture list must hold both URLs in this order, since the viewer later
        // counts them and opens at the tapped index.
        assertEquals(Arrays.asList(backend.url() + "pics/house_1.png", backend.url() + "pics/house_2.png"), detail.data.pic);

        // The banner's first child is the ViewPager that ConvenientBanner adds before its
        // indicator row.
        ViewPager banner = (ViewPager) detail.binding().bannerView.getChildAt(0);
        // Page 1 is made current so it is laid out and can be tapped, and the viewer should then
        // open at index 1.
        banner.setCurrentItem(1);
        idle();
        page(banner, 1).performClick();
        idle();
        Intent viewer = nextStarted();
        assertEquals(ViewImageActivity.class.getName(), viewer.getComponent().getClassName());
        ViewImageActivity images = (ViewImageActivity) follow(viewer);

        ViewPager2 pages = images.binding().vp;
        // Two pages with item 1 current show that the whole list and the tapped index both reached
        // the viewer.
        assertEquals(2, pages.getAdapter().getItemCount());
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(0);
        idle();
        assertEquals(0, pages.getCurrentItem());
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, so adapter
        // position 0 there is the page just selected.
        RecyclerView recycler = (RecyclerView) pages.getChildAt(0);
        View picture = recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photoView);
        assertNotNull(((ImageView) picture).getDrawable());
        assertFalse(images.isFinishing());
        // Unlike the preview, the viewer is already finishing when the click returns, with no idle
        // in between.
        picture.performClick();
        assertTrue(images.isFinishing());
    }

    /** Runs a start overload from a plain activity and opens what it started. */
    private ImagePreviewActivity open(Runnable start) throws Exception {
        start.run();
        Intent intent = nextStarted();
        assertEquals(ImagePreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The extras cross a parcel on their way, as between processes.
        Parcel parcel = Parcel.obtain();
        // Rewinding to 0 makes the read start where writing began; without it createFromParcel
        // would read past the written data.
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The parcel is recycled only after the copy has been read out of it.
        parcel.recycle();
        return (ImagePreviewActivity) follow(received);
    }

    private String pic(int n) {
        // URL of house_n.png on the test backend.
        return backend.url() + "pics/house_" + n + ".png";
    }

    /**
     * Sends a four-event vertical drag: down at y 100, a move to 100 + dy/2 at 10 ms, a move to
     * 100 + dy at 20 ms, and an up at that same point. step[1] gives both the time in tens of
     * milliseconds and the share of dy in halves; with dy 400, y runs 100, 300, 500, 500.
     */
    private static void drag(ImagePreviewActivity preview, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 100;
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 1},
                {MotionEvent.ACTION_MOVE, 2}, {MotionEvent.ACTION_UP, 2}}) {
            MotionEvent event = MotionEvent.obtain(t, t + step[1] * 10, step[0], x, y + dy * step[1] / 2, 0);
            preview.dispatchTouchEvent(event);
            // Each event is recycled after dispatch, returning it to MotionEvent's pool.
            event.recycle();
        }
    }

    @Test
    public void previewCountsPagesAndClosesOnTap() throws Exception {
        // A plain Activity is the host, so only the start overload shapes the intent.
        host = launch(Activity.class);
        ArrayList<PhotoInfo> photos = new ArrayList<>();
        ArrayList<ImageProperty> rects = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            // Each photo uses the same URL for both string fields and a 160 by 120 size; the rects
            // differ only in left, 10, 20 and 30.
            photos.add(new PhotoInfo(pic(i), pic(i), 160, 120));
            rects.add(new ImageProperty(10 * i, 20, 160, 120));
        }
        ImagePreviewActivity preview = open(() -> ImagePreviewActivity.Companion.start(host, photos, 0, rects));
        FragmentShowImgBinding bind = preview.mBind;
        // The counter reads current index plus one over the count, so item 0 of three shows 1/3;
        // this overload leaves the download icon hidden.
        assertEquals("1/3", bind.showNumView.getText().toString());
        assertEquals(View.GONE, bind.downloadIcon.getVisibility());
        ItemPreviewImgBinding first = ItemPreviewImgBinding.bind(page(bind.mViewPager, 0));
        // The first page has hidden its spinner and holds a drawable, so its picture is loaded
        // before any idle here.
        assertEquals(View.GONE, first.loadingView.getVisibility());
        assertNotNull(first.photoView.getDrawable());

        bind.mViewPager.setCurrentItem(2);
        idle();
        assertEquals("3/3", bind.showNumView.getText().toString());
        // The tap starts the close, but the activity only finishes once idle runs the queued work,
        // hence false and then true.
        ItemPreviewImgBinding.bind(page(bind.mViewPager, 2)).photoView.performClick();
        assertFalse(preview.isFinishing());
        idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void everyStartOverloadShowsOneOfN() throws Exception {
        host = launch(Activity.class);
        View thumb = new View(host);
        // A real PNG is copied to a temp file so the last overload can load from a file Uri with
        // both URL fields null.
        File file = File.createTempFile("pic", ".png");
        try (InputStream in = getClass().getResourceAsStream("/backend/pics/house_3.png")) {
            Files.write(file.toPath(), in.readAllBytes());
        }
        ArrayList<PhotoInfo> two = new ArrayList<>(Arrays.asList(new PhotoInfo(pic(1), pic(1), 0, 0), new PhotoInfo(pic(2), pic(2), 0, 0)));
        ArrayList<ImageProperty> rects = new ArrayList<>(Arrays.asList(new ImageProperty(0, 0, 160, 120), new ImageProperty(0, 0, 160, 120)));
        Runnable[] starts = {
                () -> ImagePreviewActivity.Companion.start(host, two, 0, rects, false),
                () -> ImagePreviewActivity.Companion.start(host, pic(1), thumb),
                () -> ImagePreviewActivity.Companion.start(host, pic(1), null, true),
                () -> ImagePreviewActivity.Companion.start(host,
                        new PhotoInfo(null, null, 0, 0, Uri.fromFile(file)), thumb, false)};
        // Expected counter for each start above, in order; only the list overload has more than
        // one page.
        String[] counters = {"1/2", "1/1", "1/1", "1/1"};
        for (int i = 0; i < starts.length; i++) {
            ImagePreviewActivity preview = open(starts[i]);
            assertEquals(counters[i], preview.mBind.showNumView.getText().toString());
            // Only the third start, which passes true, shows the download icon; the others pass
            // false or no flag.
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, preview.mBind.downloadIcon.getVisibility());
            assertNotNull(ItemPreviewImgBinding.bind(page(preview.mBind.mViewPager, 0)).photoView.getDrawable());
        }
        // An empty url opens nothing.
        ImagePreviewActivity.Companion.start(host, "", thumb);
        // An empty URL starts no intent, so nextStarted has nothing to return.
        assertNull(nextStarted());
    }

    @Test
    public void shortDragSnapsBackLongDragCloses() throws Exception {
        host = launch(Activity.class);
        ImagePreviewActivity preview = open(() -> ImagePreviewActivity.Companion.start(host, pic(1), null));
        ViewPager pager = preview.mBind.mViewPager;
        // Drag lengths are fractions of the screen height: a fifth must snap back, a half must
        // close.
        int height = preview.getResources().getDisplayMetrics().heightPixels;

        drag(preview, height * 0.2f);
        idle();
        // After the short drag and idle, scale is back to exactly 1 and vertical shift to exactly
        // 0, as the zero deltas demand.
        assertEquals(1f, pager.getScaleX(), 0f);
        assertEquals(0f, pager.getTranslationY(), 0f);
        assertFalse(preview.isFinishing());

        drag(preview, height * 0.5f);
        idle();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void downloadSavesCurrentPictureAndToasts() throws Exception {
        host = launch(Activity.class);
        // The second photo is house_4, so a saved image matching it shows the download takes the
        // current page, not the first.
        ArrayList<PhotoInfo> photos = new ArrayList<>(Arrays.asList(new PhotoInfo(pic(1), pic(1), 0, 0), new PhotoInfo(pic(4), pic(4), 0, 0)));
        ArrayList<ImageProperty> rects = new ArrayList<>(Arrays.asList(new ImageProperty(0, 0, 160, 120), new ImageProperty(0, 0, 160, 120)));
        ImagePreviewActivity preview = open(() -> ImagePreviewActivity.Companion.start(host, photos, 0, rects, true));
        preview.mBind.mViewPager.setCurrentItem(1);
        idle();
        assertEquals("2/2", preview.mBind.showNumView.getText().toString());
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // The stream registered at the first image item under external media captures what the
        // save writes; the test expects the save's insert to get id 1.
        shadowOf(preview.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);

        preview.mBind.downloadIcon.performClick();
        idle();

        Toast toast = ShadowToast.getLatestToast();
        // The message sits in the custom toast view's toast_content and must read the saved
        // string.
        assertEquals(preview.getString(R.string.saved),
                ((TextView) toast.getView().findViewById(com.fenvonor.zhibo.common.R.id.toast_content)).getText().toString());
        // Written bytes and the resource are compared as decoded pixels over a 160 by 120 area, so
        // the match does not depend on the exact bytes the encoder writes.
        Bitmap written = BitmapFactory.decodeByteArray(saved.toByteArray(), 0, saved.size());
        Bitmap expected;
        try (InputStream in = getClass().getResourceAsStream("/backend/pics/house_4.png")) {
            expected = BitmapFactory.decodeStream(in);
        }
        int[] a = new int[160 * 120], b = new int[160 * 120];
        written.getPixels(a, 0, 160, 0, 0, 160, 120);
        expected.getPixels(b, 0, 160, 0, 0, 160, 120);
        assertArrayEquals(b, a);
    }
}
