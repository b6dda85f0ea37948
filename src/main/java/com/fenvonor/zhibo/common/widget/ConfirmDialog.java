/*
 * Shows a confirm dialog built from the dialog_common_confirm layout, with a title, a message, an
 * OK button and a Cancel button. Each of these is hidden when given empty text or a string id that
 * cannot be resolved. Every constructor funnels into the seven-argument String one, which looks up
 * the views through init() before any text setter runs, because the setters write straight into
 * those views. A click on either button cancels the dialog and then notifies the optional
 * OnDialogClickListener. The full-screen flag picks the FullScreen_Dialog theme at construction
 * and, while set, hides the system UI again each time the window regains focus.
 */
package com.fenvonor.zhibo.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.fenvonor.zhibo.common.R;
import com.fenvonor.zhibo.common.utils.DisplayUtil;

/**
 * 自定义确认弹窗Dialog
 */

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private FrameLayout mMsgContentRoot;
    private TextView mTitleTv;
    private TextView mMsgTv;
    private AppCompatButton mOkBtn;
    private AppCompatButton mCancelBtn;

    private boolean mFullScreenMode;
    /**
     * Optional; while null, button clicks only close the dialog.
     */
    private OnDialogClickListener mOnDialogClickListener;

    public ConfirmDialog(Context context) {
        this(context, false);
    }

    /**
     * The null texts go through the String constructor, so all four views start hidden until a
     * setter gives them text.
     */
    public ConfirmDialog(Context context, boolean fullScreenMode) {
        this(context, fullScreenMode, null, null, null, null);
    }

    /**
     * Each id is resolved at once with getString, so an unknown id throws
     * Resources.NotFoundException from the constructor instead of hiding the view as setTitle(int)
     * would.
     */
    public ConfirmDialog(Context context, boolean fullScreenMode, int mTitleRid, int mMsgRid, int mOkTxtRid, int mCancelTxtRid) throws Resources.NotFoundException {
        this(context, fullScreenMode, context.getString(mTitleRid), context.getString(mMsgRid), context.getString(mOkTxtRid), context.getString(mCancelTxtRid));
    }

    public ConfirmDialog(Context context, boolean fullScreenMode, int mTitleRid, int mMsgRid, int mOkTxtRid, int mCancelTxtRid, OnDialogClickListener listener) throws Resources.NotFoundException {
        this(context, fullScreenMode, context.getString(mTitleRid), context.getString(mMsgRid), context.getString(mOkTxtRid), context.getString(mCancelTxtRid), listener);
    }

    public ConfirmDialog(Context context, boolean fullScreenMode, String mTitle, String mMsg, String mOkTxt, String mCancelTxt) {
        this(context, fullScreenMode, mTitle, mMsg, mOkTxt, mCancelTxt, null);
    }

    public ConfirmDialog(Context context, boolean fullScreenMode, String mTitle, String mMsg, String mOkTxt, String mCancelTxt, OnDialogClickListener listener) {
        // Theme 0 makes Dialog fall back to the context's default dialog theme. init() must run
        // before the setters below because they dereference the views it looks up.
        super(context, fullScreenMode ? R.style.FullScreen_Dialog : 0);
        init();
        this.mFullScreenMode = fullScreenMode;
        setTitle(mTitle);
        setMessage(mMsg);
        setOkText(mOkTxt);
        setCancelText(mCancelTxt);
        this.mOnDialogClickListener = listener;
    }

    /**
     * 初始化弹窗视图
     */
    private void init() {
        setContentView(R.layout.dialog_common_confirm);
        mTitleTv = findViewById(R.id.dialog_confirm_title);
        mMsgContentRoot = findViewById(R.id.dialog_confirm_content);
        mMsgTv = findViewById(R.id.dialog_confirm_msg);
        mOkBtn = findViewById(R.id.dialog_confirm_ok);
        mCancelBtn = findViewById(R.id.dialog_confirm_cancel);
        mCancelBtn.setOnClickListener(this);
        mOkBtn.setOnClickListener(this);
    }

    public void setCancelColor(int color) {
        mCancelBtn.setTextColor(color);
    }

    public void setConfirmColor(int color) {
        mOkBtn.setTextColor(color);
    }

    /**
     * Replaces all children of the content frame with the given view; a null view leaves the frame
     * as it was.
     */
    public void setMessageContent(View content) {
        if (mMsgContentRoot == null || content == null) {
            return;
        }
        mMsgContentRoot.removeAllViews();
        mMsgContentRoot.addView(content);
    }

    public void setTitle(String text) {
        setTextInternal(mTitleTv, text);
    }

    /**
     * Overrides Dialog.setTitle(int) so the id goes to the title TextView instead of the window
     * title.
     */
    @Override
    public void setTitle(int rid) {
        setTextInternal(mTitleTv, rid);
    }

    public void setMessage(String text) {
        setTextInternal(mMsgTv, text);
    }

    public void setMessage(int rid) {
        setTextInternal(mMsgTv, rid);
    }

    public void setOkText(String text) {
        setTextInternal(mOkBtn, text);
    }

    public void setOkText(int rid) {
        setTextInternal(mOkBtn, rid);
    }

    public void setCancelText(String text) {
        setTextInternal(mCancelBtn, text);
    }

    public void setCancelText(int rid) {
        setTextInternal(mCancelBtn, rid);
    }

    /**
     * Turning the flag on hides the system UI at once; turning it off only stops later focus
     * changes from hiding it and does not bring the bars back.
     */
    public void setFullScreenMode(boolean flag) {
        mFullScreenMode = flag;
        if (mFullScreenMode) {
            DisplayUtil.hideSystemUiWhenIdle(getWindow());
        }
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        this.mOnDialogClickListener = listener;
    }

    /**
     * Null or empty text hides the view with GONE so it takes no layout space; any other text
     * shows it.
     */
    private void setTextInternal(TextView tv, String text) {
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * An id with no string resource makes setText throw; the exception is printed and the view is
     * hidden instead.
     */
    private void setTextInternal(TextView tv, int rid) {
        try {
            tv.setText(rid);
            tv.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mFullScreenMode && hasFocus) {
            DisplayUtil.hideSystemUiWhenIdle(getWindow());
        }
    }

    /**
     * Runs on every show. The width becomes 90% of the default display width, e.g. 972 px on a
     * 1080 px display, and the window is flagged full screen whatever mFullScreenMode holds.
     */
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
     * Both buttons call cancel(), so any OnCancelListener set on the Dialog fires for OK as well,
     * and it runs before the OnDialogClickListener callback.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_confirm_cancel) {
            cancel();
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onCancelClick();
            }
        } else if (viewId == R.id.dialog_confirm_ok) {
            cancel();
            if (mOnDialogClickListener != null) {
                mOnDialogClickListener.onOkClick();
            }
        }
    }

    /**
     * Both methods default to doing nothing, so callers override only the button they need.
     */
    public interface OnDialogClickListener {
        default void onCancelClick() {
        }

        default void onOkClick() {
        }
    }
}
