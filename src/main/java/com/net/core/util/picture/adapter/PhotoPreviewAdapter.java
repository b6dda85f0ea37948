package com.net.core.util.picture.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.net.core.util.picture.databinding.ItemPreviewImgBinding;
import com.net.core.util.picture.model.PhotoInfo;
import com.net.core.util.picture.utils.GlideUtils;

import java.util.ArrayList;

/**
 * The pages of ImagePreviewActivity, one per PhotoInfo. Each page shows the thumbnail (ivSmall)
 * under the cover and the loading indicator until the full picture (photoView) is ready.
 * A tap on the picture calls onPhotoClick; a one-finger drag that starts vertically calls onDrag
 * with the finger's offset from where it went down, and its release calls onDragFinish.
 */
public class PhotoPreviewAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<PhotoInfo> photos;
    private final PhotoCallback callback;

    public PhotoPreviewAdapter(Context context, ArrayList<PhotoInfo> photos, PhotoCallback callback) {
        this.context = context;
        this.photos = photos;
        this.callback = callback;
    }

    @Override
    public int getCount() {
        return photos.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final ItemPreviewImgBinding binding =
                ItemPreviewImgBinding.inflate(LayoutInflater.from(context), container, false);
        PhotoInfo photo = photos.get(position);

        binding.ivSmall.setVisibility(View.VISIBLE);
        binding.coverView.setVisibility(View.VISIBLE);
        binding.loadingView.setVisibility(View.VISIBLE);
        GlideUtils.INSTANCE.displayImage(context, photo.getThumbUrl(), binding.ivSmall, true);
        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model,
                    Target<Drawable> target, boolean isFirstResource) {
                // The thumbnail stays in place of the picture that could not be loaded.
                binding.loadingView.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                binding.loadingView.setVisibility(View.GONE);
                binding.coverView.setVisibility(View.GONE);
                binding.ivSmall.setVisibility(View.GONE);
                return false;
            }
        };
        // A local picture (contentUri) is loaded from its uri, a remote one from its url with the
        // thumbnail shown first.
        if (photo.getContentUri() != null) {
            GlideUtils.INSTANCE.displayImageScale(context, photo.getContentUri(), binding.photoView, listener);
        } else {
            GlideUtils.INSTANCE.displayImageScale(context, photo.getUrl(), photo.getThumbUrl(),
                    binding.photoView, listener);
        }

        binding.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onPhotoClick();
            }
        });
        binding.photoView.setOnTouchListener(new DragListener());

        container.addView(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Watches the picture's touches for a drag. Until one starts every event goes on to the
     * PhotoView (taps, two-finger zoom); once one starts the PhotoView's press is cancelled, the
     * pager may no longer take the gesture, and the rest of the gesture is the drag's. Offsets are
     * in screen coordinates, because the pager itself moves while dragged.
     */
    private class DragListener implements View.OnTouchListener {
        private float downX;
        private float downY;
        private boolean dragging;
        private boolean multiTouch;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    dragging = false;
                    multiTouch = false;
                    return false;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // A two-finger gesture is a zoom, never a drag.
                    multiTouch = true;
                    return dragging;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!dragging && !multiTouch
                            && Math.abs(dy) > ViewConfiguration.get(context).getScaledTouchSlop()
                            && Math.abs(dy) > Math.abs(dx)) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        v.onTouchEvent(cancel);
                        cancel.recycle();
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (dragging) {
                        callback.onDrag(dx, dy);
                    }
                    return dragging;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        callback.onDragFinish();
                        return true;
                    }
                    return false;
                default:
                    return dragging;
            }
        }
    }

    public interface PhotoCallback {
        /**
         * The picture was tapped.
         */
        void onPhotoClick();

        /**
         * The picture is being dragged; x and y are the finger's offset from where it went down.
         */
        void onDrag(float x, float y);

        /**
         * The drag was released.
         */
        void onDragFinish();
    }
}
