/*
 * Asks the room to leave and completes this deferred through LeaveSuccessCallback with the
 * outcome.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlinx.coroutines.CompletableDeferred

internal fun CompletableDeferred<Boolean>.leaveSuccess(room: LiveConnectRoom) {
    room.leave(LeaveSuccessCallback(this))
}
