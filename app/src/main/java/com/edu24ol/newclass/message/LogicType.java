package com.edu24ol.newclass.message;

/**
 * What an app-wide LogicMessage tells.
 */
public enum LogicType {
    ON_LOGOT,
    ON_CHANGE_SECOND_CATEGORY_ID,
    ON_REFRESH_LIVE_SUBSCRIBE_STATE,
    ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE
}
