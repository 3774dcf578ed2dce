/*
 * Distinguishes a call log as a one-to-one call or a conference.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.calllog

enum class CallLogMode {
    CALL,
    CONFERENCE
}
