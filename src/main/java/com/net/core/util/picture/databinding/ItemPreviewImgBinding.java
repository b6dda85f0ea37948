/*
 * Binds the item_preview_img layout, a RelativeLayout root, to four typed fields: coverView,
 * ivSmall, loadingView and photoView. inflate builds the tree and hands it to bind. bind checks
 * the four ids in that order and gives up at the first one missing, so a returned binding has
 * every field set. Callers then work with the widgets through these final fields rather than
 * repeating lookups.
 */
package com.net.core.util.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.net.core.util.picture.R;
import com.net.core.util.picture.view.PhotoView;

public final class ItemPreviewImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View coverView;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final PhotoView photoView;

  private ItemPreviewImgBinding(@NonNull RelativeLayout rootView, @NonNull View coverView,
      @NonNull ImageView ivSmall, @NonNull ProgressBar loadingView, @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.coverView = coverView;
    this.ivSmall = ivSmall;
    this.loadingView = loadingView;
    this.photoView = photoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while keeping attachToParent false returns the inflated root, not the
    // parent, for bind. Adding it afterwards means a true flag must come with a non-null parent.
    View root = inflater.inflate(R.layout.item_preview_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewImgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.coverView;
      View coverView = ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = R.id.ivSmall;
      ImageView ivSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout whose root has another type throws
      // ClassCastException here.
      return new ItemPreviewImgBinding((RelativeLayout) rootView, coverView, ivSmall, loadingView,
          photoView);
    }
    // id still holds the lookup that failed. For example, if coverView and ivSmall resolve but
    // loadingView does not, the exception names loadingView and photoView is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
