package com.m800.liveconnect.mobile.sdk.uikit.ui.activate

/**
 * How close the owner's email verification deadline is: NORMAL with 4 to 7 days left, WARNING
 * with 1 to 3, UNKNOWN otherwise (the reminder bar stays hidden).
 */
enum class ActivateState {
    NORMAL,
    WARNING,
    UNKNOWN
}
