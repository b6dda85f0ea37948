/*
 * View binding for dialog_loading: a ConstraintLayout root holding a ProgressBar and a TextView.
 * inflate creates the tree without attaching, optionally adds it to the parent, and hands it to
 * bind. bind finds the progress bar first, then the text view, and reports the first missing one
 * by resource name.
 */
package com.fenvonor.zhibo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvonor.zhibo.common.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dialogLoadingProgress;

  @NonNull
  public final TextView dialogLoadingTv;

  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dialogLoadingProgress, @NonNull TextView dialogLoadingTv) {
    this.rootView = rootView;
    this.dialogLoadingProgress = dialogLoadingProgress;
    this.dialogLoadingTv = dialogLoadingTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from the parent but is attached only by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Lookup order decides the error: if both children are missing, the exception names
    // dialog_loading_progress, since that lookup breaks first.
    missingId: {
      id = R.id.dialog_loading_progress;
      ProgressBar dialogLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingProgress == null) {
        break missingId;
      }

      id = R.id.dialog_loading_tv;
      TextView dialogLoadingTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogLoadingTv == null) {
        break missingId;
      }

      return new DialogLoadingBinding((ConstraintLayout) rootView, dialogLoadingProgress,
          dialogLoadingTv);
    }
    // id still holds whichever lookup failed; getResourceName renders it as package:type/name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
