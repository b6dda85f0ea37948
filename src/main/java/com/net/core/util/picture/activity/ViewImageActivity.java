/*
 * Full-screen image viewer that pages through a list of image paths. The start methods pack the
 * paths and the starting index into the Intent; init has ViewImageVM parse them, then builds a
 * pager adapter over the paths and jumps to the index. Each page loads its path with Glide, and
 * tapping an image closes the viewer.
 */
package com.net.core.util.picture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.net.core.util.picture.R;
import com.net.core.util.picture.databinding.ActivityViewImageBinding;
import com.fenvonor.zhibo.common.base.BaseActivityVB;

public class ViewImageActivity extends BaseActivityVB<ActivityViewImageBinding, ViewImageVM> {
    private ThisPagerAdapter adapter;

    public static void start(Context context, String path) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        // A single path is wrapped in a one-element array with index 0, so both entry points share
        // the same extras.
        intent.putExtra("paths", new String[]{path});
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

    public static void start(Context context, String[] paths, int index) {
        Intent intent = new Intent(context, ViewImageActivity.class);
        intent.putExtra("paths", paths);
        intent.putExtra("index", index);
        context.startActivity(intent);
    }

    @Override
    protected ActivityViewImageBinding initBinding() {
        return ActivityViewImageBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        // Must run first: the adapter and setCurrentItem read paths and index from the view model.
        mViewModel.parseIntent(getIntent());
        adapter = new ThisPagerAdapter(this, mViewModel.paths);
        mBinding.vp.setAdapter(adapter);
        mBinding.vp.setCurrentItem(mViewModel.index);
        doSetStatusBar(mBinding.viewStatue, R.color.white);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        // Paging is allowed only while one pointer is down; with two or more, for example during a
        // pinch, swiping is disabled so the gesture stays on the current page. The check runs on
        // every event, so lifting back to one finger turns paging on again.
        mBinding.vp.setUserInputEnabled(pointerCount == 1);
        return super.dispatchTouchEvent(ev);
    }

    private static class ThisPagerAdapter extends RecyclerView.Adapter<ThisPagerAdapter.ViewHolder> {
        private final Context context;
        private final String[] data;

        public ThisPagerAdapter(Context context, String[] data) {
            this.context = context;
            this.data = data;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_view_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Glide.with(context).load(data[position]).into(holder.iv);
            holder.iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter is built with the activity itself, so this check passes and the
                    // tap finishes the viewer.
                    if (context instanceof Activity) {
                        ((Activity) context).finish();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // data must be non-null here, since the page count is the array length.
            return data.length;
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            private final AppCompatImageView iv;

            ViewHolder(@NonNull View itemView) {
                super(itemView);
                iv = itemView.findViewById(R.id.photoView);
            }
        }
    }
}
