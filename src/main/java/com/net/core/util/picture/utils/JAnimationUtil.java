package com.net.core.util.picture.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.net.core.util.picture.model.ImageProperty;

/**
 * The zoom between a thumbnail and the full-window preview. The view is taken to fill the window;
 * at the given scale, with its centre moved onto the centre of the ImageProperty rect, it covers
 * the thumbnail.
 */
public class JAnimationUtil {
    private static final long DURATION = 300;

    /**
     * Grows the view from the thumbnail's rect at the given scale to its full size in place.
     */
    public static void startEnterViewScaleAnim(Context context, View view, float scale,
            ImageProperty property, Animator.AnimatorListener listener) {
        setWindowCentrePivot(context, view);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", thumbnailOffsetX(context, property), 0f),
                ObjectAnimator.ofFloat(view, "translationY", thumbnailOffsetY(context, property), 0f),
                ObjectAnimator.ofFloat(view, "scaleX", scale, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", scale, 1f));
        set.setDuration(DURATION);
        set.addListener(listener);
        set.start();
    }

    /**
     * Shrinks the view from wherever it is now (a drag may have moved and scaled it) back onto the
     * thumbnail's rect at the given scale.
     */
    public static void startExitViewScaleAnim(Context context, View view, float scale,
            ImageProperty property, Animator.AnimatorListener listener) {
        setWindowCentrePivot(context, view);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), thumbnailOffsetX(context, property)),
                ObjectAnimator.ofFloat(view, "translationY", view.getTranslationY(), thumbnailOffsetY(context, property)),
                ObjectAnimator.ofFloat(view, "scaleX", view.getScaleX(), scale),
                ObjectAnimator.ofFloat(view, "scaleY", view.getScaleY(), scale));
        set.setDuration(DURATION);
        set.addListener(listener);
        set.start();
    }

    /**
     * Darkens the view's background to opaque black alongside the enter zoom: the black's alpha
     * follows the picture's scale from the given start scale up to 1 (clamped to 0..1 by
     * Utils.getBlackAlphaBg).
     */
    public static void startEnterViewAlphaAnim(final View view, float scale) {
        ValueAnimator animator = ValueAnimator.ofFloat(scale, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                view.setBackgroundColor(Color.parseColor(Utils.INSTANCE.getBlackAlphaBg(alpha)));
            }
        });
        animator.start();
    }

    /**
     * The view may not be laid out yet when the enter zoom starts, so the pivot is the window's
     * centre rather than the view's.
     */
    private static void setWindowCentrePivot(Context context, View view) {
        view.setPivotX(Utils.INSTANCE.getWindowWidth(context) / 2f);
        view.setPivotY(Utils.INSTANCE.getWindowHeight(context) / 2f);
    }

    private static float thumbnailOffsetX(Context context, ImageProperty property) {
        return property.left + property.width / 2f - Utils.INSTANCE.getWindowWidth(context) / 2f;
    }

    private static float thumbnailOffsetY(Context context, ImageProperty property) {
        return property.top + property.height / 2f - Utils.INSTANCE.getWindowHeight(context) / 2f;
    }
}
