/*
 * Holds direct references to the views of the act_login layout, whose root is a LinearLayout. Both
 * inflate overloads inflate that layout and hand the root to bind. bind looks up every required
 * child by id and either builds the binding or throws when one is missing. Once built, the public
 * fields are final, so a binding always points at the view tree it was made from.
 */
package com.zb.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zb.login.R;

public final class ActLoginBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView agreement;
  public final AppCompatTextView btnLogin;
  public final CheckBox checkbox;
  public final EditText etPassword;
  public final EditText etPhone;
  public final ImageView iconAccount;
  public final ImageView iconoldPwdEt;
  public final ImageView line1View;
  public final ImageView line2View;
  public final TextView policy;
  public final TextView tvPwdError;
  public final AppCompatTextView tvWelcome;
  public final View viewStatue;

  private ActLoginBinding(LinearLayout rootView, TextView agreement, AppCompatTextView btnLogin,
      CheckBox checkbox, EditText etPassword, EditText etPhone, ImageView iconAccount,
      ImageView iconoldPwdEt, ImageView line1View, ImageView line2View, TextView policy,
      TextView tvPwdError, AppCompatTextView tvWelcome, View viewStatue) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btnLogin = btnLogin;
    this.checkbox = checkbox;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.iconAccount = iconAccount;
    this.iconoldPwdEt = iconoldPwdEt;
    this.line1View = line1View;
    this.line2View = line2View;
    this.policy = policy;
    this.tvPwdError = tvPwdError;
    this.tvWelcome = tvWelcome;
    this.viewStatue = viewStatue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached.
   */
  public static ActLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActLoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params. The
    // view is then added by hand only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.act_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLoginBinding bind(View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labelled block, which skips the constructor call and
    // falls through to the throw below.
    missingId: {
      id = R.id.agreement;
      TextView agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iconAccount;
      ImageView iconAccount = ViewBindings.findChildViewById(rootView, id);
      if (iconAccount == null) {
        break missingId;
      }

      id = R.id.iconoldPwdEt;
      ImageView iconoldPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (iconoldPwdEt == null) {
        break missingId;
      }

      id = R.id.line1View;
      ImageView line1View = ViewBindings.findChildViewById(rootView, id);
      if (line1View == null) {
        break missingId;
      }

      id = R.id.line2View;
      ImageView line2View = ViewBindings.findChildViewById(rootView, id);
      if (line2View == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = ViewBindings.findChildViewById(rootView, id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.tvPwdError;
      TextView tvPwdError = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdError == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The layout id view_statue maps to the viewStatue field. Lookups run in this order, so the
      // first missing id stops the search.
      id = R.id.view_statue;
      View viewStatue = ViewBindings.findChildViewById(rootView, id);
      if (viewStatue == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActLoginBinding((LinearLayout) rootView, agreement, btnLogin, checkbox, etPassword,
          etPhone, iconAccount, iconoldPwdEt, line1View, line2View, policy, tvPwdError, tvWelcome,
          viewStatue);
    }
    // Example: if agreement through etPassword are found but etPhone is not, id is R.id.etPhone
    // here and the message ends with its full resource name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
