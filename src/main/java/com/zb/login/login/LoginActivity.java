/*
 * Login screen. Each edit in the phone or password field is copied into LoginVM, and LoginVM's
 * combined flag turns the login button on or off. A click runs the entry checks, shows progress
 * and calls LoginVM.login(). A non-null result is saved as JSON user info, and the app then routes
 * to the main screen and closes this one. A null result or a failure only hides the progress. On
 * first login a policy dialog must be accepted, while the agreement and policy links open a web
 * page screen whose URL depends on the app name.
 */
package com.zb.login.login;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvonor.zhibo.common.base.BaseActivityVB;
import com.fenvonor.zhibo.common.config.preference.SPUtils;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.fenvonor.zhibo.common.network.model.GsonHelper;
import com.fenvonor.zhibo.common.ui.AToast;
import com.fenvonor.zhibo.common.utils.ClickProxy;
import com.fenvonor.zhibo.common.utils.NetworkUtils;
import com.fenvonor.zhibo.common.widget.AEditTextWatcher;
import com.zb.login.R;
import com.zb.login.databinding.ActLoginBinding;
import com.zb.login.login.model.NewLoginDataResp;

/**
 * ARouter opens this screen by this path.
 */
@Route(path = "/login/LoginActivity")
public class LoginActivity extends BaseActivityVB<ActLoginBinding, LoginVM> {

    @Override
    protected ActLoginBinding initBinding() {
        return ActLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void init() {
        doSetStatusBar(mBinding.viewStatue, R.color.white);
        // Every edit pushes the field's whole text into phoneLiveData, so loginIsEnable in LoginVM
        // recomputes. Text watchers run on the main thread, which setValue requires.
        mBinding.etPhone.addTextChangedListener(new AEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mViewModel.phoneLiveData.setValue(mBinding.etPhone.getText().toString());
            }
        });
        mBinding.etPassword.addTextChangedListener(new AEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                mViewModel.pwdLiveData.setValue(mBinding.etPassword.getText().toString());
            }
        });
        // These calls only give each field a background that changes on focus. They do not move
        // focus.
        requestFocusEdit(mBinding.etPhone);
        requestFocusEdit(mBinding.etPassword);
        // The dialog shows only while the first-login flag is still set.
        checkPolicy();
        // Following LoginVM, the button is enabled only when both fields are non-empty.
        mViewModel.loginIsEnable.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoginEnable) {
                mBinding.btnLogin.setEnabled(isLoginEnable);
            }
        });
        mViewModel.loginLiveData.observe(this, new Observer<NewLoginDataResp>() {
            @Override
            public void onChanged(NewLoginDataResp loginResp) {
                // showProgress in the click handler is balanced here and in the error observer, so
                // progress ends on either outcome.
                hideProgress();
                if (loginResp == null) {
                    AToast.makeText(LoginActivity.this, R.string.login_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                //保存用户信息
                GlobalUserInfo.setUserInfo(GsonHelper.toJson(loginResp));

                //跳转主页
                ARouter.getInstance()
                        .build("/eall/MainActivity")
                        .navigation(LoginActivity.this);
                // Finishing removes login from the back stack, so Back from the main screen does
                // not return here.
                finish();
            }
        });
        // LoginVM already shows the failure toast. This observer only clears progress and ignores
        // the Boolean value.
        mViewModel.loginErrorLiveData.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                hideProgress();
            }
        });
        mBinding.btnLogin.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: agreement, network, phone, password. The first one
                // that fails shows its toast and stops the click, so an unchecked box with an
                // empty phone shows only the agreement toast.
                if (!mBinding.checkbox.isChecked()) {
                    AToast.makeText(LoginActivity.this, R.string.login_tip_check, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!NetworkUtils.checkNetworkAndToast(LoginActivity.this)) {
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPhone.getText())) {
                    AToast.makeText(LoginActivity.this, R.string.login_tip_phone, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(mBinding.etPassword.getText())) {
                    AToast.makeText(LoginActivity.this, R.string.login_tip_pwd, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Progress starts only once every check has passed, so a rejected click leaves
                // nothing to hide.
                showProgress();
                mViewModel.login();
            }
        }));

        mBinding.agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The app-name string decides which agreement page loads. The page title travels
                // as an extra next to the URL.
                if ((getString(R.string.app_name)).equals("家美找房")) {
                    ARouter.getInstance().
                            build("/eall/H5Activity")
                            .withString("url", "https://cdn.company.example/app_html/agreement_jiamei.html")
                            .withString("title", "用户协议")
                            .navigation(LoginActivity.this);
                } else {
                    ARouter.getInstance().
                            build("/eall/H5Activity")
                            .withString("url", "https://cdn.company.example/app_html/agreement.html")
                            .withString("title", "用户协议")
                            .navigation(LoginActivity.this);
                }

            }
        });

        mBinding.policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same app-name test picks the privacy policy page shown from the login
                // screen.
                if ((getString(R.string.app_name)).equals("家美找房")) {
                    ARouter.getInstance().
                            build("/eall/H5Activity")
                            .withString("url", "https://cdn.company.example/app_html/policy_jiamei.html")
                            .withString("title", "隐私政策")
                            .navigation(LoginActivity.this);
                } else {
                    ARouter.getInstance().
                            build("/eall/H5Activity")
                            .withString("url", "https://cdn.company.example/app_html/app_store_policy.html")
                            .withString("title", "隐私政策")
                            .navigation(LoginActivity.this);
                }

            }
        });

    }

    /**
     * A null field is ignored. Setting this listener replaces any focus listener the field already
     * had.
     */
    public void requestFocusEdit(EditText editText) {
        if (null == editText) return;
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setBackgroundResource(com.fenvonor.zhibo.common.R.drawable.shape_round_all4_3b7eed_fafbff);
                } else {
                    editText.setBackgroundResource(com.fenvonor.zhibo.common.R.drawable.shape_round_all4_fafbff);
                }
            }
        });
    }

    private void checkPolicy() {
        // The preference defaults to true, so a missing key counts as a first login. It becomes
        // false only in onSure, so cancelling shows the dialog again on the next visit.
        if (SPUtils.getInstance().getBoolean("IS_FIRST_LOGIN", true)) {
            PolicyDialog policyDialog = new PolicyDialog(this, com.fenvonor.zhibo.common.R.style.FullScreen_Dialog);
            policyDialog.setListener(new PolicyDialog.PolicyListener() {
                @Override
                public void onSure() {
                    // Ticking the checkbox here means the agreement check at login passes without
                    // another tap.
                    mBinding.checkbox.setChecked(true);
                    SPUtils.getInstance().put("IS_FIRST_LOGIN", false);
                }

                @Override
                public void onCancel() {
                    //关闭登录页
                    finish();
                }
            });
            policyDialog.show();
        }
    }
}
