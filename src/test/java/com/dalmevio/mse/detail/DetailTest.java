/*
 * Drives the detail screen end to end. tapFirstRow logs in, opens the list tab, clicks row 0 and
 * checks that the started intent targets DetailActivity; follow then runs that intent, and binding
 * reads the layout back from the content view. The tests read the title, labels, fields, banner
 * and the two lists below them. They also toggle the like heart against the LikeTable rows kept
 * under dId "1001", reset the backend before a list request, and draw a RoundView on a faked API
 * 27 to check its corners.
 */
package com.dalmevio.mse.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.view.RoundView;
import com.dalmevio.mse.AppTest;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActDetailBinding;
import com.dalmevio.mse.databinding.FragmentListBinding;
import com.dalmevio.mse.db.LikeTable;
import com.dalmevio.mse.db.LikeTable_Table;
import com.dalmevio.mse.list.HouseListTest;
import com.dalmevio.mse.list.model.DetailModel;
import com.dalmevio.mse.main.MainActivity;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Listing detail and like, opened from the first row of the house list. */
public class DetailTest extends AppTest {

    /** Taps the first row of the list tab and returns what the app started. */
    private Intent tapFirstRow() {
        // logIn must come before launch: LaunchTest shows that with no stored user MainActivity
        // finishes and starts login, so the list tab would never load.
        logIn();
        FragmentListBinding list = HouseListTest.listTab(launch(MainActivity.class));
        // findViewByPosition(0) returns null unless row 0 has been laid out, so this needs page
        // one to have loaded during launch.
        list.recycleView.getLayoutManager().findViewByPosition(0).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ActDetailBinding binding(DetailActivity detail) {
        // The activity's layout root is the first child of android.R.id.content; binding it gives
        // typed access to the views.
        return ActDetailBinding.bind(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void detailShowsTheListingAndItsTwoLists() throws Exception {
        ActDetailBinding detail = binding((DetailActivity) follow(tapFirstRow()));

        assertEquals("滨江区 翠湖名苑 5号楼 2室1厅 ", detail.titleView.getText().toString());
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < detail.labelLayout.getChildCount(); i++) {
            labels.add(((TextView) detail.labelLayout.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("满五唯一", "近地铁"), labels);
        // The array order matches the expected strings below index by index; a new field needs its
        // text added at the same position.
        TextView[] fields = {detail.priceView, detail.unitTypeView, detail.areaView, detail.classView,
                detail.statusView, detail.floorView, detail.directionView, detail.decorationView,
                detail.useView, detail.ownerView, detail.lookTimeView, detail.markView};
        List<String> texts = new ArrayList<>();
        for (TextView field : fields) {
            texts.add(field.getText().toString());
        }
        assertEquals(Arrays.asList("120万", "2室1厅", "90.2平米", "板楼", "在售", "中楼层/共18层", "南北",
                "精装", "普通住宅", "商品房", "提前预约随时可看", "业主诚心出售，南北通透，采光好。"), texts);

        // The banner's first child is its ViewPager; an adapter count and a laid-out child count
        // of 2 each show that both pages got a view.
        ViewPager banner = (ViewPager) detail.bannerView.getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(2, banner.getChildCount());
        for (int i = 0; i < banner.getChildCount(); i++) {
            // No placeholder is set: a bitmap is there only once the stand-in's picture loaded.
            assertTrue(((ImageView) banner.getChildAt(i)).getDrawable() instanceof BitmapDrawable);
        }

        // The lower list starts on its default content. nearView switches it to four rows, and
        // recomendView brings back a list led by 108万. idle() after each click lets the response
        // arrive before the rows are read.
        assertEquals(Arrays.asList("108万", "135万", "98万", "146万", "92万", "88万", "85万", "165万", "75万", "68万"),
                HouseListTest.prices(detail.recyclerview));
        detail.nearView.performClick();
        idle();
        assertEquals(Arrays.asList("85万", "92万", "75万", "108万"), HouseListTest.prices(detail.recyclerview));
        detail.recomendView.performClick();
        idle();
        assertEquals("108万", HouseListTest.prices(detail.recyclerview).get(0));
    }

    private static int heart(ActDetailBinding detail) {
        // Reads which resource the heart drawable was created from, through Robolectric's shadow,
        // to tell the normal mipmap from the selected one.
        return shadowOf(((ImageView) detail.titleBar.getMenu().getChildAt(0)).getDrawable()).getCreatedFromResId();
    }

    private static List<LikeTable> likes() {
        // Only rows for listing "1001", the first row's id as LikeListTest shows, are counted.
        return SQLite.select().from(LikeTable.class).where(LikeTable_Table.dId.is("1001")).queryList();
    }

    @Test
    public void likeStoresTheListingAndUnlikeRemovesIt() throws Exception {
        Intent intent = tapFirstRow();
        ActDetailBinding detail = binding((DetailActivity) follow(intent));
        View heart = detail.titleBar.getMenu().getChildAt(0);
        assertEquals(R.mipmap.find_zan_normal, heart(detail));

        // The first tap selects the heart and writes one row. Its json parses back into a
        // DetailModel carrying the listing's address.
        heart.performClick();
        assertEquals(R.mipmap.find_zan_selected, heart(detail));
        List<LikeTable> likes = likes();
        assertEquals(1, likes.size());
        assertEquals("滨江区 翠湖名苑 5号楼",
                GsonHelper.fromJson(likes.get(0).json, DetailModel.class).address);

        // The second tap deletes the row. A third tap likes again, so reopening the same intent
        // must read the like back and show the selected heart.
        heart.performClick();
        assertEquals(R.mipmap.find_zan_normal, heart(detail));
        assertTrue(likes().isEmpty());

        heart.performClick();
        detail = binding((DetailActivity) follow(intent));
        assertEquals(R.mipmap.find_zan_selected, heart(detail));
        // Unliking on the reopened screen empties the table, and a further reopen shows the normal
        // heart, so the state comes from storage and not from the intent.
        detail.titleBar.getMenu().getChildAt(0).performClick();
        assertTrue(likes().isEmpty());
        assertEquals(R.mipmap.find_zan_normal, heart(binding((DetailActivity) follow(intent))));
    }

    @Test
    public void detailListThatFailsShowsNoRows() throws Exception {
        ActDetailBinding detail = binding((DetailActivity) follow(tapFirstRow()));
        // The reset comes after the screen has loaded, so only the request from the nearView click
        // meets it; the test expects that request to leave zero rows.
        backend.reset();
        detail.nearView.performClick();
        idle();
        assertEquals(0, detail.recyclerview.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roundedBannerCutsItsCornersBelowAndroid9() {
        // SDK_INT is a static field that later tests in the same JVM also see, so it is saved here
        // and restored in finally.
        int sdk = Build.VERSION.SDK_INT;
        // 27 is below Android 9 (API 28), the case the test name covers. NATIVE graphics mode lets
        // draw really fill the bitmap's pixels.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 27);
        try {
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(com.bigkoo.convenientbanner.R.attr.canRound, "true")
                    .addAttribute(com.bigkoo.convenientbanner.R.attr.roundRadius, "20px")
                    .build();
            RoundView view = new RoundView(RuntimeEnvironment.getApplication(), attrs);
            view.setBackgroundColor(Color.RED);
            view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 100, 100);
            Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // With a 20px radius, corner pixel (0,0) lies outside the rounded rectangle and stays
            // transparent, while the centre (50,50) shows the red background.
            assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 0));
            assertEquals(Color.RED, bitmap.getPixel(50, 50));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
