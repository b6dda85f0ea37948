/*
 * View model for the login form. Phone and password are held as LiveData, and from them it derives
 * whether login is allowed. It sends the login request on an IO thread and delivers the outcome on
 * the main thread, either into loginLiveData or into loginErrorLiveData.
 */
package com.zb.login.login;

import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.base.BaseViewModel;
import com.fenvonor.zhibo.common.network.model.ResponseSubscriber;
import com.fenvonor.zhibo.common.ui.AToast;
import com.zb.login.R;
import com.zb.login.login.model.LoginParams;
import com.zb.login.login.model.NewLoginDataResp;
import com.zb.login.login.network.ConfigClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LoginVM extends BaseViewModel {
    /**
     * Set only on a successful response. The activity treats a null value as failure.
     */
    public MutableLiveData<NewLoginDataResp> loginLiveData = new MutableLiveData<>();
    /**
     * Set to true on every failure. Observers use it as a signal, not for its value.
     */
    public MutableLiveData<Boolean> loginErrorLiveData = new MutableLiveData<>();
    /**
     * Starting as "" rather than null keeps getInputPhone and getPwd returning the field text as
     * typed.
     */
    public MutableLiveData<String> phoneLiveData = new MutableLiveData<>("");
    public MutableLiveData<String> pwdLiveData = new MutableLiveData<>("");
    /**
     * This has no value until a source emits. A MediatorLiveData listens to its sources only while
     * it is itself observed.
     */
    public MediatorLiveData<Boolean> loginIsEnable = new MediatorLiveData<>();

    // Once per view model: it outlives a recreated LoginActivity, and adding the sources again throws.
    public LoginVM() {
        init();
    }

    /**
     * Both sources compute the same condition, so a change to either field re-evaluates it. For
     * example, phone "138" with password "" gives false, and typing one password character then
     * gives true.
     */
    public void init() {
        loginIsEnable.addSource(phoneLiveData, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String s) {
                loginIsEnable.setValue(!TextUtils.isEmpty(phoneLiveData.getValue())&&!TextUtils.isEmpty(pwdLiveData.getValue()));
            }
        });
        loginIsEnable.addSource(pwdLiveData, new androidx.lifecycle.Observer<String>() {
            @Override
            public void onChanged(String password) {
                loginIsEnable.setValue(!TextUtils.isEmpty(pwdLiveData.getValue()) && !TextUtils.isEmpty(phoneLiveData.getValue()));
            }
        });
    }

    /**
     * Null and empty both return "", so the request never carries null.
     */
    public String getInputPhone() {
        if (!TextUtils.isEmpty(phoneLiveData.getValue())) {
            return phoneLiveData.getValue();
        } else {
            return "";
        }
    }

    public String getPwd() {
        if (!TextUtils.isEmpty(pwdLiveData.getValue())) {
            return pwdLiveData.getValue();
        } else {
            return "";
        }
    }

    public void login() {
        // LoginParams takes the password first and the username second, so the arguments are in
        // that order.
        LoginParams loginParams = new LoginParams(getPwd(), getInputPhone());
        // subscribeOn moves the network call off the main thread. observeOn brings the callbacks
        // back to it, because setValue throws on other threads.
        ConfigClient.getInstance().login(loginParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<NewLoginDataResp>() {
                    @Override
                    public void onResponseSucceed(NewLoginDataResp newLoginDataResp) {
                        super.onResponseSucceed(newLoginDataResp);
                        loginLiveData.setValue(newLoginDataResp);
                    }

                    @Override
                    public void onResponseFailed(int code, String key) {
                        super.onResponseFailed(code, key);
                        loginErrorLiveData.setValue(true);
                        // The toast uses the application context because the view model holds no
                        // activity.
                        AToast.makeText(CommonApplication.getContext(), R.string.login_failed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
