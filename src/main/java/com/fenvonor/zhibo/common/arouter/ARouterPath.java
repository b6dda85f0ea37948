/*
 * Path strings that name screens, each formed as a group segment then an activity name, kept in
 * one interface so every caller spells a route the same way.
 */
package com.fenvonor.zhibo.common.arouter;

public interface ARouterPath {
    String LOGIN = "/login/LoginActivity";

    String WEB_ACTIVITY = "/app/WebActivity";
    String SETTING = "/app/SettingActivity";
    String PWD_ACTIVITY = "/app/PwdActivity";
    String DRAG_ADD = "/app/DragAddActivity";
    String MAIN = "/app/MainActivity";
    /**
     * Shares the activity name with MAIN but not the first segment, so the two strings name
     * different screens.
     */
    String MAIN_EALL = "/eall/MainActivity";

    String EALL_H5 = "/eall/H5Activity";
    String EALL_DETAIL = "/eall/DetailActivity";
    String EALL_LIKE_LIST = "/eall/LikeActivity";
    String EALL_TASK = "/eall/TaskActivity";
    String COST_CREATE = "/cost/CostCreateActivity";
    String COST_NAME = "/cost/CostRecordNameActivity";
    String COST_RECORD_TIME = "/cost/CostRecordTimeActivity";
    String COST_DETAIL = "/cost/CostDetailActivity";
    String COST_HISTORY = "/cost/CostHistoryActivity";
    /**
     * Sits in the cost group despite its general name.
     */
    String SEARCH = "/cost/SearchActivity";

}
