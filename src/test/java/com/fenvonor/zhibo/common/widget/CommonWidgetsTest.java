/*
 * Robolectric tests that build the common library's dialogs, title bar, drag view, money input
 * filter, list divider, pager adapters and expiring map inside a FragmentActivity and assert on
 * sizes, texts, colours and callbacks. The screen is 360x640 dp at xxhdpi, so 1 dp is 3 px and the
 * window is 1080x1920 px; most expected numbers follow from that. setUp clears DisplayUtil's
 * cached metrics and makes a fresh resumed activity before each test. Helper methods idle the main
 * looper, send touches, type one character at a time, record canvas calls, and host a RecyclerView
 * or ViewPager as the content view.
 */
package com.fenvonor.zhibo.common.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalmevio.mse.main.ViewPagerAdapter;
import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.ui.DividerDecoration;
import com.fenvonor.zhibo.common.ui.NoNavigationBarDialogFragment;
import com.fenvonor.zhibo.common.ui.fragment.LazyPagerAdapter;
import com.fenvonor.zhibo.common.utils.DisplayUtil;
import com.fenvonor.zhibo.common.utils.downloader.cache.KeyExpiryMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Dialogs, title bar and small widgets of the common library, hosted in a plain activity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CommonWidgetsTest {

    /**
     * Recreated in setUp, so no test sees the dialogs, content views or fragments of another.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        // DisplayUtil keeps the first metrics it reads in a static field, which outlives a test here.
        Field metrics = DisplayUtil.class.getDeclaredField("s_metrics");
        // setAccessible lets the reflective write go through whatever access modifier the field
        // has.
        metrics.setAccessible(true);
        // A static field is written with a null receiver, and null makes DisplayUtil read the
        // metrics for this test's qualifiers again.
        metrics.set(null, null);
        // setup() takes the activity through create, start and resume, so dialogs and fragments
        // can attach windows to it.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Runs the tasks posted to the main looper, such as dismissals, fragment transactions and
     * layout passes, before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void dialogs() {
        List<String> clicks = new ArrayList<>();
        ConfirmDialog.OnDialogClickListener listener = new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                clicks.add("cancel");
            }

            @Override
            public void onOkClick() {
                clicks.add("ok");
            }
        };
        // Title, message, ok text, cancel text and listener are given in that order, as the
        // assertions on each view show.
        ConfirmDialog confirm = new ConfirmDialog(activity, false, "提示", "确定删除吗？", "删除", "保留", listener);
        confirm.setConfirmColor(Color.RED);
        confirm.setCancelColor(Color.GRAY);
        confirm.show();
        TextView ok = confirm.findViewById(R.id.dialog_confirm_ok);
        TextView cancel = confirm.findViewById(R.id.dialog_confirm_cancel);
        assertEquals("提示", ((TextView) confirm.findViewById(R.id.dialog_confirm_title)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) confirm.findViewById(R.id.dialog_confirm_msg)).getText().toString());
        assertEquals("删除", ok.getText().toString());
        assertEquals("保留", cancel.getText().toString());
        assertEquals(Color.RED, ok.getCurrentTextColor());
        assertEquals(Color.GRAY, cancel.getCurrentTextColor());
        assertEquals(972, confirm.getWindow().getAttributes().width); // 90% of 1080 px
        // Clicking ok calls onOkClick and dismisses the dialog; idling lets the dismissal finish
        // before isShowing is read.
        ok.performClick();
        idle();
        assertFalse(confirm.isShowing());
        assertEquals(Arrays.asList("ok"), clicks);

        // As MineFragment builds it: no title, texts from ids.
        ConfirmDialog logout = new ConfirmDialog(activity);
        logout.setMessage(R.string.logout_msg);
        logout.setOkText(R.string.ok);
        logout.setCancelText(R.string.cancel);
        logout.setOnDialogClickListener(listener);
        logout.show();
        assertEquals(View.GONE, logout.findViewById(R.id.dialog_confirm_title).getVisibility());
        assertEquals("确定要退出登录吗？", ((TextView) logout.findViewById(R.id.dialog_confirm_msg)).getText().toString());
        // Cancel also dismisses, and its callback lands after the earlier ok click.
        logout.findViewById(R.id.dialog_confirm_cancel).performClick();
        idle();
        assertFalse(logout.isShowing());
        assertEquals(Arrays.asList("ok", "cancel"), clicks);

        LoadingDialog loading = LoadingDialog.create(activity, true);
        loading.setMessage("上传中");
        loading.show();
        TextView loadingText = loading.findViewById(R.id.dialog_loading_tv);
        assertEquals("上传中", loadingText.getText().toString());
        loading.setMessage("");
        // An empty string and resource id 0 both leave the earlier text in place.
        loading.setMessage(0);
        assertEquals("上传中", loadingText.getText().toString());

        FileUploadDialog upload = new FileUploadDialog(activity, true);
        upload.show();
        ProgressBar bar = upload.findViewById(R.id.dialog_upload_progress);
        // The max goes in first, because a ProgressBar clamps progress to its current max, which
        // is 100 by default, so 300 would not survive in the other order.
        upload.setMax(400);
        upload.setProgress(300);
        assertEquals(400, bar.getMax());
        assertEquals(300, bar.getProgress());
    }

    @Test
    public void fullBaseDialogSizing() {
        // As its subclasses do: content first (a floating window resets its size then), then the size.
        FullBaseDialog dialog = new FullBaseDialog(activity) {{
                setContentView(new View(getContext()));
                // With no arguments the dialog is centred and dimmed to 0.6, and it loses 30 dp,
                // or 90 px, on each side: 1080 minus 180 leaves 900.
                fullScreen();
            }};
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        assertEquals(1080 - 180, params.width); // 30dp each side at density 3
        assertEquals(Gravity.CENTER, params.gravity);
        assertEquals(0.6f, params.dimAmount, 0.001f);

        FullBaseDialog tall = new FullBaseDialog(activity) {{
                setContentView(new View(getContext()));
                // Here the width loses 120 px, which is 40 dp at density 3, and the 200 dp height
                // becomes 600 px.
                fullScreen(40, 200);
            }};
        tall.show();
        assertEquals(1080 - 120, tall.getWindow().getAttributes().width);
        assertEquals(600, tall.getWindow().getAttributes().height);
    }

    /**
     * A minimal sheet whose content is one TextView. It is public and static because the fragment
     * manager must be able to recreate it through a no-argument constructor.
     */
    public static class Sheet extends NoNavigationBarDialogFragment {
        @Override
        protected View createView(LayoutInflater inflater, @Nullable ViewGroup container) {
            TextView view = new TextView(inflater.getContext());
            view.setText("sheet");
            return view;
        }
    }

    @Test
    public void bottomSheetInPortraitSitsAtTheBottomWithoutNavigationBar() {
        Sheet sheet = new Sheet();
        // Showing goes through a fragment transaction, which only commits once the main looper
        // idles.
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        idle();
        assertTrue(sheet.getDialog().isShowing());
        WindowManager.LayoutParams attr = sheet.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, attr.gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, attr.width);
        assertEquals(0f, attr.dimAmount, 0f);
        assertEquals(R.style.bottomSheet_animation, attr.windowAnimations);
        // The focus flag must stay clear so the sheet can take input.
        assertEquals(0, attr.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The decor view carries the hide-navigation flag, so the navigation bar stays hidden
        // while the sheet is open.
        assertTrue((sheet.getDialog().getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals("sheet", ((TextView) sheet.getView()).getText().toString());
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-land-xxhdpi")
    public void bottomSheetInLandscapeIsASquareOnTheRight() {
        // A tablet whose natural orientation is landscape reports ROTATION_0 when held so.
        shadowOf(activity.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_0);
        Sheet sheet = new Sheet();
        sheet.show(activity.getSupportFragmentManager(), "sheet");
        idle();
        WindowManager.LayoutParams attr = sheet.getDialog().getWindow().getAttributes();
        assertEquals(Gravity.RIGHT, attr.gravity);
        assertEquals(R.style.bottomSheet_land_animation, attr.windowAnimations);
        assertEquals(1080, attr.width);
        assertEquals(1080, attr.height);
    }

    @Test
    public void titleBar() {
        // The layout's title bar sets only the title; black text, a white background and a visible
        // line are what it shows with nothing else set.
        activity.setContentView(R.layout.act_task);
        TitleBar bar = activity.findViewById(R.id.titleBar);
        assertEquals("任务", bar.getTitleView().getText().toString());
        assertEquals(Color.BLACK, bar.getTitleView().getCurrentTextColor());
        assertEquals(Color.WHITE, ((ColorDrawable) bar.getRootView().getBackground()).getColor());
        assertEquals(View.VISIBLE, bar.findViewById(R.id.line).getVisibility());
        TextView menuItem = new TextView(activity);
        // getMenu hands back the llMenu container, so added items end up inside it.
        bar.getMenu().addView(menuItem);
        assertSame(bar.findViewById(R.id.llMenu), menuItem.getParent());
        // The back icon finishes the hosting activity.
        bar.getIvBack().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void titleBarTakesColoursAndHidesBackIconAndLineFromAttributes() {
        // Colours arrive as six-digit strings, and the asserts expect them with full alpha, for
        // example 0xFF407CF5. The two false flags hide the back icon and the bottom line.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fTitle, "找房")
                .addAttribute(R.attr.fTitleColor, "#407CF5")
                .addAttribute(R.attr.fBackgroundColor, "#F5F5F5")
                .addAttribute(R.attr.fHasBackIcon, "false")
                .addAttribute(R.attr.fHasBottomLine, "false")
                .build();
        TitleBar bar = new TitleBar(activity, attrs);
        assertEquals("找房", bar.getTitleView().getText().toString());
        assertEquals(0xFF407CF5, bar.getTitleView().getCurrentTextColor());
        assertEquals(0xFFF5F5F5, ((ColorDrawable) bar.getRootView().getBackground()).getColor());
        assertEquals(View.GONE, bar.getIvBack().getVisibility());
        assertEquals(View.GONE, bar.findViewById(R.id.line).getVisibility());
    }

    private static void touch(View view, int action, float x, float y) {
        // Coordinates go straight to the view's own dispatch, so they count from its top-left
        // corner. Both times are zero and no meta state is set; recycle returns the event to the
        // pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void dragViewFollowsTheFingerInsideItsParent() {
        FrameLayout parent = new FrameLayout(activity);
        DragView drag = new DragView(activity);
        parent.addView(drag, new FrameLayout.LayoutParams(100, 100));
        activity.setContentView(parent);
        idle();
        touch(drag, MotionEvent.ACTION_DOWN, 10, 10);
        touch(drag, MotionEvent.ACTION_MOVE, 30, 40);
        // The finger moves from (10,10) to (30,40), a 20 by 30 px step, so the 100 px view shifts
        // from (0,0) to (20,30).
        assertEquals(new Rect(20, 30, 120, 130), new Rect(drag.getLeft(), drag.getTop(), drag.getRight(), drag.getBottom()));
        // The view has moved under the finger: a further 5/5 px is (15,15) inside it.
        touch(drag, MotionEvent.ACTION_MOVE, 15, 15);
        touch(drag, MotionEvent.ACTION_UP, 15, 15);
        // The step from (10,10) to (15,15) adds 5 px each way to give (25,35), and ACTION_UP
        // leaves the view there.
        assertEquals(25, drag.getLeft());
        assertEquals(35, drag.getTop());
    }

    private static String type(EditText edit, String keys) {
        // Appending one character at a time makes the filter judge each keystroke on its own, as
        // when a user types.
        for (char key : keys.toCharArray()) {
            edit.getText().append(String.valueOf(key));
        }
        return edit.getText().toString();
    }

    @Test
    public void moneyValueFilterKeepsTheSetNumberOfDecimals() {
        EditText money = new EditText(activity);
        money.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // With the default two decimals the trailing 5 is refused; inserting 9 at the front is
        // still accepted.
        assertEquals("12.34", type(money, "12.345"));
        money.getText().insert(0, "9");
        assertEquals("912.34", money.getText().toString());
        money.setText("");
        // A leading point gets a 0 in front of it.
        assertEquals("0.5", type(money, ".5"));
        money.setText("");
        // The letter and the second point are refused, and the final 4 would make a third decimal.
        assertEquals("1.23", type(money, "1a.2.34"));
        money.setText("");
        // Pasted as one chunk, "8.765" carries three decimals and is refused whole, leaving the
        // field empty.
        money.getText().append("8.765");
        assertEquals("", money.getText().toString());

        money.setFilters(new InputFilter[]{new MoneyValueFilter().setDigits(1)});
        money.setText("");
        // setDigits(1) returns the filter, so it can be chained inline, and it allows one decimal,
        // so the 4 is dropped.
        assertEquals("3.1", type(money, "3.14"));
    }

    /** Records the rectangles the divider draws. */
    private static class RecordingCanvas extends Canvas {
        final List<Rect> rects = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        final List<Integer> fills = new ArrayList<>();

        RecordingCanvas() {
            // Backed by a real 1080 x 1920 bitmap, so the canvas has the size of the test screen.
            super(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawRect(@NonNull Rect r, @NonNull Paint paint) {
            // The Rect is copied because the decoration may reuse one instance for every divider;
            // overriding also means nothing is actually painted.
            rects.add(new Rect(r));
            colors.add(paint.getColor());
        }

        @Override
        public void drawColor(int color) {
            // Background fills are recorded on their own list, apart from the divider rectangles.
            fills.add(color);
        }
    }

    /**
     * Builds a list of 100 x 100 px rows with the given orientation and decoration, sets it as the
     * activity's content at 1080 x 1000 px, and idles so the rows are laid out before it returns.
     */
    private RecyclerView listOf(int rows, int orientation, RecyclerView.ItemDecoration decoration) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, orientation, false));
        list.addItemDecoration(decoration);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return rows;
            }
        });
        // The 1000 px height is where the horizontal list's dividers end, so it shows up in their
        // expected rectangles.
        activity.setContentView(list, new ViewGroup.LayoutParams(1080, 1000));
        idle();
        return list;
    }

    @Test
    public void dividerDecorationOffsetsAndDrawsWithItsBuilderSettings() {
        DividerDecoration divider = DividerDecoration.from(activity)
                .dividerColor(Color.RED).dividerHeightByPx(6)
                .leftSpaceByPx(10).rightSpaceByPx(20).shouldDrawLast(false).build();
        RecyclerView list = listOf(3, RecyclerView.VERTICAL, divider);
        RecyclerView.LayoutManager manager = list.getLayoutManager();
        assertEquals(6, manager.getBottomDecorationHeight(list.getChildAt(0)));
        // Row 0 reserves 6 px below it, so row 1 starts at 100 + 6 = 106; the last row reserves
        // nothing.
        assertEquals(106, list.getChildAt(1).getTop());
        assertEquals(0, manager.getBottomDecorationHeight(list.getChildAt(2)));

        RecordingCanvas canvas = new RecordingCanvas();
        divider.onDraw(canvas, list, new RecyclerView.State());
        // Each divider runs from x 10 to 1080 − 20 = 1060 under a row's bottom: under row 0 from
        // 100 to 106, under row 1 from 206 to 212. The skipped last row gives only two.
        assertEquals(Arrays.asList(new Rect(10, 100, 1060, 106), new Rect(10, 206, 1060, 212)), canvas.rects);
        assertEquals(Arrays.asList(Color.RED, Color.RED), canvas.colors);

        // Horizontal lists reserve the space on the right and draw the divider in it; the default
        // height is 1dp (3 px here).
        DividerDecoration across = DividerDecoration.from(activity)
                .orientation(DividerDecoration.Builder.Orientation.HORIZONTAL).build();
        RecyclerView row = listOf(2, RecyclerView.HORIZONTAL, across);
        // Both items, the last included, reserve 3 px on the right, so the second item starts at
        // 103.
        assertEquals(3, row.getLayoutManager().getRightDecorationWidth(row.getChildAt(0)));
        assertEquals(3, row.getLayoutManager().getRightDecorationWidth(row.getChildAt(1)));
        assertEquals(103, row.getChildAt(1).getLeft());
        RecordingCanvas rowCanvas = new RecordingCanvas();
        across.onDraw(rowCanvas, row, new RecyclerView.State());
        // Each divider fills its 3 px gap over the list's full 1000 px height: 100 to 103 and 203
        // to 206.
        assertEquals(Arrays.asList(new Rect(100, 0, 103, 1000), new Rect(203, 0, 206, 1000)), rowCanvas.rects);

        // Drawn over the items, the background still goes beneath them.
        DividerDecoration over = DividerDecoration.from(activity).drawOver(true).backgroundColor(Color.BLUE).build();
        RecyclerView overList = listOf(2, RecyclerView.VERTICAL, over);
        RecordingCanvas beneath = new RecordingCanvas();
        over.onDraw(beneath, overList, new RecyclerView.State());
        RecordingCanvas above = new RecordingCanvas();
        over.onDrawOver(above, overList, new RecyclerView.State());
        // onDraw fills the background once and draws no dividers, while onDrawOver draws both
        // dividers and no fill.
        assertEquals(Arrays.asList(Color.BLUE), beneath.fills);
        assertEquals(Arrays.asList(), above.fills);
        assertEquals(2, above.rects.size());
    }

    private static ViewPager pagerIn(FragmentActivity activity) {
        ViewPager pager = new ViewPager(activity);
        // FragmentPagerAdapter ties its fragments to the pager's view id, so the pager needs an id
        // before an adapter is set; a generated one cannot clash with the layout's ids.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        return pager;
    }

    @Test
    public void pagerAdaptersShowTheirPages() {
        List<Fragment> pages = Arrays.asList(new Fragment(), new Fragment(), new Fragment());
        ViewPager pager = pagerIn(activity);
        pager.setAdapter(new LazyPagerAdapter(activity.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, pages, new String[]{"新房", "二手房"}));
        idle();
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("二手房", pager.getAdapter().getPageTitle(1));
        assertEquals("", pager.getAdapter().getPageTitle(2));
        assertEquals(Lifecycle.State.RESUMED, pages.get(0).getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.STARTED, pages.get(1).getLifecycle().getCurrentState());
        // Switching without smooth scrolling moves the resumed state at once, and idling applies
        // the lifecycle change.
        pager.setCurrentItem(1, false);
        idle();
        assertEquals(Lifecycle.State.RESUMED, pages.get(1).getLifecycle().getCurrentState());
        assertEquals(Lifecycle.State.STARTED, pages.get(0).getLifecycle().getCurrentState());

        // A second activity gives this adapter its own fragment manager, apart from the first
        // pager's fragments.
        FragmentActivity other = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPagerAdapter<Fragment> adapter = new ViewPagerAdapter<>(other.getSupportFragmentManager());
        Fragment list = new Fragment();
        Fragment mine = new Fragment();
        Fragment first = new Fragment();
        adapter.addFragment(list, "找房");
        adapter.addFragment(mine, "我的");
        // The index 0 puts this fragment in front, so the order becomes first, list, mine.
        adapter.addFragment(first, "首页", 0);
        ViewPager tabs = pagerIn(other);
        tabs.setAdapter(adapter);
        idle();
        assertEquals("首页", adapter.getPageTitle(0));
        assertEquals("我的", adapter.getPageTitle(2));
        assertTrue(first.isAdded());
        // Index 3 is past the end, so nothing is removed and null comes back; index 0 removes and
        // returns first.
        assertNull(adapter.removeFragment(3));
        assertSame(first, adapter.removeFragment(0));
        // After the change notice and an idle, the removed fragment is detached and list, now at
        // position 0, is the resumed page.
        adapter.notifyDataSetChanged();
        idle();
        assertFalse(first.isAdded());
        assertTrue(list.isResumed());
        assertEquals("找房", adapter.getPageTitle(0));
    }

    @Test
    public void keyExpiryMapForgetsExpiredKeys() {
        // The value stored with each key is its expiry time in ms. Once that time has passed, the
        // key is gone for get, containsKey, size and isEmpty, including when an existing key is
        // overwritten with a past time.
        KeyExpiryMap<String, Long> map = new KeyExpiryMap<>();
        long now = System.currentTimeMillis();
        map.put("live", now + 60_000);
        map.put("gone", now - 1);
        assertEquals(Long.valueOf(now + 60_000), map.get("live"));
        assertNull(map.get("gone"));
        assertFalse(map.containsKey("gone"));
        assertEquals(1, map.size());
        map.put("live", now - 1);
        assertFalse(map.containsKey("live"));
        assertTrue(map.isEmpty());
    }
}
