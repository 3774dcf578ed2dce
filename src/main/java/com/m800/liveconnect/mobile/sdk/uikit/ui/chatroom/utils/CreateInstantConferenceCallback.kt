/*
 * Handles the result of instant-conference creation. It stores the error in the shared Ref and
 * logs it. When a room comes back, it places a conference call using the dial string, conference
 * id and origin room id read from the room's custom data. The deferred is completed last, so the
 * awaiting caller already sees the stored error.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils

import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataConferenceId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataDialString
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCustomDataOriginRoomId
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CompletableDeferred

private const val TAG = "LC#CompletableDeferred"

internal class CreateInstantConferenceCallback(
    private val apiThrowable: Ref.ObjectRef<Throwable>,
    private val deferred: CompletableDeferred<Unit>
) : Function2<LiveConnectRoom?, Throwable?, Unit> {
    override fun invoke(confRoom: LiveConnectRoom?, throwable: Throwable?) {
        // This is written before complete(), so the caller reads it after await; it is null on
        // success.
        apiThrowable.element = throwable

        if (throwable != null) {
            getLogger().errorException(TAG, "createInstantConference error", throwable)
        }

        if (confRoom != null) {
            getLogger().i(TAG, "createInstantConference, confRoomId=${confRoom.id}")

            // Missing custom data becomes an empty string instead of stopping the call.
            val toSipUri = getCustomDataDialString(confRoom) ?: ""
            val conferenceId = getCustomDataConferenceId(confRoom) ?: ""
            val originRoomId = getCustomDataOriginRoomId(confRoom) ?: ""

            getLogger().i(TAG, "createInstantConference success, makeConferenceCall, toSipUri=$toSipUri")
            LiveConnectCallController.getInstance().makeConferenceCall(conferenceId, toSipUri, confRoom.id, originRoomId, true)
        }

        // The deferred is completed on every path, success or failure, so the awaiting caller
        // never stays suspended.
        deferred.complete(Unit)
    }
}
