/*
 * Binds the act_like layout to six typed fields under a LinearLayout root. The inflate overloads
 * build the tree from R.layout.act_like and pass it to bind, and bind alone calls the private
 * constructor. Bind looks up recycleView, refreshLayout, surveyContentView, surveyEmptyView,
 * titleBar and view_statue in that order and throws at the first one absent, so an instance always
 * holds all six.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;
import com.fenvonor.zhibo.common.widget.TitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActLikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Typed SmartRefreshLayout; if the view under ID refreshLayout is another class, bind throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout surveyContentView;

  @NonNull
  public final LinearLayout surveyEmptyView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View viewStatue;

  /**
   * Private; bind is the only caller, and it passes only views it has already found.
   */
  private ActLikeBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycleView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout surveyContentView,
      @NonNull LinearLayout surveyEmptyView, @NonNull TitleBar titleBar, @NonNull View viewStatue) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.refreshLayout = refreshLayout;
    this.surveyContentView = surveyContentView;
    this.surveyEmptyView = surveyEmptyView;
    this.titleBar = titleBar;
    this.viewStatue = viewStatue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true the root is added with addView
    // on the next line, so parent otherwise serves only for layout params.
    View root = inflater.inflate(R.layout.act_like, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActLikeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the last ID tried; a break leaves it on the missing one for the message after the
    // block.
    missingId: {
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.surveyContentView;
      FrameLayout surveyContentView = ViewBindings.findChildViewById(rootView, id);
      if (surveyContentView == null) {
        break missingId;
      }

      id = R.id.surveyEmptyView;
      LinearLayout surveyEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (surveyEmptyView == null) {
        break missingId;
      }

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

      // Reached only when all six were found; the root must be a LinearLayout or this cast throws.
      return new ActLikeBinding((LinearLayout) rootView, recycleView, refreshLayout,
          surveyContentView, surveyEmptyView, titleBar, viewStatue);
    }
    // For a missing refreshLayout, id is still R.id.refreshLayout and getResourceName gives a name
    // ending in id/refreshLayout for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
