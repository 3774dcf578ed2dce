/*
 * Looks up rooms by subject through the room service and reports them to the callback once. The
 * suspend invoke runs the request inside a deferred job, waits for it, then hands the mapped list
 * and any stored error to the callback. Without a service, the callback gets only an error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.ApiResponse
import com.m800.sdk.core.network.ApiResponseCallback
import com.m800.sdk.core.network.service.data.RoomData
import com.m800.sdk.core.util.RoomUtils
import com.m800.sdk.core.util.deferize

internal class GetRoomBySubjectAction(private val roomManager: M800RoomManagerImpl, private val callback: (List<*>?, Throwable?) -> Unit, private val subject: String) {

    suspend operator fun invoke(): Any {
        var topException: Throwable? = null
        val csdService = roomManager.getRoomService()
        if (csdService == null) {
            // No request is made here; the callback gets a null list and an invalid-data error.
            return callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, NO_SERVICE))
        } else {
            // A failure while loading is kept and handed to the callback together with the result
            val roomsDeferredJob = deferize<List<M800Room>?> {
                try {
                    csdService.getRoomsBySubject(subject)
                        .enqueue(object : ApiResponseCallback<ApiResponse<List<RoomData.RoomResult>>>(roomManager.m800Context) {
                            override fun onApiResponseResult(data: ApiResponse<List<RoomData.RoomResult>>?, throwable: Throwable?) {
                                topException = throwable
                                // A missing response body yields a null list; each result becomes
                                // a room tagged with the provisioned service id.
                                complete(data?.result?.map { RoomUtils.createM800Room(it, roomManager.m800Context.provision.serviceId) })
                            }
                        })
                } catch (e: Throwable) {
                    // Covers failures thrown while building or enqueuing the request, so the
                    // deferred job still completes with null and await does not wait on them.
                    topException = e
                    complete(null)
                }
            }
            val allRooms = roomsDeferredJob.await() as List<*>?
            topException?.let {
                return callback.invoke(allRooms, it)
            }
            return callback.invoke(allRooms, null)
        }
    }
}

private const val NO_SERVICE = "Can not find service for csd"
