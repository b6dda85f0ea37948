/*
 * Builds a Toast whose view is inflated from the a_toast layout, with the message in its
 * toast_content TextView, shown at the top of the screen by default. The static makeText overloads
 * mirror the platform factory methods and all end in the CharSequence constructor. On API level 25
 * only, show() first uses reflection to reach the toast's internal mTN object and wraps either its
 * mShow runnable or its handler's dispatch in a try/catch. The reflective helpers return null or
 * false instead of throwing, so a missing internal field just skips the wrapping.
 */
package com.fenvonor.zhibo.common.ui;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class AToast extends Toast {

    private View rootView;
    private TextView mContentView;
    private static final float MARGIN_TOP = 216;

    /**
     * context must be non-null here, because it is dereferenced before the null fallback in the
     * delegated constructor.
     */
    public AToast(Context context, int resId) {
        this(context, context.getString(resId));
    }

    public AToast(Context context, CharSequence content) {
        // A null context falls back to the application instance, both for the superclass and for
        // inflating the layout.
        super(context == null ? CommonApplication.getInstance() : context);

        if (context == null) {
            context = CommonApplication.getInstance();
        }

        rootView = LayoutInflater.from(context).inflate(R.layout.a_toast, null);
        mContentView = rootView.findViewById(R.id.toast_content);
        mContentView.setText(content);
        // MARGIN_TOP of 216 is passed through DisplayUtil.dip2px to get the y offset below the top
        // edge.
        setGravity(Gravity.TOP, 0, DisplayUtil.dip2px(context, MARGIN_TOP));
        setDuration(Toast.LENGTH_SHORT);
        setView(rootView);
    }

    /**
     * Unlike the two-argument constructor, this one has no null-context fallback, so context must
     * be non-null.
     */
    public AToast(Context context, CharSequence content, int gravity, int xOffset, int yOffset) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.a_toast, null);
        mContentView = rootView.findViewById(R.id.toast_content);
        mContentView.setText(content);
        setGravity(gravity, xOffset, yOffset);
        setDuration(Toast.LENGTH_SHORT);
        setView(rootView);
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast result = new AToast(context, text);
        // Replaces the LENGTH_SHORT that the constructor sets.
        result.setDuration(duration);
        return result;
    }

    public static Toast makeText(Context context, CharSequence text) {
        return makeText(context, text, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId) throws Resources.NotFoundException {
        return makeText(context, resId, Toast.LENGTH_SHORT);
    }

    public static Toast makeText(Context context, int resId, int duration) throws Resources.NotFoundException {
        // getText keeps any styling in the resource string, then the CharSequence overload builds
        // the toast with the given duration.
        return makeText(context, context.getResources().getText(resId), duration);
    }

    @Override
    public void show() {
        // The wrapping runs on every show() call on API 25, before the toast is queued.
        if (checkIfNeedToHack()) {
            tryToHack();
        }
        // Exceptions from super.show() are printed and swallowed, so callers never see a failed
        // show.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setToastBackground(int resId) {
        if (rootView == null) {
            return;
        }
        rootView.setBackgroundResource(resId);
    }

    public void setToastContentColor(int color) {
        if (mContentView == null) {
            return;
        }
        mContentView.setTextColor(color);
    }

    public void setToastContentSize(int size) {
        if (mContentView == null) {
            return;
        }
        mContentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Exact equality means only API 25 (N_MR1) qualifies; subclasses can override this to widen or
     * disable the check.
     */
    protected boolean checkIfNeedToHack() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1;
    }

    // Wraps the toast's show runnable, or else its handler callback, so that exceptions thrown there are caught.
    private void tryToHack() {
        try {
            Object tn = getFieldValue(this, "mTN");
            if (tn == null) {
                return;
            }
            boolean succ = false;
            Object show = getFieldValue(tn, "mShow");
            if (show != null && show instanceof Runnable) {
                succ = setFieldValue(tn, "mShow", new InternalRunnable((Runnable) show));
            }
            // The handler callback is used only when mShow is absent, is not a Runnable, or could
            // not be replaced.
            if (!succ) {
                Object handler = getFieldValue(tn, "mHandler");
                if (handler != null && handler instanceof Handler) {
                    setFieldValue(handler, "mCallback", new InternalHandlerCallback((Handler) handler));
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static boolean setFieldValue(Object source, String fieldName, Object value) {
        Field field = getDeclaredField(source, fieldName);
        if (field != null) {
            try {
                // A final field first has the FINAL bit cleared through the Field's accessFlags
                // member; if that member does not exist, the exception is caught and false is
                // returned.
                if (Modifier.isFinal(field.getModifiers())) {
                    Field modifiersField = Field.class.getDeclaredField("accessFlags");
                    modifiersField.setAccessible(true);
                    modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                }
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(source, value);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    private static Object getFieldValue(Object source, String fieldName) {
        Field field = getDeclaredField(source, fieldName);
        return getFieldValue(source, field);
    }

    /**
     * Returns null both when the field is absent and when reading it fails, which callers cannot
     * tell apart from a stored null.
     */
    private static Object getFieldValue(Object source, Field field) {
        if (field != null) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.get(source);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Searches the object's class and then its superclasses for the first declaration with this
     * name. It stops before Object and returns null if no class declares the field.
     */
    private static Field getDeclaredField(Object source, String fieldName) {
        Class clz = source.getClass();
        while (clz != Object.class) {
            try {
                return clz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                clz = clz.getSuperclass();
            }
        }

        return null;
    }

    private class InternalHandlerCallback implements Handler.Callback {

        private final Handler mHandler;

        public InternalHandlerCallback(Handler handler) {
            mHandler = handler;
        }

        @Override
        public boolean handleMessage(Message msg) {
            try {
                mHandler.handleMessage(msg);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // Returning true tells Handler.dispatchMessage that the message is handled, so the
            // handler's own handleMessage is not run a second time outside the try.
            return true;
        }

    }

    private class InternalRunnable implements Runnable {

        private final Runnable mRunnable;

        public InternalRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            try {
                // Any throwable from the original runnable is printed and not rethrown to the
                // handler thread.
                mRunnable.run();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }
}
