/*
 * Typed view binding for the a_toast layout. inflate builds the view tree without attaching it,
 * optionally adds it to the parent, then bind looks up the toast_content TextView and wraps it
 * with the root LinearLayout. bind fails fast with the missing ID's resource name when the child
 * is absent.
 */
package com.fenvonor.zhibo.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvonor.zhibo.common.R;

public final class AToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView toastContent;

  private AToastBinding(@NonNull LinearLayout rootView, @NonNull TextView toastContent) {
    this.rootView = rootView;
    this.toastContent = toastContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attach false and adding manually still gives the root the parent's layout params
    // while returning the binding; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.a_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AToastBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiler's optimization passes.
    int id;
    // The labeled block sends each failed lookup to one shared error path, with id recording which
    // view was missing.
    missingId: {
      id = R.id.toast_content;
      TextView toastContent = ViewBindings.findChildViewById(rootView, id);
      if (toastContent == null) {
        break missingId;
      }

      return new AToastBinding((LinearLayout) rootView, toastContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
