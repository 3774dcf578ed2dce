/*
 * Wraps one notification as an action on a call history listener, firing its update callback only
 * when the data type is call.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.noti.M800Notification

private class CallHistoryUpdateAction(
    private val notification: M800Notification
) : (M800CallHistoryListener) -> Unit {
    override fun invoke(listener: M800CallHistoryListener) {
        // Any other type, or a missing type key, leaves the listener untouched.
        if (notification.data["type"] == "call") {
            listener.onCallHistoryUpdated()
        }
    }
}
