/*
 * Lets an image view be dragged by a finger: the touch-down point inside the view is stored, and
 * each move shifts the view's layout bounds by how far the finger is from that point.
 */
package com.fenvonor.zhibo.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class DragView extends ImageView {
    private float downX;
    private float downY;
    private long downTime;

    public DragView(Context context) {
        super(context);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Called first so pressed state and click handling still happen; returning true below
        // consumes the whole gesture so move events keep arriving.
        super.onTouchEvent(event);
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Coordinates are relative to the view, which moves with the finger, so the stored
                // down point stays the anchor; e.g. down at x=10 and a move to x=25 shifts left
                // and right by 15.
                float offsetX = event.getX() - downX;
                float offsetY = event.getY() - downY;
                // The view moves when either axis changed.
                if (offsetX != 0 || offsetY != 0) {
                    int left = (int) (getLeft() + offsetX);
                    int right = (int) (getRight() + offsetX);
                    int top = (int) (getTop() + offsetY);
                    int bottom = (int) (getBottom() + offsetY);
                    layout(left, top, right, bottom);
                }
                break;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                break;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                break;
            default:
                break;
        }
        return true;
    }
}
