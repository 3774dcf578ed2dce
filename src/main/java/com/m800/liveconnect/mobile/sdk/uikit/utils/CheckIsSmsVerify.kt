/*
 * Starts a room lookup for the call session's room and hands this deferred to
 * SmsVerifyRoomCallback, which later completes it with whether SMS verification is required.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.sdk.call.internal.api.M800CallSession
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<Boolean>.checkIsSmsVerify(
    context: Context, session: M800CallSession
) {
    // A null room id is passed on as an empty string.
    RoomRepository.getRoom(
        context.getCurrentServiceName(), session.callInfo.roomId ?: "",
        false, SmsVerifyRoomCallback(this)
    )
}
