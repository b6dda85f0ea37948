/*
 * View binding for dialog_file_upload, exposing a single ProgressBar under a ConstraintLayout
 * root. inflate builds the layout unattached, adds it to the parent only on request, and passes
 * the root to bind. bind looks up dialog_upload_progress and throws with that resource name if it
 * is absent.
 */
package com.fenvonor.zhibo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvonor.zhibo.common.R;

public final class DialogFileUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar dialogUploadProgress;

  private DialogFileUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar dialogUploadProgress) {
    this.rootView = rootView;
    this.dialogUploadProgress = dialogUploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false still gives the root the parent's layout params; the
    // later addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_file_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFileUploadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // On a failed lookup, control breaks to the shared error path with id still holding
    // dialog_upload_progress.
    missingId: {
      id = R.id.dialog_upload_progress;
      ProgressBar dialogUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (dialogUploadProgress == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogFileUploadBinding((ConstraintLayout) rootView, dialogUploadProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
