/*
 * Banner page holder for string image sources: createView inflates a layout whose root must be an
 * ImageView and keeps it, then UpdateUI loads each string into that same view through GlideUtils,
 * so createView must be called first.
 */
package com.dalmevio.mse.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dalmevio.mse.R;
import com.net.core.util.picture.utils.GlideUtils;

public class BannerImageHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_imageview, null, false);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        GlideUtils.INSTANCE.setImage(context,data,imageView);
    }
}
