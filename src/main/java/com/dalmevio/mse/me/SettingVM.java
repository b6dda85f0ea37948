/*
 * Runs the logoff request on the io scheduler and publishes true on success or false on failure to
 * offLiveData, which MineFragment observes.
 */
package com.dalmevio.mse.me;

import androidx.lifecycle.MutableLiveData;

import com.dalmevio.mse.net.ConfigClient;
import com.fenvonor.zhibo.common.base.BaseViewModel;
import com.fenvonor.zhibo.common.network.model.ResponseSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingVM extends BaseViewModel {
	MutableLiveData<Boolean> offLiveData = new MutableLiveData<>();

	public void logOff() {
		// observeOn moves the callbacks to the main thread, which is why setValue works here
		// instead of postValue.
		ConfigClient.getInstance().logoff().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseSubscriber<Object>() {
			@Override
			public void onResponseSucceed(Object o) {
				super.onResponseSucceed(o);
				offLiveData.setValue(true);
			}

			@Override
			public void onResponseFailed(int errno, String errorMsg) {
				super.onResponseFailed(errno, errorMsg);
				offLiveData.setValue(false);
			}
		});
	}
}
