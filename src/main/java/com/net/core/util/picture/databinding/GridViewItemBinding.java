/*
 * Binds the grid_view_item layout, whose root is a SquareLayout, to the single ImageView found
 * under the id gridImg. inflate creates the tree and delegates to bind. bind either returns a
 * binding holding the root and the image, or throws naming the missing id.
 */
package com.net.core.util.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.net.core.util.picture.R;
import com.net.core.util.picture.view.SquareLayout;

public final class GridViewItemBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final ImageView gridImg;

  private GridViewItemBinding(@NonNull SquareLayout rootView, @NonNull ImageView gridImg) {
    this.rootView = rootView;
    this.gridImg = gridImg;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below, so the inflater returns the item root that bind
    // expects. A null parent is valid only when attachToParent is false.
    View root = inflater.inflate(R.layout.grid_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridViewItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.gridImg;
      ImageView gridImg = ViewBindings.findChildViewById(rootView, id);
      if (gridImg == null) {
        break missingId;
      }

      // The root is cast to SquareLayout without a check, so a different root type fails here with
      // ClassCastException.
      return new GridViewItemBinding((SquareLayout) rootView, gridImg);
    }
    // With one lookup, a failure here always reports the gridImg id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
