/*
 * Requests one page of public rooms matching a custom key and turns the asynchronous reply into a
 * completed deferred. The response callback first writes any failure into the shared error holder
 * and only then completes the deferred with null or the converted room list. Code that waits on
 * the deferred therefore finds the error already set.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.RoomService
import com.m800.sdk.core.util.RoomUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal fun M800RoomManagerImpl.enqueuePublicRoomList(
        deferred: CompletableDeferred<List<M800Room>?>,
        roomService: RoomService,
        apiThrowable: Ref.ObjectRef<Throwable?>,
        customKey: String,
        limit: Int,
        offset: Int) {
    roomService.getPublicRoomListByCustomKey(m800Context.provision.bossServiceId, customKey, limit, offset)
            .enqueue(object : ApiResponseCallback(m800Context) {
                override fun onApiResponseResult(data: ApiResponse?, throwable: Throwable?) {
                    // This is written even when it is null, which replaces any error an earlier
                    // use left in the holder.
                    apiThrowable.element = throwable

                    if (throwable != null) {
                        deferred.complete(null)
                        return
                    }

                    val result = data?.result
                    // A successful reply with no result counts as invalid data, so the deferred
                    // gets null and the holder gets an error.
                    if (result == null) {
                        apiThrowable.element = M800ApiErrorException(M800Error.INVALID_DATA, "No room data in result")
                        deferred.complete(null)
                    } else {
                        val roomList = ArrayList<M800Room>()
                        // Each raw entry becomes a room tied to the provisioned service id, and an
                        // empty result gives an empty list rather than null.
                        result.forEach {
                            roomList.add(RoomUtils.createM800Room(it, m800Context.provision.serviceId))
                        }
                        deferred.complete(roomList)
                    }
                }
            })
}
