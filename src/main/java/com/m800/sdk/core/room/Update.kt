/*
 * Sends a new subject, description and icon for this room to the RoomService. UpdateCallback
 * relays the result; without a service, the callback gets null with an INVALID_DATA error.
 */
package com.m800.sdk.core.room

import com.m800.sdk.core.error.M800ApiErrorException
import com.m800.sdk.core.error.M800Error
import com.m800.sdk.core.network.service.data.RoomData

internal suspend fun M800RoomImpl.sendUpdate(subject: String, description: String?, icon: String?, callback: M800UpdateCallback, serviceId: String) {
    val request = RoomData.UpdateRequest(subject, description, icon)
    getRoomService()?.updateRoom(id, serviceId, request)?.enqueue(UpdateCallback(callback, m800Context))
            ?: kotlin.run {
                callback.invoke(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
            }
}
