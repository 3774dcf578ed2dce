/*
 * Sends the room's subject, description, icon and translation setting to the room service, and
 * M800RoomImplUpdateCallback2 reports the reply. A missing room service or m800Context ends the
 * call early with null success and an INVALID_DATA error, so no request goes out.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.RoomData

/**
 * Performs UPDATE action.
 * @param subject Room name
 * @param description Room's description text
 * @param icon Room's avatar Url
 * @param translationEnable translation configuration for the room
 */
internal suspend fun M800RoomImpl.performUpdate(subject: String?,
                                                description: String?,
                                                icon: String?,
                                                translationEnable: Boolean?,
                                                callback: (success: Boolean?, error: Throwable?) -> Unit) {
    // Null arguments are put into the request unchanged; this function does not filter them.
    val request = RoomData.UpdateRequest(subject, description, icon, translationEnable)
    val roomService = getRoomService()
    if (roomService == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val m800Context = m800Context
    if (m800Context == null) {
        callback(null, M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd"))
        return
    }
    val tenantId = m800Context.provision.serviceId
    // The room id comes before the tenant id in this call, which is the order addParticipants also
    // uses.
    val call = roomService.updateRoom(id, tenantId, request)
    // This callback yields only true or false, so null success comes only from the early exits
    // above.
    call.enqueue(M800RoomImplUpdateCallback2(callback, m800Context))
}
