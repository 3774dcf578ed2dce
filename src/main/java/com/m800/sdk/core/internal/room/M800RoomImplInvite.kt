/*
 * Sends an invitation for the given eids in this room and reports the outcome through callback.
 * The room service and m800Context must both be present; if either is missing, callback gets null
 * success with an INVALID_DATA error and no request is sent. Inquiry and omni-inquiry rooms use
 * one endpoint, and all other room types use another.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.network.service.data.RoomData

/**
 * Performs INVITE action.
 * @param eids list of eid.
 */
internal suspend fun M800RoomImpl.performInvite(eids: List<String>,
                                                callback: (success: Boolean?, error: Throwable?) -> Unit) {
    val request = RoomData.ParticipantsRequest(eids)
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
    // The provision's serviceId is used as the tenant id for both endpoints.
    val tenantId = m800Context.provision.serviceId
    // Inquiry rooms go through the inquiry invite endpoint, other rooms add participants directly
    if (type == M800RoomType.INQUIRY.value || type == M800RoomType.OMNI_INQUIRY.value) {
        // The tenant id comes first in this call, whereas addParticipants below takes the room id
        // first.
        roomService.inviteToInquiry(tenantId, id, request)
                .enqueue(InviteCallbackA(callback, m800Context))
    } else {
        roomService.addParticipants(id, tenantId, request)
                .enqueue(InviteCallbackB(callback, m800Context))
    }
}
