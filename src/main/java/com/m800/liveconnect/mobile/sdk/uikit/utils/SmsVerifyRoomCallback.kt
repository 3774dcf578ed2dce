/*
 * Second step of the SMS-verification check. Given a room, it requests that room's conference
 * detail and passes the deferred to SmsVerifyConferenceDetailCallback. Without a room, or when the
 * call chain yields null (as when the core instance or its conversation manager is null), it
 * completes with false.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class SmsVerifyRoomCallback(private val deferred: CompletableDeferred<Boolean>) :
    (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, e: Throwable?) {
        room ?: run {
            deferred.complete(false)
            return
        }
        // A null room id is sent as an empty string.
        LiveConnectCore.defaultInstance?.converstationManager?.getConferenceDetail(
            room.room.id ?: "", SmsVerifyConferenceDetailCallback(deferred)
        ) ?: deferred.complete(false)
    }

}
