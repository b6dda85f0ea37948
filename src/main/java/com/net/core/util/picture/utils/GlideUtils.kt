/*
 * Wraps Glide to show images in ImageViews with crop, fit, circle or thumbnail-first options, and
 * saves a remote image to the device's media store. Each display method builds RequestOptions and
 * hands the request to Glide, and skips the load when the view is null and, for some overloads,
 * when the address is empty. Saving takes two steps: saveImage(context, url) fetches a Bitmap
 * asynchronously, then passes it to saveImage(context, bitmap), which writes a PNG through
 * saveImageToStream and registers it using the columns from contentValues.
 */
package com.net.core.util.picture.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.net.core.util.picture.R
import com.fenvonor.zhibo.common.ui.AToast
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object GlideUtils {

    /**
     * Loads imgUrl at normal priority, and adds a center crop only when userImageScale is false; a
     * null view or an empty or null address means no load.
     */
    fun displayImage(context: Context, imgUrl: String?, imageView: ImageView?, userImageScale: Boolean) {
        if (imageView != null && !TextUtils.isEmpty(imgUrl)) {
            val options = RequestOptions()
                    .priority(Priority.NORMAL)
            if (!userImageScale) {
                options.centerCrop()
            }
            Glide.with(context).load(imgUrl)
                    .apply(options)
                    .into(imageView)
        }
    }

    /**
     * 显示一张图片,居中裁剪
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 显示的控件
     */
    fun setImage(context: Context, url: String?, imageView: ImageView?) {
        if (imageView != null && !TextUtils.isEmpty(url)){
            val options = RequestOptions()
                    .centerCrop()

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(imageView)
        }

    }

    /**
     * 显示一张图片,
     * 可设置 加载成功 失败的 占位图
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 显示的控件
     * @param resourceId 占位图 资源id
     */
    fun setImage(context: Context, url: String?, imageView: ImageView?, resourceId: Int) {
        // Unlike the two-argument overload, an empty or null url still goes to Glide, and the same
        // resourceId serves as both the loading image and the failure image.
        if (imageView == null) return
        val options = RequestOptions()
                .centerCrop()
        options.placeholder(resourceId).error(resourceId)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * 显示一张图片,按照比例完整显示
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 显示的控件
     * @param resourceId 占位图 资源id
     */
    fun setFitImage(context: Context, url: String?, imageView: ImageView?, resourceId: Int) {
        if (imageView == null) return
        val options = RequestOptions()
                .fitCenter()
        options.placeholder(resourceId).error(resourceId)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    /**
     * 显示一张圆图,
     * 可设置 加载成功 失败的 占位图
     * @param context 上下文
     * @param url 图片地址
     * @param imageView 显示的控件
     * @param resourceId 占位图 资源id
     */
    fun setCircleImage(context: Context, url: String?, imageView: ImageView?, resourceId: Int) {
        if (imageView == null) return
        val options = RequestOptions()
        options.circleCrop()
        options.placeholder(resourceId).error(resourceId)
        Glide.with(context).load(url).apply(options).into(imageView)
    }

    fun saveImage(context: Context, url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // asBitmap makes Glide deliver a decoded Bitmap to the CustomTarget; a failed load reaches
        // neither override here, so nothing is saved and no message appears.
        Glide.with(context).asBitmap()
            .load(url).into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The toast appears only when the bitmap was actually written.
                    if (saveImage(context, resource)) {
                        AToast(context, context.getString(R.string.saved)).show()
                    }
                }

            })
    }

    /**
     * Loads a Uri rather than a text address, and forwards Glide's success and failure events to
     * callback.
     */
    fun displayImageScale(context: Context, uri: Uri?, imageView: ImageView?,
            callback: RequestListener<Drawable>?) {
        if (uri != null && imageView != null) {
            val options: RequestOptions = RequestOptions()
                    .priority(Priority.NORMAL)
            Glide.with(context).load(uri)
                .apply(options)
                .listener(callback)
                .into(imageView)
        }
    }

    /**
     * Requests imgResource as the main image, with imgUrl loaded as its thumbnail; the thumbnail
     * shows only until imgResource is ready, and callback hears only the main request.
     */
    fun displayImageScale(context: Context, imgResource: Int, imgUrl: String?,
            imageView: ImageView?,
            callback: RequestListener<Drawable>?) {
        if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
            val options: RequestOptions = RequestOptions()
                    .priority(Priority.NORMAL)
            val builder: RequestBuilder<Drawable> =
                    Glide.with(context).load(imgUrl)
            Glide.with(context).load(imgResource)
                    .apply(options)
                    .thumbnail(builder)
                    .listener(callback)
                    .into(imageView)

        }
    }

    /**
     * Shows smallImgUrl first as a thumbnail and replaces it with imgUrl once that finishes;
     * callback receives events only for imgUrl.
     */
    fun displayImageScale(context: Context, imgUrl: String?, smallImgUrl: String?,
            imageView: ImageView?,
            callback: RequestListener<Drawable>?) {
        if (!TextUtils.isEmpty(imgUrl) && imageView != null) {
            val options: RequestOptions = RequestOptions()
                    .priority(Priority.NORMAL)
            val builder: RequestBuilder<Drawable> =
                    Glide.with(context).load(smallImgUrl)
            Glide.with(context).load(imgUrl)
                    .apply(options)
                    .thumbnail(builder)
                    .listener(callback)
                    .into(imageView)

        }
    }

    /**
     * Reports whether the PNG bytes were written. An exception is printed and yields false, unless
     * writing had already succeeded before it.
     */
    fun saveImage(context: Context, image: Bitmap): Boolean {
        var saved = false
        try {
            // Locale.ENGLISH keeps the digits ASCII on any device locale; the name has minute
            // precision, so saves within one minute share a display name.
            val displayName = "MeMe_${SimpleDateFormat("yyyy_MM_dd_HH_mm_", Locale.ENGLISH).format(Date(System.currentTimeMillis()))}"
            // From Android 10 the image goes through MediaStore into DCIM/ without a file path;
            // older versions write a file first and then register its path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //android 10
                //设置保存参数到ContentValues中
                val values = contentValues()
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
                values.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/")
                // While IS_PENDING is set, the entry stays hidden from other apps. It is cleared
                // after writing whether or not the write succeeded.
                values.put(MediaStore.MediaColumns.IS_PENDING, true)
                //插入图片信息
                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                if (uri != null) {
                    //保存图片
                    saved = saveImageToStream(image, context.contentResolver.openOutputStream(uri))
                    values.put(MediaStore.MediaColumns.IS_PENDING, false)
                    context.contentResolver.update(uri, values, null, null)
                }
            } else {
                val dir = File(context.externalCacheDir, "meme")
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // Names the file by the current time in milliseconds, which keeps repeated saves
                // apart.
                val fileName = System.currentTimeMillis().toString() + ".png"
                val file = File(dir, fileName)
                saved = saveImageToStream(image, FileOutputStream(file))
                if (file.absolutePath != null) {
                    val values = contentValues()
                    // DATA gives the media store the path of the file just written, so it can
                    // index that file.
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    //插入图片信息
                    context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return saved
    }

    /**
     * Columns shared by both branches: DATE_ADDED is in seconds and DATE_TAKEN is in milliseconds,
     * as those MediaStore columns expect.
     */
    private fun contentValues(): ContentValues {
        val values = ContentValues()
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png")
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        return values
    }

    /**
     * A null stream, which openOutputStream can return, yields false. PNG is lossless, so the
     * quality value 100 has no effect.
     */
    private fun saveImageToStream(bitmap: Bitmap, outputStream: OutputStream?): Boolean {
        var success = false
        if (outputStream != null) {
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.close()
                success = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return success
    }

    /**
     * Empties Glide's memory cache; Glide requires this call on the main thread.
     */
    fun clearMemory(context: Context){
        Glide.get(context).clearMemory()
    }

}
