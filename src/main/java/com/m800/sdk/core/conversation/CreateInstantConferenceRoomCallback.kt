/*
 * Converts the instant-conference reply into an M800Room, built with the provision's serviceId,
 * and completes the deferred with it. A null result always pairs with a throwable in the parent's
 * apiThrowable, either from the call itself or INVALID_DATA.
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

internal class CreateInstantConferenceRoomCallback(
    private val parent: CreateInstantConferenceRoom,
    private val deferred: CompletableDeferred<M800Room?>,
    context: M800Context
) : ApiResponseCallback<ApiResponse<RoomData.RoomResult>>(context) {

    override fun onApiResponseResult(data: ApiResponse<RoomData.RoomResult>?, throwable: Throwable?) {
        // Set first so the awaiting caller sees the error as soon as it resumes.
        parent.apiThrowable.element = throwable
        // On an error, the deferred completes with null and no room is built.
        if (throwable != null) {
            deferred.complete(null)
            return
        }

        // When data or its result is null, this yields null without calling RoomUtils.
        val room = data?.result?.let { result ->
            RoomUtils.createM800Room(result, parent.manager.m800Context.provision.serviceId)
        }

        // A call that succeeded but returned no room still gets an error, so callers never see
        // null alongside an empty apiThrowable.
        if (room == null) {
            parent.apiThrowable.element = M800ApiErrorException(
                M800Error.INVALID_DATA,
                "No room data in result"
            )
        }

        deferred.complete(room)
    }
}
