package com.fenvonor.zhibo.common.event;

/**
 * Told by CommonUtils.requestFocusEdit when an EditText set up with addGlobalTreeListener gains
 * (true) or loses (false) focus.
 */
public interface OnTreeListener {
    void onTreeListener(boolean hasFocus);
}
