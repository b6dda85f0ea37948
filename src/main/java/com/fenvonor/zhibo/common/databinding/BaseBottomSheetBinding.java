/*
 * View binding for base_bottom_sheet, whose root FrameLayout is itself the placeholder. bind does
 * no child lookup and exposes the same view through both getRoot and bottomSheetPlaceHolder.
 * inflate creates the tree unattached and adds it to the parent only when asked.
 */
package com.fenvonor.zhibo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenvonor.zhibo.common.R;

public final class BaseBottomSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bottomSheetPlaceHolder;

  private BaseBottomSheetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bottomSheetPlaceHolder) {
    this.rootView = rootView;
    this.bottomSheetPlaceHolder = bottomSheetPlaceHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseBottomSheetBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Because the placeholder is the root, content added to bottomSheetPlaceHolder goes directly
    // into the root; a root that is not a FrameLayout fails here with ClassCastException.
    FrameLayout bottomSheetPlaceHolder = (FrameLayout) rootView;

    return new BaseBottomSheetBinding((FrameLayout) rootView, bottomSheetPlaceHolder);
  }
}
