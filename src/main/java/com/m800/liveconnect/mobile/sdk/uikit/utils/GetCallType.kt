/*
 * Completes a deferred with the analytics call type for a call. Inquiry calls start a room lookup,
 * and GetCallTypeRoomCallback chooses the type once the room arrives.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.data.analytics.M800AnalyticsParam
import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallInfo
import kotlinx.coroutines.CompletableDeferred

internal suspend fun CompletableDeferred<M800AnalyticsParam.CallType?>.getCallType(
    callInfo: LiveConnectCallInfo?,
    context: Context
) {
    if (callInfo?.isInquiryCall == true) {
        RoomRepository.getRoom(
            context.getCurrentServiceName(),
            callInfo.roomId,
            false,
            GetCallTypeRoomCallback(this)
        )
    } else {
        // A null callInfo also lands here, because the safe call yields null, which is not true.
        this.complete(M800AnalyticsParam.CallType.INTERNAL)
    }
}
