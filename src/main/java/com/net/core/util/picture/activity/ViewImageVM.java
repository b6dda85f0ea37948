/*
 * Holds the image paths and start index that ViewImageActivity reads from its launching Intent.
 */
package com.net.core.util.picture.activity;

import android.content.Intent;

import com.fenvonor.zhibo.common.base.BaseViewModel;

public class ViewImageVM extends BaseViewModel {
    public String[] paths;
    public int index;

    public void parseIntent(Intent intent) {
        paths = intent.getStringArrayExtra("paths");
        // A missing index defaults to the first page; a missing paths extra leaves paths null.
        index = intent.getIntExtra("index", 0);
    }
}
