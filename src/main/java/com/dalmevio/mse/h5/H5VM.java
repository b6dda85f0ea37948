/*
 * Adds nothing to BaseViewModel; H5Activity uses it as its view-model type.
 */
package com.dalmevio.mse.h5;

import com.fenvonor.zhibo.common.base.BaseViewModel;

public class H5VM extends BaseViewModel {

}
