/*
 * Profile page: shows the stored user's name and phone, or fixed placeholder text when no user is
 * stored, and routes four clickable rows through one onClick. The like and task rows open routes.
 * Log out asks for confirmation and then clears the stored user locally. Cancel account checks the
 * network, asks for confirmation and calls SettingVM.logOff, whose result comes back through
 * offLiveData. The agreement and policy links open the in-app web page with a URL that depends on
 * the app_name string.
 */
package com.dalmevio.mse.me;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.FragmentMineBinding;
import com.fenvonor.zhibo.common.CommonApplication;
import com.fenvonor.zhibo.common.base.BaseFragmentVB;
import com.fenvonor.zhibo.common.config.user.GlobalUserInfo;
import com.fenvonor.zhibo.common.ui.AToast;
import com.fenvonor.zhibo.common.utils.NetworkUtils;
import com.fenvonor.zhibo.common.widget.ConfirmDialog;

public class MineFragment extends BaseFragmentVB<FragmentMineBinding, SettingVM> implements View.OnClickListener {

	@Override
	protected FragmentMineBinding initBinding(LayoutInflater inflater, ViewGroup container) {
		return FragmentMineBinding.inflate(inflater, container, false);
	}

	@Override
	protected void init(View rootView) {
		GlobalUserInfo.UserInfo userInfo = GlobalUserInfo.getUserInfo();
		if (userInfo != null) {
			mBinding.userNickView.setText(userInfo.userName);
			mBinding.userPhoneView.setText(userInfo.phone);
		} else {
			mBinding.userNickView.setText("这是一个奇怪的人");
			mBinding.userPhoneView.setText("xxx.xxxx.xxxx");
		}


		// All four rows share this fragment as listener; onClick tells them apart by view
		// identity.
		mBinding.likeView.setOnClickListener(this);
		mBinding.logOutView.setOnClickListener(this);
		mBinding.cancelAccountView.setOnClickListener(this);
		mBinding.taskView.setOnClickListener(this);
		initAgreement();
		// With the fragment as owner, results arrive only while it is started, and observation
		// ends when it is destroyed.
		mViewModel.offLiveData.observe(this, new Observer<Boolean>() {
			@Override
			public void onChanged(Boolean aBoolean) {
				// SettingVM only sets true on success or false on failure, so the unboxing always
				// has a value.
				if (aBoolean) {
					GlobalUserInfo.setUserInfo(null);
					//登录页面
					ARouter.getInstance().build("/login/LoginActivity").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(getActivity());
					getActivity().finish();
				} else {
					new AToast(CommonApplication.getInstance(), "注销失败，请重试").show();
				}
			}
		});
	}

	private void initAgreement() {
		mBinding.agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The app_name resource is compared with a fixed name: builds with that name open
				// the branded agreement page, all others the default one. The policy link below
				// uses the same test.
				if (getString(R.string.app_name).equals("家美找房")) {
					ARouter.getInstance().build("/eall/H5Activity").withString("url", "https://cdn.agreements.example/app_html/agreement_brand.html").withString("title", "用户协议").navigation(getContext());
				} else {
					ARouter.getInstance().build("/eall/H5Activity").withString("url", "https://cdn.agreements.example/app_html/agreement.html").withString("title", "用户协议").navigation(getContext());
				}
			}
		});
		mBinding.policy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (getString(R.string.app_name).equals("家美找房")) {
					ARouter.getInstance().build("/eall/H5Activity").withString("url", "https://cdn.agreements.example/app_html/policy_brand.html").withString("title", "隐私政策").navigation(getContext());
				} else {
					ARouter.getInstance().build("/eall/H5Activity").withString("url", "https://cdn.agreements.example/app_html/app_store_policy.html").withString("title", "隐私政策").navigation(getContext());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {


		if (v == mBinding.likeView) {
			//收藏
			ARouter.getInstance().build("/eall/LikeActivity").navigation(getActivity());
			//退出登录
		} else if (v == mBinding.logOutView) {
			// Logout is local only: confirming clears the stored user and restarts at login in a
			// new task, with no network call.
			ConfirmDialog dialog = new ConfirmDialog(getActivity());
			dialog.setMessage(R.string.logout_msg);
			dialog.setOkText(R.string.ok);
			dialog.setCancelText(R.string.cancel);
			dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
				@Override
				public void onOkClick() {

					GlobalUserInfo.setUserInfo(null);
					ARouter.getInstance()
							.build("/login/LoginActivity")
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
							.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
							.navigation(getActivity());
					getActivity().finish();
				}
			});
			dialog.show();
			//注销用户
		} else if (v == mBinding.cancelAccountView) {
			// When the network check fails, no confirmation dialog is shown.
			if (!NetworkUtils.checkNetworkAndToast(getContext())) {
				return;
			}
			ConfirmDialog dialog = new ConfirmDialog(getActivity());
			dialog.setMessage(R.string.cancel_account_msg);
			dialog.setOkText(R.string.ok);
			dialog.setCancelText(R.string.cancel);
			dialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
				@Override
				public void onOkClick() {
					// The outcome arrives asynchronously through offLiveData and is handled by the
					// observer set up in init.
					mViewModel.logOff();

				}
			});
			dialog.show();
		} else if (v == mBinding.taskView) {
			//任务
			ARouter.getInstance().build("/eall/TaskActivity").navigation(getActivity());
		}
	}
}
