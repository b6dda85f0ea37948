/*
 * Base for dialogs tied to an Activity and styled with FullScreenDialog. Subclasses call
 * setContentView with an explicit window size, then setGravity, which picks the centred animation
 * only for Gravity.CENTER, or setAnimations directly for other positions.
 */
package com.dalmevio.mse.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;

import com.dalmevio.mse.R;

public class BaseDialog extends AppCompatDialog {
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    protected Activity mActivity;
    protected LayoutInflater mInflater;

    public BaseDialog(Activity activity) {
        super(activity, R.style.FullScreenDialog);
        mActivity = activity;
        mInflater = LayoutInflater.from(mActivity);
    }

    /**
     * 设置主视图(可点空白取消)
     */
    protected void setContentView(int resource, int width, int height) {
        setContentView(resource, width, height, true);
    }

    /**
     * 设置主视图
     */
    protected void setContentView(int resource, int width, int height, boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        if(mInflater != null){
            setContentView(mInflater.inflate(resource, null));
        }
        // The window is sized from the arguments because the layout is inflated without a parent,
        // so its root layout params are not applied; for example MATCH_PARENT by WRAP_CONTENT
        // fills the width and fits the content height.
        getWindow().setLayout(width, height);
    }

    /**
     * 设置转场动画
     */
    protected void setAnimations(int resource) {
        getWindow().setWindowAnimations(resource);
    }

    /**
     * 设置位置(Gravity.CENTER时自动使用居中转场动画,其他位置需手动设置转场动画)
     */
    protected void setGravity(int gravity) {
        getWindow().setGravity(gravity);
        if (gravity == Gravity.CENTER) {
            setAnimations(R.style.DialogAnimCenter);
        }
    }
}
