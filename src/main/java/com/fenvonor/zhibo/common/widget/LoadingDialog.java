/*
 * Shows an indeterminate spinner with an optional message in a dialog that always uses the
 * FullScreen_Dialog theme, cannot be dismissed by touching outside it, and is sized in onStart to
 * 90% of the display width. The spinner is tinted white at construction; setWindowTrans turns it
 * gray and sets the background dim to zero. The message line appears only once a non-empty message
 * is set.
 */
package com.fenvonor.zhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenvonor.zhibo.common.R;

/**
 * 加载提示Dialog
 */

public class LoadingDialog extends Dialog {
    /**
     * 自定义Dialog
     *
     * @param context        上下文
     * @param fullScreenMode 是否全屏模式
     */
    public static LoadingDialog create(Context context, boolean fullScreenMode) {
        return new LoadingDialog(context, fullScreenMode);
    }

    private final boolean mFullScreenMode;
    private final ProgressBar mProgressBar;
    private final TextView mLoadingTv;

    public LoadingDialog(Context context, boolean fullScreenMode) {
        super(context, R.style.FullScreen_Dialog);
        setContentView(R.layout.dialog_loading);
        this.mFullScreenMode = fullScreenMode;
        //加载控件
        mProgressBar = findViewById(R.id.dialog_loading_progress);
        //设置进度条颜色为白色
        try {
            // mutate() gives this bar its own drawable state, so the tint does not spread to other
            // progress bars sharing the same drawable; a null drawable ends up in the catch.
            mProgressBar.getIndeterminateDrawable().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mLoadingTv = findViewById(R.id.dialog_loading_tv);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window win = getWindow();
        if (win != null) {
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            Display display = win.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = win.getAttributes();
            params.width = (int) (display.getWidth() * 0.9);
            win.setAttributes(params);
        }
    }

    public void setWindowTrans() {
        Window window = this.getWindow();
        // Dialog以外区域不变黑
        window.getAttributes().dimAmount = 0.0f;
        try {
            // The gray tint replaces the white one set in the constructor.
            mProgressBar.getIndeterminateDrawable().mutate().setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null or empty text is ignored and leaves the current text and visibility as they were.
     */
    public void setMessage(String msg) {
        if (mLoadingTv != null && !TextUtils.isEmpty(msg)) {
            mLoadingTv.setVisibility(View.VISIBLE);
            mLoadingTv.setText(msg);
        }
    }

    /**
     * An unknown id is printed and leaves the message unchanged.
     */
    public void setMessage(int rid) {
        try {
            setMessage(getContext().getResources().getString(rid));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
