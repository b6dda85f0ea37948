/*
 * A full-screen image viewer that opens from a tapped thumbnail with a scale animation, pages
 * through photos, shrinks and dismisses when dragged down, and can save the current image. Callers
 * use the companion start overloads, which pack the photo list, start index, on-screen rectangles
 * and download flag into Intent extras and turn off the system transition. onCreate reads the
 * extras, then binds the ViewPager, and the enter animation waits for the first onResume.
 * mCurrentIndex is shared state: page changes write it, while saving and the exit animation read
 * it to pick the image and its rectangle. Tap and drag callbacks from PhotoPreviewAdapter drive
 * the scaling, the background alpha and the exit, which finishes the activity once the animation
 * ends.
 */
package com.net.core.util.picture.activity

import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.net.core.util.picture.adapter.PhotoPreviewAdapter
import com.net.core.util.picture.databinding.FragmentShowImgBinding
import com.net.core.util.picture.model.ImageProperty
import com.net.core.util.picture.model.PhotoInfo
import com.net.core.util.picture.utils.GlideUtils
import com.net.core.util.picture.utils.JAnimationUtil
import com.net.core.util.picture.utils.Utils
import kotlin.math.abs

class ImagePreviewActivity : AppCompatActivity(), ViewPager.OnPageChangeListener, PhotoPreviewAdapter.PhotoCallback {
    /**
     * Photos from the PARAMS_IMGS extra; null when the extra is absent, and then initView leaves
     * the pager unbound.
     */
    private var mImgUrls: ArrayList<PhotoInfo>? = null
    /**
     * The page shown; onPageSelected keeps it in step with the pager, and it indexes both mImgUrls
     * and mImagePosition.
     */
    private var mCurrentIndex = 0
    /**
     * Screen rectangles matched to mImgUrls by index; the enter and exit animations scale to and
     * from the entry at mCurrentIndex.
     */
    private var mImagePosition: ArrayList<ImageProperty>? = null
    private lateinit var mAdapter: PhotoPreviewAdapter
    private var showDownIcon = false
    lateinit var mBind: FragmentShowImgBinding

    /**
     * Stays 1 until initView sees a non-empty list and sets it to the list size for the "n/total"
     * counter.
     */
    private var numCount = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBind = FragmentShowImgBinding.inflate(layoutInflater)
        setContentView(mBind.root)

        // initData must run first, because it creates the lateinit mAdapter that initView hands to
        // the pager.
        initData()
        initView()
    }

    private fun initData() {
        mImgUrls = intent.getParcelableArrayListExtra(PARAMS_IMGS)
        mCurrentIndex = intent.getIntExtra(PARAMS_INDEX, 0)
        showDownIcon = intent.getBooleanExtra(PARAMS_SHOW_DOWN, false)
        mImagePosition = intent.getParcelableArrayListExtra(PARAMS_IMGS_INFO)

        mAdapter = PhotoPreviewAdapter(this, mImgUrls, this)
    }

    fun initView() {
        if (mImgUrls == null || mImgUrls!!.isEmpty()) {
            return
        }
        numCount = mImgUrls!!.size
        // The counter is one-based: index 0 in a list of 5 shows "1/5".
        mBind.showNumView.text = "${mCurrentIndex + 1}/$numCount"
        mBind.mViewPager.adapter = mAdapter
        // The start page is set before the listener is added, so onPageSelected does not have to
        // fire for the counter to be right.
        mBind.mViewPager.currentItem = mCurrentIndex
        mBind.mViewPager.addOnPageChangeListener(this)
        mBind.downloadIcon.visibility = if (showDownIcon) View.VISIBLE else View.GONE
        mBind.downloadIcon.setOnClickListener {
            if (mImgUrls == null || mImgUrls!!.isEmpty()) {
                return@setOnClickListener
            }
            // Saves the URL of the page now shown, because onPageSelected keeps mCurrentIndex
            // current.
            GlideUtils.saveImage(this, mImgUrls!![mCurrentIndex].url)
        }
    }

    private var bFirstResume = true
    override fun onResume() {
        super.onResume()
        // Runs the enter animation only on the first resume, so coming back from the background
        // does not replay it.
        if (bFirstResume) {
            startImgAnim()
            bFirstResume = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        mCurrentIndex = position
        mBind.showNumView.text = "${mCurrentIndex + 1}/$numCount"
    }

    override fun onPhotoClick() {
        startExitAnim()
    }

    override fun onDrag(x: Float, y: Float) {
        startDrag(x, y)
    }

    override fun onDragFinish() {

        // A drag that leaves scale above 0.7 snaps back; for a window 1500 high, releasing after a
        // 300 pull (scale 0.8) restores the image, and after 600 (scale 0.6) it exits.
        if (mBind.mViewPager.scaleX > 0.7f) {
            mBind.mViewPager.translationX = 0f
            mBind.mViewPager.translationY = 0f
            mBind.mViewPager.scaleX = 1f
            mBind.mViewPager.scaleY = 1f
            // Alpha 1 puts back the full background that startDrag faded in step with the scale.
            mBind.mRlRoot.setBackgroundColor(Color.parseColor(Utils.getBlackAlphaBg(1f)))
        } else {
            startExitAnim()
        }
    }

    private fun startExitAnim() {
        // The background is cleared first, so during the scale-out only the image is seen
        // shrinking back toward its thumbnail.
        mBind.mRlRoot.setBackgroundColor(Color.parseColor(Utils.getBlackAlphaBg(0f)))
        JAnimationUtil.startExitViewScaleAnim(
            this,
            mBind.mViewPager,
            Utils.getCurrentPicOriginalScale(this, mImagePosition!![mCurrentIndex]),  // 获取当前图片融入的尺寸度
            mImagePosition!![mCurrentIndex],
            object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // finish runs only when the animation ends, and the zero transition stops a
                    // system exit animation from playing after the custom one.
                    finish()
                    overridePendingTransition(0, 0)
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })
    }

    private fun startImgAnim() {
        // Scales the pager from the rectangle of the start image, while the alpha animation below
        // fades in the root background alongside it.
        JAnimationUtil.startEnterViewScaleAnim(
            this,
            mBind.mViewPager,
            Utils.getCurrentPicOriginalScale(this, mImagePosition!![mCurrentIndex]),
            mImagePosition!![mCurrentIndex],
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
            })
        JAnimationUtil.startEnterViewAlphaAnim(
            mBind.mRlRoot,
            Utils.getCurrentPicOriginalScale(this, mImagePosition!![mCurrentIndex])
        )
    }

    /**
     * Called on each drag update with offsets from PhotoPreviewAdapter; the pager follows the
     * finger on both axes.
     */
    private fun startDrag(x: Float, y: Float) {
        mBind.mViewPager.translationX = x
        mBind.mViewPager.translationY = y
        var ratio = 0f
        // Only a downward drag (positive y) scales and fades; an upward or sideways drag just
        // moves the pager.
        if (y > 0) {
            //这里的Math.abs(offset)是竖向的偏移量
            mBind.mViewPager.pivotX = (Utils.getWindowWidth(this) / 2).toFloat()
            mBind.mViewPager.pivotY = (Utils.getWindowHeight(this) / 2).toFloat()
            //下拉时要有缩放动画，因此这里需要一个比率，Math.abs(offset)是竖向的偏移量，这个值越大，比率越小，但不能超过0~1之间
            ratio = abs(y) / Utils.getWindowHeight(this)
            // If a pull reaches or passes the window height, ratio is 1 or more and the last scale
            // and alpha are kept.
            if (ratio < 1 && ratio > 0) {
                //这里的mViewPager是我的图片显示控件，这2个缩放倍数必须相同，否则会出现失真
                mBind.mViewPager.scaleX = 1 - ratio
                mBind.mViewPager.scaleY = 1 - ratio
                mBind.mRlRoot.setBackgroundColor(Color.parseColor(Utils.getBlackAlphaBg(1 - ratio)))
            }
        }


    }


    companion object {
        /**
         * Extra keys shared by the start overloads and initData; both sides must use the same
         * names.
         */
        const val PARAMS_IMGS = "imgs"
        const val PARAMS_INDEX = "index"
        const val PARAMS_IMGS_INFO = "imgs_info"
        const val PARAMS_SHOW_DOWN = "showDownLoad"

        /**
         * @param context
         * @param imgs
         * @param position
         * @param infos 屏幕中的初始位置和图片大小
         */
        fun start(context: Context, imgs: ArrayList<PhotoInfo>, position: Int, infos: ArrayList<ImageProperty>) {
            // Passes the caller's list, index and rectangles; the download extra is not set, so
            // initData reads false.
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(PARAMS_IMGS, imgs)
            intent.putExtra(PARAMS_INDEX, position)
            intent.putExtra(PARAMS_IMGS_INFO, infos)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }

        /**
         * @param context
         * @param imgs
         * @param position
         * @param infos 屏幕中的初始位置和图片大小
         */
        fun start(context: Context, imgs: ArrayList<PhotoInfo>, position: Int, infos: ArrayList<ImageProperty>, showDownIcon: Boolean) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(PARAMS_IMGS, imgs)
            intent.putExtra(PARAMS_INDEX, position)
            intent.putExtra(PARAMS_IMGS_INFO, infos)
            intent.putExtra(PARAMS_SHOW_DOWN, showDownIcon)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }

        fun start(context: Context, url: String?, imgView: View?) {
            // A null or empty URL opens nothing and returns silently.
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(context, ImagePreviewActivity::class.java)
            val imgList = ArrayList<PhotoInfo>()
            // Wraps the single URL into a one-item list, so the start index is always 0.
            imgList.add(PhotoInfo(url, url, 0, 0))
            val position = ArrayList<ImageProperty>()
            // 位置信息   获取点击view位置信息
            if (imgView != null) {
                val rect = Rect()
                // getGlobalVisibleRect gives screen coordinates, matching the window-based pivots
                // used while dragging.
                imgView.getGlobalVisibleRect(rect)
                // 传递过来的是绝对坐标
                position.add(ImageProperty(rect.left, rect.top, rect.width(), rect.height()))
            } else {
                // 没有view时使用屏幕中心
                position.add(ImageProperty(Utils.getWindowWidth(context) / 2, Utils.getWindowHeight(context) / 2, 0, 0))
            }
            intent.putExtra(PARAMS_IMGS, imgList)
            intent.putExtra(PARAMS_INDEX, 0)
            intent.putExtra(PARAMS_IMGS_INFO, position)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }

        /**
         * Same as the overload above, with the download icon shown or hidden by showDownIcon.
         */
        fun start(context: Context, url: String?, imgView: View?, showDownIcon: Boolean) {
            if (TextUtils.isEmpty(url)) {
                return
            }
            val intent = Intent(context, ImagePreviewActivity::class.java)
            val imgList = ArrayList<PhotoInfo>()
            imgList.add(PhotoInfo(url, url, 0, 0))
            val position = ArrayList<ImageProperty>()
            // 位置信息   获取点击view位置信息
            if (imgView != null) {
                val rect = Rect()
                imgView.getGlobalVisibleRect(rect)
                // 传递过来的是绝对坐标
                position.add(ImageProperty(rect.left, rect.top, rect.width(), rect.height()))
            } else {
                // 没有view时使用屏幕中心
                position.add(ImageProperty(Utils.getWindowWidth(context) / 2, Utils.getWindowHeight(context) / 2, 0, 0))
            }
            intent.putExtra(PARAMS_IMGS, imgList)
            intent.putExtra(PARAMS_INDEX, 0)
            intent.putExtra(PARAMS_SHOW_DOWN, showDownIcon)
            intent.putExtra(PARAMS_IMGS_INFO, position)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }


        /**
         * Takes a ready PhotoInfo instead of a URL, so there is no empty-URL check before opening.
         */
        fun start(context: Context, photoInfo: PhotoInfo, imgView: View?, showDownIcon: Boolean) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            val imgList = ArrayList<PhotoInfo>()
            imgList.add(photoInfo)
            val position = ArrayList<ImageProperty>()
            // 位置信息   获取点击view位置信息
            if (imgView != null) {
                val rect = Rect()
                imgView.getGlobalVisibleRect(rect)
                // 传递过来的是绝对坐标
                position.add(ImageProperty(rect.left, rect.top, rect.width(), rect.height()))
            } else {
                // 没有view时使用屏幕中心
                position.add(ImageProperty(Utils.getWindowWidth(context) / 2, Utils.getWindowHeight(context) / 2, 0, 0))
            }
            intent.putExtra(PARAMS_IMGS, imgList)
            intent.putExtra(PARAMS_INDEX, 0)
            intent.putExtra(PARAMS_IMGS_INFO, position)
            intent.putExtra(PARAMS_SHOW_DOWN, showDownIcon)
            context.startActivity(intent)
            (context as Activity).overridePendingTransition(0, 0)
        }

    }
}
