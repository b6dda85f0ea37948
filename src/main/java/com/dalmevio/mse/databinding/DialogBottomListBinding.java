/*
 * Binds the dialog_bottom_list layout to an AppCompatTextView, a RecyclerView and a plain View
 * under a ConstraintLayout root, unlike the LinearLayout roots of the other bindings in this
 * package. Inflate builds the tree and passes it to bind, which looks up buttonCancel,
 * recyclerView and spaceView in that order and throws NullPointerException at the first miss.
 */
package com.dalmevio.mse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalmevio.mse.R;

public final class DialogBottomListBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, so callers get that type with no cast of their
   * own.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonCancel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View spaceView;

  private DialogBottomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonCancel, @NonNull RecyclerView recyclerView,
      @NonNull View spaceView) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.recyclerView = recyclerView;
    this.spaceView = spaceView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params during inflation; the root is attached afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID under search; a break leaves it on the one not found.
    missingId: {
      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spaceView;
      View spaceView = ViewBindings.findChildViewById(rootView, id);
      if (spaceView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a ConstraintLayout here or
      // the cast throws ClassCastException.
      return new DialogBottomListBinding((ConstraintLayout) rootView, buttonCancel, recyclerView,
          spaceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
