/*
 * Shows a screen under the task route with a white status bar, using the empty MainVM as its view
 * model.
 */
package com.dalmevio.mse.me;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dalmevio.mse.R;
import com.dalmevio.mse.databinding.ActTaskBinding;
import com.dalmevio.mse.main.MainVM;
import com.fenvonor.zhibo.common.base.BaseActivityVB;

@Route(path = "/eall/TaskActivity")
public class TaskActivity extends BaseActivityVB<ActTaskBinding, MainVM> {
	@Override
	protected ActTaskBinding initBinding() {
		return ActTaskBinding.inflate(getLayoutInflater());
	}

	@Override
	protected void init() {
		doSetStatusBar(mBinding.viewStatue, R.color.white);

	}
}
