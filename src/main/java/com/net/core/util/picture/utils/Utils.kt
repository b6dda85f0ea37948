/*
 * Helpers for screen and image sizes: a translucent black color string, and the scale at which an
 * image fits the screen. getCurrentPicOriginalScale compares the image's aspect ratio with the
 * screen's, then divides by the screen width or height to match.
 */
package com.net.core.util.picture.utils

import android.content.Context
import com.net.core.util.picture.model.ImageProperty

object Utils {

    /**
     * 获取包含透明度的颜色值
     */
    fun getBlackAlphaBg(alpha: Float): String {
        var alpha = alpha
        alpha = if (alpha >= 1) 1f else alpha
        alpha = if (alpha <= 0) 0f else alpha
        // After alpha is clamped to 0..1, it becomes a hex byte; 0.5 gives 127, which is 7f, so
        // the result is #7f000000.
        var a = Integer.toHexString((255 * alpha).toInt())
        if (a.length == 1) a = "0$a"
        if (a.isEmpty()) a = "00"
        return "#${a}000000"

    }

    /**
     * 图片缩放到
     */
    fun getCurrentPicOriginalScale(context: Context, property: ImageProperty): Float {
        val width = property.width
        val height = property.height
        // An image relatively wider than the screen is limited by width: 2000x1000 on a 1080x1920
        // screen gives 2000/1080 ≈ 1.85.
        return if (getImgScale(width, height) >= getWindowScale(context)) { //按照宽度保持原始比例
            1.0f * width / getWindowWidth(context)
        } else { //铺满全屏
            1.0f * height / getWindowHeight(context)
        }
    }

    /**
     * 获取屏幕高度
     */
    fun getWindowHeight(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.heightPixels
    }

    /**
     * 获取屏幕宽度
     */
    fun getWindowWidth(context: Context): Int {
        return context.applicationContext.resources.displayMetrics.widthPixels
    }

    /**
     * 获取屏幕宽高比
     */
    fun getWindowScale(context: Context): Float {
        return 1.0f * getWindowWidth(context) / getWindowHeight(context)
    }

    /**
     *
     * 获取图片宽高比
     */
    fun getImgScale(width: Int, height: Int): Float {
        return width * 1.0f / height
    }

}
