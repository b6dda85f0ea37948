/*
 * Binds the act_main layout to its TabLayout, its ViewPager and the view_statue view under a
 * LinearLayout root. Either inflate overload builds the tree and passes it to bind, which finds
 * tlBottom, viewPager and view_statue in that order and either returns a binding holding all three
 * or throws NullPointerException naming the first ID not found.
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
import androidx.viewpager.widget.ViewPager;

import com.dalmevio.mse.R;
import com.google.android.material.tabs.TabLayout;

public final class ActMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tlBottom;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatue;

  /**
   * Private; instances come only from bind, after all three views were found.
   */
  private ActMainBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tlBottom,
      @NonNull ViewPager viewPager, @NonNull View viewStatue) {
    this.rootView = rootView;
    this.tlBottom = tlBottom;
    this.viewPager = viewPager;
    this.viewStatue = viewStatue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent goes to the inflater only for layout params; attaching, when asked, happens on the
    // next lines.
    View root = inflater.inflate(R.layout.act_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // On a miss, control skips the return and reaches the throw with id naming the missing view.
    missingId: {
      id = R.id.tlBottom;
      TabLayout tlBottom = ViewBindings.findChildViewById(rootView, id);
      if (tlBottom == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_statue;
      View viewStatue = ViewBindings.findChildViewById(rootView, id);
      if (viewStatue == null) {
        break missingId;
      }

      return new ActMainBinding((LinearLayout) rootView, tlBottom, viewPager, viewStatue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
