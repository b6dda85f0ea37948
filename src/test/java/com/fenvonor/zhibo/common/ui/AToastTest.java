/*
 * Checks AToast through Robolectric's ShadowToast, which records each shown Toast so the latest
 * one exposes its view, duration, gravity and offsets. content finds the text view by
 * R.id.toast_content inside the toast's own view, and shownText reads it from the most recent
 * toast. One test covers the constructors and makeText overloads, the other the text color, size
 * and background setters.
 */
package com.fenvonor.zhibo.common.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * AToast shows its text in its own layout, placed and styled as set.
 */
@RunWith(RobolectricTestRunner.class)
public class AToastTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Throws NullPointerException if the toast has no custom view.
     */
    private static TextView content(Toast toast) {
        return toast.getView().findViewById(R.id.toast_content);
    }

    private static String shownText() {
        return content(ShadowToast.getLatestToast()).getText().toString();
    }

    @Test
    public void J22_toastsShowTheirText() {
        AToast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_LONG).show();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("网络不可用，请检查网络设置", shownText());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
        assertEquals(Gravity.TOP, toast.getGravity());
        // Default placement is the top of the screen with a 216 dp offset, converted to pixels.
        assertEquals(DisplayUtil.dip2px(context, 216), toast.getYOffset());

        AToast.makeText(context, R.string.near_prompt).show();
        assertEquals("提示", shownText());
        // The two-argument makeText falls back to a short duration.
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());

        new AToast(context, R.string.chat_authorization2).show();
        assertEquals("去设置", shownText());

        // no context: the application's
        new AToast(null, "注销失败，请重试").show();
        assertEquals("注销失败，请重试", shownText());

        new AToast(context, "底部", Gravity.BOTTOM, 5, 7).show();
        toast = ShadowToast.getLatestToast();
        assertEquals("底部", shownText());
        assertEquals(Gravity.BOTTOM, toast.getGravity());
        assertEquals(5, toast.getXOffset());
        assertEquals(7, toast.getYOffset());
        // Five show calls in this test, each counted by ShadowToast.
        assertEquals(5, ShadowToast.shownToastCount());
    }

    @Test
    public void settersStyleTheToast() {
        AToast toast = new AToast(context, "样式");
        toast.setToastContentColor(Color.RED);
        toast.setToastContentSize(20);
        toast.setToastBackground(R.drawable.bg_corner_radius8_white);
        toast.show();

        TextView text = content(ShadowToast.getLatestToast());
        assertEquals(Color.RED, text.getCurrentTextColor());
        // getTextSize is in pixels, so 20 is compared after scaling by the display density, with a
        // 0.01 tolerance for float rounding.
        assertEquals(20 * context.getResources().getDisplayMetrics().density, text.getTextSize(), 0.01f);
        // getCreatedFromResId gives the drawable resource the background was loaded from.
        assertEquals(R.drawable.bg_corner_radius8_white,
                shadowOf(ShadowToast.getLatestToast().getView().getBackground()).getCreatedFromResId());
    }
}
