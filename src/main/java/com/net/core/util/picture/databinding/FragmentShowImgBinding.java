/*
 * Binds the fragment_show_img layout, a ConstraintLayout root holding the downloadIcon and
 * showNumView TextViews and a GFViewPager, to typed fields. inflate creates the tree and delegates
 * to bind. bind resolves each child by id in a fixed order and throws on the first one it cannot
 * find. The resulting instance simply holds those references for the caller.
 */
package com.net.core.util.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.net.core.util.picture.R;
import com.net.core.util.picture.view.GFViewPager;

public final class FragmentShowImgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadIcon;

  /**
   * Refers to the same view object as rootView, because bind assigns it by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout mRlRoot;

  @NonNull
  public final GFViewPager mViewPager;

  @NonNull
  public final TextView showNumView;

  private FragmentShowImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadIcon, @NonNull ConstraintLayout mRlRoot,
      @NonNull GFViewPager mViewPager, @NonNull TextView showNumView) {
    this.rootView = rootView;
    this.downloadIcon = downloadIcon;
    this.mRlRoot = mRlRoot;
    this.mViewPager = mViewPager;
    this.showNumView = showNumView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout root itself, and the
    // root is added by hand afterwards. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShowImgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.downloadIcon;
      TextView downloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (downloadIcon == null) {
        break missingId;
      }

      // No lookup is made for this field, so it can never be the missing view named below. If the
      // root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout mRlRoot = (ConstraintLayout) rootView;

      id = R.id.mViewPager;
      GFViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.showNumView;
      TextView showNumView = ViewBindings.findChildViewById(rootView, id);
      if (showNumView == null) {
        break missingId;
      }

      return new FragmentShowImgBinding((ConstraintLayout) rootView, downloadIcon, mRlRoot,
          mViewPager, showNumView);
    }
    // At this point id belongs to the first failed lookup, checked in the order downloadIcon,
    // mViewPager, showNumView. For example, if only showNumView is absent, the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
