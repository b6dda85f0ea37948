package com.fenvonor.zhibo.common.base;

import androidx.lifecycle.ViewModel;

/**
 * Common ViewModel supertype required by the VM bound of both base classes.
 */
public class BaseViewModel extends ViewModel {
}
