/*
 * Static helpers shared across the app: identifying the current process, building filled, rounded
 * or oval background drawables from colors, checking connectivity, switching soft-input mode,
 * testing whether a view is on screen, reading package version data, masking phone numbers,
 * validating passwords and restyling edit texts on focus. Process lookup tries /proc first and
 * falls back to polling ActivityManager. Focus styling reports to one static OnTreeListener, which
 * setOnTreeListener replaces and the focus callbacks read at the moment focus changes.
 */
package com.fenvonor.zhibo.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.event.OnTreeListener;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class CommonUtils {

    /**
     * One listener shared by every EditText set up with addGlobalTreeListener true; a later
     * setOnTreeListener call replaces it for all of them, and null silences notifications.
     */
    private static OnTreeListener onTreeListener;

    /**
     * Android names the default process after the package, so equality marks the main process; a
     * null context gives false.
     */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String packageName = context.getApplicationContext().getPackageName();
        String processName = getProcessName(context);
        return packageName.equals(processName);
    }

    /**
     * Tries /proc first, which needs no system service, and asks ActivityManager only when the
     * file read returns null.
     */
    public static String getProcessName(Context cxt) {
        String processName = getProcessFromFile();
        if (processName != null) {
            return processName;
        } else {
            return getProcessNameByAM(cxt);
        }
    }

    private static String getProcessFromFile() {
        BufferedReader reader = null;
        try {
            int pid = android.os.Process.myPid();
            // cmdline holds the process name followed by a NUL byte; ISO-8859-1 turns each byte
            // into exactly one char.
            String path = "/proc/" + pid + "/cmdline";
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "iso-8859-1"));
            int c;
            StringBuilder processName = new StringBuilder();
            // Reading stops at the first NUL (read returns 0) or at end of stream (-1). An empty
            // file yields an empty string, not null, so in that case no fallback happens.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }
            return processName.toString();
        } catch (Exception e) {
            // unreadable: caller falls back to ActivityManager
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception; null tells getProcessName to fall back.
        return null;
    }

    private static String getProcessNameByAM(Context cxt) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return null;
        }
        // Polls until ActivityManager lists this pid with a non-empty name, sleeping 100 ms
        // between tries; the calling thread stays blocked meanwhile, and an interrupt is only
        // printed before the next try.
        for (; ; ) {
            String processName = null;
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
            if (runningAppProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (info.pid == pid) {
                        processName = info.processName;
                        break;
                    }
                }
            }
            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a filled oval in the given color, with no stroke.
     */
    public static Drawable getBorderDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    public static ShapeDrawable generateBackground(int color, int radiusDp) {
        try {
            // RoundRectShape takes an x and a y radius for each of the four corners, so eight
            // equal values round every corner evenly; radiusDp is used as given, with no density
            // conversion.
            float[] outerR = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
            RoundRectShape shape = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(color);
            drawable.getPaint().setStyle(Paint.Style.FILL);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both colors must be non-empty and start with '#', otherwise the result is null;
     * Color.parseColor throws IllegalArgumentException on a malformed value such as "#12", which
     * the catch also turns into null. Example: ("#FFFFFF", "#CCCCCC", 8, 2) gives a white fill, a
     * 2 px stroke and 8 px corners.
     */
    public static GradientDrawable generateGradientBackground(String color, String strokeColor, int radiusDp, int strokeDp) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(color)) {
                if (color.startsWith("#")) {
                    gradientDrawable.setColor(Color.parseColor(color));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(strokeColor)) {
                if (strokeColor.startsWith("#")) {
                    gradientDrawable.setStroke(strokeDp, Color.parseColor(strokeColor));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            gradientDrawable.setCornerRadius(radiusDp);
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same rounded fill as the two-argument version, then the paint's alpha is set from 0
     * (transparent) to 255 (opaque), replacing the alpha carried in the color.
     */
    public static ShapeDrawable generateBackground(int color, int radiusDp, int alpha) {
        try {
            float[] outerR = new float[]{radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp, radiusDp};
            RoundRectShape shape = new RoundRectShape(outerR, null, null);
            ShapeDrawable drawable = new ShapeDrawable(shape);
            drawable.getPaint().setColor(color);
            drawable.getPaint().setStyle(Paint.Style.FILL);
            drawable.getPaint().setAlpha(alpha);
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same checks as the four-argument version; setAlpha here applies to the whole drawable, fill
     * and stroke together.
     */
    public static GradientDrawable generateGradientBackground(String color, String strokeColor, int radiusDp, int strokeDp, int alpha) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(color)) {
                if (color.startsWith("#")) {
                    gradientDrawable.setColor(Color.parseColor(color));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(strokeColor)) {
                if (strokeColor.startsWith("#")) {
                    gradientDrawable.setStroke(strokeDp, Color.parseColor(strokeColor));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            gradientDrawable.setAlpha(alpha);
            gradientDrawable.setCornerRadius(radiusDp);
            return gradientDrawable;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same color rules as generateGradientBackground, but the shape is an oval, so no corner
     * radius is set.
     */
    public static GradientDrawable generateGradientOverBackground(String color, String strokeColor, int strokeDp) {
        try {
            GradientDrawable gradientDrawable = new GradientDrawable();
            if (!TextUtils.isEmpty(color)) {
                if (color.startsWith("#")) {
                    gradientDrawable.setColor(Color.parseColor(color));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            if (!TextUtils.isEmpty(strokeColor)) {
                if (strokeColor.startsWith("#")) {
                    gradientDrawable.setStroke(strokeDp, Color.parseColor(strokeColor));
                } else {
                    return null;
                }
            } else {
                return null;
            }
            gradientDrawable.setShape(GradientDrawable.OVAL);
            return gradientDrawable;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检测网络是否已连接
     */
    public static boolean isNetworkConnected() {
        // Uses the application instance, so no caller context is needed; a connecting network also
        // counts, and a missing service, no active network or any exception gives false.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) CommonApplication.getInstance()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo mNetworkInfo = null;
            if (mConnectivityManager != null) {
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo.isConnectedOrConnecting();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 修改软键盘模式
     *
     * @param activity
     * @param mode
     */
    public static void changeSoftInputMode(Activity activity, int mode) {
        // Delegates to the Window overload; the Fragment overload arrives here via getActivity,
        // which is null for a detached fragment, making the whole chain a no-op.
        if (activity != null) {
            changeSoftInputMode(activity.getWindow(), mode);
        }
    }

    /**
     * 修改软键盘模式
     *
     * @param fragment
     * @param mode
     */
    public static void changeSoftInputMode(Fragment fragment, int mode) {
        if (fragment == null) {
            return;
        }
        changeSoftInputMode(fragment.getActivity(), mode);
    }

    /**
     * 修改软键盘模式
     */
    public static void changeSoftInputMode(Window window, int mode) {
        if (window != null) {
            window.setSoftInputMode(mode);
        }
    }

    /**
     * 当前view 是否被覆盖
     *
     * @param view
     * @param valid true:校验可见区域是否不小于view的尺寸 false:只校验可见区域是否非空
     * @return true:被覆盖(或不可见) false:没有被覆盖
     */
    public static boolean isCover(View view, boolean valid) {
        if (view == null) {
            return true;
        }

        Rect currentRect = new Rect();

        // getGlobalVisibleRect returns false when no part of the view is on screen, and otherwise
        // puts the visible part into currentRect.
        boolean isVisible = view.getGlobalVisibleRect(currentRect);
        if (isVisible) {
            // Example: a view measured 200x100 with 200x60 showing counts as not covered when
            // valid is false (the area is non-empty) but as covered when valid is true (60 < 100).
            // Inside this branch isVisible is true, so each early return gives false.
            if (!valid) {
                if (currentRect.width() > 0 && currentRect.height() > 0) {
                    return !isVisible;
                }
            } else {
                if (currentRect.width() >= view.getMeasuredWidth() && currentRect.height() >= view.getMeasuredHeight()) {
                    return !isVisible;
                }
            }
        }
        // Also reached when the visible rect is empty or smaller than the measured size.
        return true;

    }

    /**
     * 从包管理器里面获取版本号
     *
     * @param context
     */
    public static String getVersionName(Context context) {
        // Looks up the context's own package; versionName stays null if the package is not found.
        PackageManager manager = context.getPackageManager();
        String versionName = null;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        // Kept when the package is not found.
        int code = 1;
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    /**
     * 获取隐私保护的手机号
     *
     * @param phone
     * @return
     */
    public static String getSecretPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }
        int length = phone.length();
        // Values shorter than 10 characters come back unmasked. Otherwise the first and last three
        // characters stay and the middle becomes exactly four stars whatever its length, e.g.
        // "12345678901" gives "123****901".
        if (length < 10) {
            return phone;
        }
        String startNumber = phone.substring(0, 3);
        String endNumber = phone.substring(length - 3);
        return startNumber + "****" + endNumber;
    }


    /**
     * Needs at least one lowercase letter, one uppercase letter, one digit and one of @#$%^&+=!,
     * no whitespace, and 8 to 12 characters in total; "Abcdef1!" passes, while "abcdef1!" fails
     * the uppercase check. A null password throws NullPointerException.
     */
    public static boolean isPasswordComplex(String password) {
        return password.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)(?=.*[@#$%^&+=!])(?=\\S+$).{8,12}$");
    }

    public static void setOnTreeListener(OnTreeListener onTreeListen) {
        onTreeListener = onTreeListen;
    }

    /**
     * view获得焦点状态
     *
     * @param addGlobalTreeListener 是否在焦点变化时通知 OnTreeListener
     */
    public static void requestFocusEdit(EditText editText, boolean addGlobalTreeListener) {
        if (editText == null) {
            return;
        }
        // Replaces any focus listener already on the view. The two drawables mark the focused and
        // unfocused states, and the shared listener is read when focus changes, not when this
        // method runs.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (addGlobalTreeListener && onTreeListener != null) {
                        onTreeListener.onTreeListener(true);
                    }
                    editText.setBackgroundResource(R.drawable.shape_round_all4_3b7eed);
                } else {
                    if (addGlobalTreeListener && onTreeListener != null) {
                        onTreeListener.onTreeListener(false);
                    }
                    editText.setBackgroundResource(R.drawable.shape_round_all4_a6a6a6);
                }

            }
        });
    }

    /**
     * view获得焦点状态
     */
    public static void requestFocusEdit(EditText editText) {
        // Styles the field only and never notifies the shared listener.
        requestFocusEdit(editText, false);
    }

}
