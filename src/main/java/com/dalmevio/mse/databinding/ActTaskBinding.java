/*
 * Binds the act_task layout, a LinearLayout root holding a TitleBar and the view_statue view.
 * Inflate builds the tree and passes it to bind, which returns a binding only when both IDs are
 * found and otherwise throws NullPointerException naming the first one absent.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;
import com.fenvonor.zhibo.common.widget.TitleBar;

public final class ActTaskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewStatue;

  private ActTaskBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar,
      @NonNull View viewStatue) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.viewStatue = viewStatue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; it gets the root through addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.act_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTaskBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // titleBar is checked before view_statue, so when both are absent the message names titleBar.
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

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ActTaskBinding((LinearLayout) rootView, titleBar, viewStatue);
    }
    // Resolves the failed numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
