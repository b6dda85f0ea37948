package com.dalmevio.mse;

/**
 * Callbacks an adapter raises to its host. Every method has an empty default, so implementers
 * override only the ones they need.
 */
public interface OnAdapterListener {
    // 扫码弹窗
    default void onShowSearchPanel(){}
    // 车辆信息空界面
    default void onShowCarInfoEmpty(){}
    // 添加图片
    default void onShowAddPicPanel(int page,int position){}
    // 添加打卡用户
    default void onShowAddUserPanel(int position,boolean isSingle){}
    // 点击满意度调研
    default void onClickSurveyByItem(){}
}
