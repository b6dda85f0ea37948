/*
 * Binds the activity_view_image layout, whose root is a LinearLayout, to typed fields. The inflate
 * overloads build the view tree and pass it to bind. bind looks up the titleBar, view_statue and
 * vp children by id, in that order, and stops at the first one absent. A finished binding only
 * holds these references, so callers reach the widgets through its fields and the whole tree
 * through getRoot.
 */
package com.net.core.util.picture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.net.core.util.picture.R;
import com.fenvonor.zhibo.common.widget.TitleBar;

public final class ActivityViewImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewStatue;

  @NonNull
  public final ViewPager2 vp;

  private ActivityViewImageBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull View viewStatue, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewStatue = viewStatue;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can take layout parameters from it. Attaching stays
    // false so the call returns the layout's own root rather than the parent, which is what bind
    // must receive. Passing attachToParent as true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewImageBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_statue;
      View viewStatue = ViewBindings.findChildViewById(rootView, id);
      if (viewStatue == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view error below.
      return new ActivityViewImageBinding((LinearLayout) rootView, titleBar, viewStatue, vp);
    }
    // This is reached only through a break, with id set to the first lookup that returned null.
    // For example, if titleBar and view_statue are found but vp is not, the message carries the
    // resource name of R.id.vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
