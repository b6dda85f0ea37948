/*
 * Rounds the corners of a frame layout and of everything drawn inside it. The constructors that
 * take attributes read the on/off flag, radius and corner mode, then create the paint, path and
 * bounds, and onSizeChanged keeps the bounds equal to the view size. Both draw and dispatchDraw
 * rebuild the path from those bounds on each pass. From API 28 they clip the canvas to the path;
 * below that they draw into a layer and erase what lies outside it with the DST_OUT paint.
 */
package com.bigkoo.convenientbanner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bigkoo.convenientbanner.R;

public class RoundView extends FrameLayout {

    // 圆角模式
    public static final int MODE_ALL = 1;   //全部
    /**
     * Modes 2 to 5 round only the two corners on the named side, while MODE_ALL rounds all four.
     */
    public static final int MODE_LEFT = 2;  //左边
    public static final int MODE_TOP = 3;   //头部
    public static final int MODE_RIGHT = 4; //右边
    public static final int MODE_BOTTOM = 5;//底部

    // 是否可以圆角,默认不可以
    public boolean canRound = false;

    /**
     * Reused by genPath, which resets and refills it on every draw pass, so it carries no shape
     * from one call to the next.
     */
    public Path mPath;

    // 圆角半径
    public int roundRadius;
    // 圆角模式
    public int mRoundMode;
    // 外围框
    public RectF mRectF;

    public Paint mPaint;


    /**
     * Without attributes canRound stays false and initPaint is not run, so the view draws as a
     * plain FrameLayout.
     */
    public RoundView(Context context) {
        super(context);

    }

    public RoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRound(context, attrs);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRound(context, attrs);
    }

    public RoundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initRound(context, attrs);
    }

    private void initRound(Context context, AttributeSet attrs) {
        // Attributes come from the ConvenientBanner styleable. The radius is read as a pixel
        // dimension and truncated by the int cast, so 10.6px becomes 10.
        TypedArray tA = context.obtainStyledAttributes(attrs, R.styleable.ConvenientBanner);

        // 获取是否圆角
        canRound = tA.getBoolean(R.styleable.ConvenientBanner_canRound, false);
        // 获取圆角大小
        roundRadius = (int) tA.getDimension(R.styleable.ConvenientBanner_roundRadius, 0);
        // 圆角模式
        mRoundMode = tA.getInteger(R.styleable.ConvenientBanner_roundMode, MODE_ALL);

        tA.recycle();

        initPaint();
    }

    /**
     * Public so that code can set canRound to true and then create the paint, path and bounds.
     * Every drawing branch taken while canRound is true uses all three, so this must run first.
     */
    public void initPaint(){
        if(canRound) {

            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPath = new Path();
            mRectF = new RectF();

            // Below API 28 the path masks a layer: DST_OUT clears existing pixels where the path
            // is painted, and the path is filled inversely (reset keeps the fill type), so content
            // outside the rounded shape is removed. From API 28 the path clips as it is.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
                mPath.setFillType(Path.FillType.INVERSE_WINDING);
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // mRectF is sized only here, so before the first layout it is empty and the path built
        // from it has no area.
        if(canRound)
            mRectF.set(0, 0, w, h);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        if(canRound){
            // From API 28 content is clipped to the path. Below that it is drawn into a layer and
            // masked with the DST_OUT paint.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                dispatchDraw28(canvas);
            else
                dispatchDraw_old(canvas);
        }else
            super.dispatchDraw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {

        // draw also covers the background. View.draw calls dispatchDraw, so the children are
        // rounded a second time there with a freshly built path.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            draw28(canvas);
        else
            draw_old(canvas);
    }


    private void draw_old(Canvas canvas){
        if(canRound) {
            // The separate layer makes DST_OUT mask only this view's pixels, not what lies beneath.
            // Restore then merges the result back.
            canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);

            super.draw(canvas);

            canvas.drawPath(genPath(), mPaint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    private void draw28(Canvas canvas){
        if(canRound)
        {
            canvas.save();

            canvas.clipPath(genPath());

            super.draw(canvas);

            canvas.restore();
        }
        else
            super.draw(canvas);
    }

    /**
     * The path is drawn after super.dispatchDraw because DST_OUT erases only pixels already in the
     * layer, so the mask has to follow the content it trims.
     */
    private void dispatchDraw_old(Canvas canvas){
        canvas.saveLayer(mRectF, null, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        canvas.drawPath(genPath(), mPaint);
        canvas.restore();
    }

    /**
     * The save/restore pair limits the clip to this call, so drawing done later by the parent is
     * not clipped.
     */
    private void dispatchDraw28(Canvas canvas){
        canvas.save();
        canvas.clipPath(genPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left. With
     * roundRadius 20 and MODE_TOP the array is {20,20,20,20,0,0,0,0}, so only the top two corners
     * curve. A mode outside 1 to 5 matches no case and the path is returned empty.
     */
    private Path genPath(){
        mPath.reset();
        switch (mRoundMode) {
            case MODE_ALL:
                mPath.addRoundRect(mRectF, roundRadius, roundRadius, Path.Direction.CW);
                break;
            case MODE_LEFT:
                mPath.addRoundRect(
                        mRectF,
                        new float[]{roundRadius, roundRadius, 0, 0, 0, 0, roundRadius, roundRadius},
                        Path.Direction.CW);
                break;
            case MODE_TOP:
                mPath.addRoundRect(
                        mRectF,
                        new float[]{roundRadius, roundRadius, roundRadius, roundRadius, 0, 0, 0, 0},
                        Path.Direction.CW);
                break;
            case MODE_RIGHT:
                mPath.addRoundRect(
                        mRectF,
                        new float[]{0, 0, roundRadius, roundRadius, roundRadius, roundRadius, 0, 0},
                        Path.Direction.CW);
                break;
            case MODE_BOTTOM:
                mPath.addRoundRect(
                        mRectF,
                        new float[]{0, 0, 0, 0, roundRadius, roundRadius, roundRadius, roundRadius},
                        Path.Direction.CW);
                break;
        }

        return mPath;
    }
}
