package com.m800.liveconnect.mobile.sdk.uikit.ui.call

/**
 * Keys of the events a call view model posts to its screen.
 */
enum class CallKEY {
    CALL_SESSION_REMOVED
}
