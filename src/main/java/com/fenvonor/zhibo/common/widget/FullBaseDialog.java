/*
 * Base dialog for subclasses that size and place their window through its protected helpers. Each
 * helper reads the current window attributes, changes dim, width, height or gravity, and writes
 * them back. Most helpers dim the background to 0.6 and centre the window; the width comes either
 * from the phone width reduced by a dp margin or straight from the caller in pixels. show and
 * dismiss are wrapped so that an exception from the platform is printed instead of reaching the
 * caller.
 */
package com.fenvonor.zhibo.common.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.fenvonor.zhibo.common.utils.DisplayUtil;

public  class FullBaseDialog extends Dialog {
    public FullBaseDialog(Context context) {
        super(context);
    }

    public FullBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Width is the phone width minus 60 dp in total, so the centred window leaves 30 dp on each
     * side; the height stays at whatever the window already had.
     */
    protected void fullScreen(){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width= DisplayUtil.getPhoneWidth()-DisplayUtil.dip2px(60);
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
    }
    protected void fullScreen(int width){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width= width;
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
    }
    protected void fullScreenWH(int width,int height){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width= width;
        params.height= height;
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
    }
    /**
     * Same as fullScreen(int) but with a caller-chosen dim; 0 leaves the area behind the window
     * undimmed.
     */
    protected void fullScreenWithDimAmount(int width,float dimAmount){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = dimAmount;
        params.width= width;
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    /**
     * Same as the two-argument form but placed by the given gravity, e.g. Gravity.BOTTOM for a
     * panel along the bottom edge.
     */
    protected void fullScreenWithDimAmount(int width,float dimAmount,int gravity){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = dimAmount;
        params.width= width;
        params.gravity= gravity;
        getWindow().setAttributes(params);
    }

    /**
     * Full phone width with no margin, placed by the given gravity.
     */
    protected void fullScreenNotPadding(int gravity){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width= DisplayUtil.getPhoneWidth();
        params.gravity= gravity;
        getWindow().setAttributes(params);
    }

    /**
     * Both arguments are in dp; a height of zero or less leaves the window's current height
     * unchanged.
     */
    protected void fullScreen(int padding,int height){
        WindowManager.LayoutParams params= getWindow().getAttributes();
        params.dimAmount = 0.6f;
        params.width= DisplayUtil.getPhoneWidth()-DisplayUtil.dip2px(padding);
        if(height>0){
            params.height=DisplayUtil.dip2px(height);
        }
        params.gravity= Gravity.CENTER;
        getWindow().setAttributes(params);
    }

    @Override
    public void dismiss() {
        // Any exception from the platform dismiss is printed and swallowed, so a failing dismiss
        // does not crash the caller.
        try{
            super.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try{
            super.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 设置白色的底部导航条
     */
    protected void whiteNavigation(Window win,Activity activity) {
        // Makes the dialog window full screen with no dimming, then clears translucent navigation
        // on the host activity so the colour set below can apply; a null activity changes only the
        // dialog window.
        if (win != null) {
            win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            win.setDimAmount(0f);
            if (activity != null) {
                activity.getWindow().clearFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                // setNavigationBarColor exists only from API 21.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){//修改底部导航栏颜色为白色
                    activity.getWindow().setNavigationBarColor(Color.WHITE);
                }
            }
        }
    }

}
