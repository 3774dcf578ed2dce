/*
 * Turns the create-conference reply into an M800Room, built with the provision's serviceId, and
 * completes the deferred with it. Every failure path leaves a throwable in the parent's
 * apiThrowable, so a caller that receives null can read why.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.M800Context
import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.room.M800Room
import com.m800.sdk.core.util.RoomUtils
import kotlinx.coroutines.CompletableDeferred

internal class CreateConferenceConversationRoomCallback(
    private val parent: CreateConferenceConversationRoom,
    private val deferred: CompletableDeferred<M800Room?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        // Written before the deferred completes, so the error is already visible when the awaiting
        // caller resumes.
        parent.apiThrowable.element = throwable
        // A transport or API error ends here with null, and RoomUtils is never called.
        if (throwable != null) {
            deferred.complete(null)
            return
        }

        // Null data or a null result skips room creation and leaves room as null.
        val room = data?.result?.let { result ->
            RoomUtils.createM800Room(result, parent.manager.m800Context.provision.serviceId)
        }

        // A call that succeeded but produced no room is still reported as INVALID_DATA, so a null
        // room never comes with an empty apiThrowable.
        if (room == null) {
            parent.apiThrowable.element = M800ApiErrorException(
                M800Error.INVALID_DATA,
                "No room data in result"
            )
        }

        deferred.complete(room)
    }
}
