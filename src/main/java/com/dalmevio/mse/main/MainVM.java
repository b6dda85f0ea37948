/*
 * Empty view model; screens using it rely only on BaseViewModel behavior.
 */
package com.dalmevio.mse.main;

import com.fenvonor.zhibo.common.base.BaseViewModel;

public class MainVM extends BaseViewModel {
}
