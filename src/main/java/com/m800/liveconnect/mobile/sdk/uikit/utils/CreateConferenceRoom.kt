/*
 * Creates a conference conversation from an existing room and, when a room comes back, starts a
 * conference call into it. The receiver deferred signals that the work is finished. It completes
 * after the callback runs, or at once when no core instance or conversation manager exists.
 * apiThrowable hands any API error back to the caller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.LiveConnectCallController
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun CompletableDeferred<Unit>.createConferenceRoom(
    orgRoom: LiveConnectRoom,
    conferenceTopic: String,
    apiThrowable: Ref.ObjectRef<Throwable?>
) {
    LiveConnectCore.defaultInstance?.converstationManager?.createConferenceConversation(
        orgRoom.id,
        conferenceTopic,
        callout = false
    ) { room, throwable ->
        apiThrowable.element = throwable
        // The error is stored and logged, but processing goes on, so a returned room is still
        // handled.
        if (throwable != null) {
            logger.errorException("LC#$tag", "createConferenceConversation error", throwable)

        }
        if (room != null) {
            logger.i("LC#$tag", "createConference, orgRoomId=${orgRoom.id}, confRoomId=${room.id}")

            // A missing dial string or conference ID becomes an empty string and does not stop the
            // call.
            val toSipUri =
                room.getCustomDataDialString() ?: ""
            val conferenceId =
                room.getCustomDataConferenceId() ?: ""
            logger.i("LC#$tag", "createConferenceConversation success, makeConferenceCall, toSipUri=${toSipUri}, originalRoomId=${orgRoom.id}")

            LiveConnectCallController.instance.makeConferenceCall(
                conferenceId,
                toSipUri,
                room.id,
                orgRoom.id
            )

        }
        // Completes whether or not a room was returned, so the awaiting caller resumes either way.
        complete(Unit)
    } ?: complete(Unit)
}
