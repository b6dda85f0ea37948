/*
 * Screen helpers: unit conversion between dp, sp and px, screen size and status bar height, system
 * bar and fullscreen control on a window, text fitting, full-screen aspect detection, and date,
 * phone and number formatting. Most size and conversion methods read one DisplayMetrics that
 * getSystemMetrics fills from the real display on first use and never refreshes, which is why
 * width and height are taken as the min and max of the two axes. isAllScreenDevice caches its
 * answer the same way in two volatile flags.
 */
package com.fenvonor.zhibo.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.fenvonor.zhibo.common.CommonApplication;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DisplayUtil {

    /**
     * 当前设备是否已经校验过
     */
    private static volatile boolean mHasCheckAllScreen;
    /**
     * 当前是否全面屏设备
     */
    private static volatile boolean mIsAllScreenDevice;


    /**
     * Filled once from the first context passed in; later calls ignore their context and return
     * this object even after the orientation has changed.
     */
    private static DisplayMetrics s_metrics;

    public static DisplayMetrics getSystemMetrics(Context context) {
        if (s_metrics == null) {
            try {
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                s_metrics = new DisplayMetrics();
                Display display = windowManager.getDefaultDisplay();
                // Real metrics cover the whole display, including the areas under the system bars.
                display.getRealMetrics(s_metrics);
            } catch (Exception e) {
                Log.w("DisplayUtil", "getSystemMetrics: ", e);
            }
        }
        return s_metrics;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        DisplayMetrics metrics = getSystemMetrics(context);
        float density = metrics.density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }


    /**
     * 把dp值装为px
     *
     * @param dp
     * @return
     */
    public static int dip2px(float dp) {
        // Reads density from the application's resources rather than the cached metrics, and
        // rounds with Math.round.
        float density = CommonApplication.getContext().getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)--float
     */
    public static float dip2pxToFloat(float dpValue) {
        DisplayMetrics metrics = getSystemMetrics(CommonApplication.getContext());
        float density = metrics.density;
        // No rounding: 10 dp at density 2.75 stays 27.5.
        return (dpValue * density);
    }

    /**
     * 从dp转换px
     * display.density
     */
    public static float dip2pxByMetrics(float dp, DisplayMetrics displayMetrics) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
    }

    /**
     * sp转px
     *
     * @param context
     * @param spValue
     * @return
     */
    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            context = CommonApplication.getContext();
        }
        // The int cast truncates rather than rounds, and the SP unit follows the user's font size
        // setting; a null context falls back to the application context.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        DisplayMetrics metrics = getSystemMetrics(context);
        float density = metrics.density;
        // Example: 100 px at density 2.75 gives 36.36 + 0.5 = 36.86, truncated to 36.
        return (int) (pxValue / density + 0.5f);
    }

    /**
     * 获取手机宽度
     *
     * @return
     */
    public static int getPhoneWidth() {
        int width = 0;
        DisplayMetrics displayMetrics = getSystemMetrics(CommonApplication.getInstance());
        if (displayMetrics != null) {
            // Takes the shorter side, so the result is the portrait width whatever the orientation
            // was when the metrics were cached; 0 if there are no metrics.
            width = Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return width;
    }

    /**
     * 获取手机高度
     *
     * @return
     */
    public static int getPhoneHeight() {
        int height = 0;
        DisplayMetrics displayMetrics = getSystemMetrics(CommonApplication.getInstance());
        if (displayMetrics != null) {
            // Takes the longer side, the portrait height.
            height = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
        return height;
    }

    /**
     * 获得，将屏幕按照imgItemW和imgItemCount分成imgItemCount+1等份，间隔的等份
     */
    public static int getDividePhoneWidth(int imgItemW, int imgItemCount) {
        int iW = 0;

        if (getPhoneWidth() != 0) {
            // Gives the gap width when count items of width imgItemW are laid out with count + 1
            // equal gaps; integer division drops the remainder. Width 1080, item 300, count 3
            // gives (1080 - 900) / 4 = 45. A negative result means the items are wider than the
            // screen.
            iW = (getPhoneWidth() - imgItemW * imgItemCount) / (imgItemCount + 1);
        }
        return iW;
    }

    /**
     * 获取手机分辨率 宽高
     *
     * @return
     */
    public static int getPhoneScreen(boolean isWidth) {
        int size = 0;
        DisplayMetrics displayMetrics = getSystemMetrics(CommonApplication.getInstance());
        if (displayMetrics != null) {
            if (isWidth) {
                // Raw axis values, so they depend on the orientation at the time the metrics were
                // first cached.
                size = displayMetrics.widthPixels;
            } else {
                size = displayMetrics.heightPixels;
            }
        }
        return size;
    }


    /**
     * 获取顶部bar高度
     *
     * @return
     */
    public static int getSystemBarHeight() {
        int statusHeight = -1;
        try {
            int resourceId = CommonApplication.getInstance().getResources().getIdentifier("status_bar_height",
                    "dimen", "android");
            // getIdentifier returns 0 when the resource does not exist, which sends the lookup
            // down the reflection path; -1 remains if that also fails.
            if (resourceId > 0) {
                statusHeight = CommonApplication.getInstance().getResources().getDimensionPixelSize(resourceId);
            } else {
                statusHeight = DisplayUtil.getStatusHeight(CommonApplication.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return statusHeight;
    }


    /**
     * 隐藏虚拟键(底部导航栏全面屏手势也会隐藏)
     *
     * @param activity
     */
    public static void hideSystemNavigationBar(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideSystemNavigationBar(activity.getWindow());
    }

    /**
     * 隐藏虚拟键(底部导航栏全面屏手势也会隐藏)
     */
    public static void hideSystemNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        // Hides the navigation bar, lays content out under it and keeps it hidden with sticky
        // immersive behaviour, so a swipe shows it only transiently; the translucent flag lets
        // content show through while it is visible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    /**
     * 设置全屏还是非全屏
     *
     * @param hide
     * @param activity
     */
    public static void handleScreen(boolean hide, Activity activity) {
        // Window.setFlags changes only the bits within the mask, here FLAG_FULLSCREEN: the hide
        // branch sets it and the other branch clears it. The activity must be non-null.
        if (!hide) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }


    /**
     * 根据资源ID 获取返回像素大小
     */
    public static int dimension2Px(Context context, int dimensionId) {
        int size = 0;
        try {
            // Returns 0 when the id is not found.
            size = context.getResources().getDimensionPixelSize(dimensionId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 只有主动点击屏幕后，才会显示导航栏
     *
     * @param window
     * @see View#SYSTEM_UI_FLAG_IMMERSIVE_STICKY
     */
    public static void hideSystemUiWhenIdle(Window window) {

        if (window == null) {
            return;
        }
        try {
            // Adds FULLSCREEN and LAYOUT_STABLE to the navigation-hiding flags, so the status bar
            // hides too and the layout does not jump when the bars come back.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示虚拟导航栏
     *
     * @param window
     */
    public static void showSystemUI(Window window) {
        if (window == null) {
            return;
        }
        try {
            // Drops the HIDE flags so both bars show, while the LAYOUT flags keep the content laid
            // out behind them as it was while they were hidden.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有虚拟导航栏
     *
     * @param resources
     * @return
     */
    public static boolean hasNavigationBar(Resources resources) {
        if (resources == null) {
            return false;
        }
        boolean result = false;
        try {
            // Reads the framework's config_showNavigationBar boolean; the result is false if it is
            // absent or unreadable.
            int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (id > 0) {
                result = resources.getBoolean(id);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 根据长度 自适应字体大小
     *
     * @param textView    容器布局
     * @param measure     自适应的总长度　
     * @param maxTextSize 自适应最大字体大小
     */
    public static void setTextViewAutoSize(TextView textView, float measure, int maxTextSize) {
        int textsize = maxTextSize;
        // Starts at maxTextSize and shrinks by 1 sp until the measured width is no more than
        // measure.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
        String content = textView.getText().toString();
        float textlen = textView.getPaint().measureText(content);
        // Width is measured with the view's paint after each size change, and measure is in
        // pixels. The final setTextSize(float) also uses sp, so it repeats the last size.
        while (textlen > measure) {
            textsize--;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
            textlen = textView.getPaint().measureText(content);
        }
        textView.setTextSize(textsize);
    }


    /**
     * 当前设备是否是全面屏
     *
     * @param context
     * @return
     */
    public static boolean isAllScreenDevice(Context context) {
        if (mHasCheckAllScreen) {
            return mIsAllScreenDevice;
        }

        // The flags are set before the check, so every later call, including those below API 21,
        // returns the cached answer without touching the context.
        mHasCheckAllScreen = true;
        mIsAllScreenDevice = false;

        // 低于 API 21的，都不会是全面屏。。。
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);

            int shortSize;
            int longSize;

            // 宽度是短边
            if (point.x < point.y) {
                shortSize = point.x;
                longSize = point.y;
            } else {
                shortSize = point.y;
                longSize = point.x;
            }

            // 长宽比不小于 1.97 视为全面屏
            if ((float) longSize / shortSize >= 1.97f) {
                mIsAllScreenDevice = true;
            }
        }
        return mIsAllScreenDevice;
    }

    /**
     * 通过反射的方式获取状态栏高度
     */
    private static int getStatusHeight(Context context) {
        int statusHeight = -1;
        try {
            // Reads the hidden framework dimen id by reflection; -1 is returned if any step
            // throws.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * 格式化时间
     *
     * @param millisecond
     * @return
     */
    public static String formatDate(long millisecond) {
        String pattern = "dd/MM/yyyy HH:mm:ss";
        // Builds a new formatter on each call, using the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(millisecond);
        return format.format(date);
    }

    public static String formatDate(long millisecond, String pattern) {
        // An invalid pattern throws IllegalArgumentException to the caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(millisecond);
        return format.format(date);
    }

    /**
     * 格式化手机号
     *
     * @param phone
     * @return
     */
    public static String formatStr(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        // Same masking as getSecretPhone in CommonUtils: under 10 characters unchanged, otherwise
        // the first three characters, "****" and the last three.
        int length = phone.length();
        if (length < 10) {
            return phone;
        }
        String startNumber = phone.substring(0, 3);
        String endNumber = phone.substring(length - 3);
        return startNumber + "****" + endNumber;
    }


    /**
     * Created on the first non-zero call and reused by all later calls.
     */
    private static DecimalFormat sDecimalFormat;

    /**
     * 按千分位格式化数字
     */
    public static String formatNumToString(int num) {
        if (num == 0) {
            return "0";
        }

        if (sDecimalFormat == null) {
            sDecimalFormat = new DecimalFormat("#,###");
        }
        // Groups by thousands with the default locale's separator; in an English locale 1234567
        // gives "1,234,567" and -1500 gives "-1,500".
        return sDecimalFormat.format(num);
    }


}
