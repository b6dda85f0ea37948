/*
 * Wraps the view_imageview layout, whose root is itself the ImageView, so the binding holds no
 * child fields and bind does no lookups by id. The two inflate overloads build the layout and pass
 * the root to bind, which checks it for null and casts it.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalmevio.mse.R;

public final class ViewImageviewBinding implements ViewBinding {
    @NonNull
    private final ImageView rootView;

    /**
     * Private, so instances come only from bind, after its null check.
     */
    private ViewImageviewBinding(@NonNull ImageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ImageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewImageviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewImageviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent calls addView on it, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.view_imageview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImageviewBinding bind(@NonNull View rootView) {
        // Null is rejected with a NullPointerException whose message is "rootView", even though
        // the parameter is annotated NonNull.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the view is not an ImageView.
        return new ViewImageviewBinding((ImageView) rootView);
    }
}
