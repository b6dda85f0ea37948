/*
 * View binding for dialog_common_confirm: a ConstraintLayout root holding a title and a message
 * TextView, a FrameLayout content slot, and cancel and OK buttons. inflate creates the tree
 * unattached, optionally adds it to the parent, and hands it to bind. bind resolves the five
 * children in a fixed order and stops at the first one missing.
 */
package com.fenvonor.zhibo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvonor.zhibo.common.R;

public final class DialogCommonConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton dialogConfirmCancel;

  @NonNull
  public final FrameLayout dialogConfirmContent;

  @NonNull
  public final TextView dialogConfirmMsg;

  @NonNull
  public final AppCompatButton dialogConfirmOk;

  @NonNull
  public final TextView dialogConfirmTitle;

  private DialogCommonConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton dialogConfirmCancel, @NonNull FrameLayout dialogConfirmContent,
      @NonNull TextView dialogConfirmMsg, @NonNull AppCompatButton dialogConfirmOk,
      @NonNull TextView dialogConfirmTitle) {
    this.rootView = rootView;
    this.dialogConfirmCancel = dialogConfirmCancel;
    this.dialogConfirmContent = dialogConfirmContent;
    this.dialogConfirmMsg = dialogConfirmMsg;
    this.dialogConfirmOk = dialogConfirmOk;
    this.dialogConfirmTitle = dialogConfirmTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; adding the root afterwards keeps the layout params derived from
    // the parent and returns the binding rather than the parent. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_common_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // Each lookup sets id before searching, so after a break the error path knows which child
    // failed. For example, if dialog_confirm_msg is missing, cancel and content are found first,
    // and the exception names the msg resource.
    missingId: {
      id = R.id.dialog_confirm_cancel;
      AppCompatButton dialogConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmCancel == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_content;
      FrameLayout dialogConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmContent == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_msg;
      TextView dialogConfirmMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmMsg == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_ok;
      AppCompatButton dialogConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmOk == null) {
        break missingId;
      }

      id = R.id.dialog_confirm_title;
      TextView dialogConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogConfirmTitle == null) {
        break missingId;
      }

      // Reaching this line guarantees all five fields are non-null, matching their NonNull
      // annotations; the root cast fails if the layout's root is not a ConstraintLayout.
      return new DialogCommonConfirmBinding((ConstraintLayout) rootView, dialogConfirmCancel,
          dialogConfirmContent, dialogConfirmMsg, dialogConfirmOk, dialogConfirmTitle);
    }
    // getResourceName turns the integer ID into a readable name for the message, and itself throws
    // if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
