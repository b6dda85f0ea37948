/*
 * Shows upload progress in a progress bar scaled 0 to 100 by default, sized in onStart to 90% of
 * the display width. It always uses the FullScreen_Dialog theme; the constructor flag only decides
 * whether the system UI is hidden again whenever the window regains focus.
 */
package com.fenvonor.zhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

/**
 * 文件上传进度Dialog
 */

public class FileUploadDialog extends Dialog {
    private final boolean mFullScreenMode;
    private final ProgressBar mProgressBar;

    public FileUploadDialog(Context context, boolean fullScreenMode) {
        super(context, R.style.FullScreen_Dialog);
        setContentView(R.layout.dialog_file_upload);
        this.mFullScreenMode = fullScreenMode;
        mProgressBar = findViewById(R.id.dialog_upload_progress);
        mProgressBar.setMax(100);
        // Touches outside the window do not dismiss it; the back key keeps the default cancel
        // behaviour.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFullScreenMode && hasFocus) {
            DisplayUtil.hideSystemUiWhenIdle(getWindow());
        }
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

    /**
     * setProgress values are read against this maximum, e.g. 50 with a maximum of 200 fills a
     * quarter of the bar.
     */
    public void setMax(int max) {
        if (mProgressBar != null) {
            mProgressBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
        }
    }
}
