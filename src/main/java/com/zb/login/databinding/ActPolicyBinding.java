/*
 * Binds the act_policy layout to final fields. The layout is a ConstraintLayout holding a WebView
 * and a bottom bar with two buttons. inflate always inflates the layout detached and attaches it
 * by hand on request. bind requires all four child ids and throws with the name of the first one
 * not found.
 */
package com.zb.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zb.login.R;

public final class ActPolicyBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout bottomBar;

  public final Button cancelView;

  public final Button sureView;

  public final WebView webview;

  private ActPolicyBinding(ConstraintLayout rootView, LinearLayout bottomBar, Button cancelView,
      Button sureView, WebView webview) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.cancelView = cancelView;
    this.sureView = sureView;
    this.webview = webview;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActPolicyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActPolicyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps layout params from the parent and leaves
    // attachment to the check below.
    View root = inflater.inflate(R.layout.act_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActPolicyBinding bind(View rootView) {
    int id;
    // Lookups run in the order bottomBar, cancelView, sureView, webview. A break jumps past the
    // return to the throw, with id still set to the one that failed.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.cancelView;
      Button cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.sureView;
      Button sureView = ViewBindings.findChildViewById(rootView, id);
      if (sureView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root type throws
      // ClassCastException here.
      return new ActPolicyBinding((ConstraintLayout) rootView, bottomBar, cancelView, sureView,
          webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
