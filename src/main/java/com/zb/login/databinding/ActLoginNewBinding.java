/*
 * Binds the six views of the act_login_new layout, whose root is a LinearLayout, in the same way
 * as ActLoginBinding. inflate always inflates the layout detached and optionally adds the root to
 * a parent. bind then resolves each required id in turn and throws on the first one that is
 * absent.
 */
package com.zb.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zb.login.R;

public final class ActLoginNewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final AppCompatTextView btnLogin;
  public final EditText etPassword;
  public final EditText etPhone;
  public final TextView tvPwdError;
  public final AppCompatTextView tvWelcome;
  public final View viewStatue;

  private ActLoginNewBinding(LinearLayout rootView, AppCompatTextView btnLogin, EditText etPassword,
      EditText etPhone, TextView tvPwdError, AppCompatTextView tvWelcome, View viewStatue) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.tvPwdError = tvPwdError;
    this.tvWelcome = tvWelcome;
    this.viewStatue = viewStatue;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActLoginNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActLoginNewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // A non-null parent only provides layout params here. When attachToParent is true the root is
    // added afterwards, so a null parent with that flag fails at addView.
    View root = inflater.inflate(R.layout.act_login_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActLoginNewBinding bind(View rootView) {
    // Tracks the id being looked up, so the error after the labelled block names the missing view.
    int id;
    missingId: {
      id = R.id.btnLogin;
      AppCompatTextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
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

      id = R.id.view_statue;
      View viewStatue = ViewBindings.findChildViewById(rootView, id);
      if (viewStatue == null) {
        break missingId;
      }

      // All six lookups succeeded. The root must be a LinearLayout or the cast fails.
      return new ActLoginNewBinding((LinearLayout) rootView, btnLogin, etPassword, etPhone,
          tvPwdError, tvWelcome, viewStatue);
    }
    // Example: with btnLogin and etPassword present but etPhone absent, the checks stop at
    // etPhone, and this line resolves R.id.etPhone to its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
