/*
 * Asks handlePokeWaitingInquiry about the inquiry's id and passes its boolean result straight to
 * the callback.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.sdk.core.internal.room.LiveConnectInquiry

internal suspend fun ToolbarHelper.reportCanMakeCall(
    inquiry: LiveConnectInquiry,
    callback: ToolbarHelper.CheckCanMakeCallCallback
) {
    val result = handlePokeWaitingInquiry(inquiry.id)

    // Both branches only forward result.
    if (result) {
        callback.onChecked(true)
    } else {
        callback.onChecked(false)
    }
}
