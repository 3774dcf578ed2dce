/*
 * Fetches a room's message history by building one of three room-service requests and enqueuing it
 * with a GetHistoryCallback that converts the reply. Dates become ISO 8601 strings and a missing
 * limit becomes 0 before any request is chosen. If the room service or the SDK context is missing,
 * the callback gets INVALID_DATA at once and nothing is sent. Read-only rooms query by origin
 * room, rooms with an inquiry id query inquiry history, and all others query by room id.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.util.LiveConnectDateUtil
import java.util.Date
import java.util.Locale

internal suspend fun M800RoomImpl.getHistory(
    startTime: Date?,
    endTime: Date?,
    limit: Int?,
    type: Set<M800HistoryType>?,
    sortType: M800SortType?,
    msgFileType: String?,
    msgContentType: String?,
    callback: (List<M800History>?, Throwable?) -> Unit
) {
    val startTimeIso8601 = startTime?.let { LiveConnectDateUtil.toIso8601(it) }
    val endTimeIso8601 = endTime?.let { LiveConnectDateUtil.toIso8601(it) }
    val historyCount = limit ?: 0
    // A set whose values are "IM" and "SMS" becomes "im,sms" in set iteration order; a null set
    // stays null and an empty set gives an empty string.
    val typeString = type?.map { it.value.lowercase(Locale.getDefault()) }?.joinToString(",")


    val roomService = getRoomService()
    if (roomService == null) {
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
        )
        return
    }

    val context = m800Context
    if (context == null) {
        callback(
            null, M800ApiErrorException(
                M800Error.INVALID_DATA,
                "Can not find service for csd"
            )
        )
        return
    }

    val readOnly = roomProperties?.readOnly
    val loadMsgInquiryId = roomProperties?.loadMessageInquiryId
    val serviceId = context.provision.serviceId

    // A null roomProperties or readOnly counts as not read-only; a read-only room with no origin
    // id sends an empty string.
    val call = if (readOnly == true) {
        val originRoomId = confProperties?.originRoomId ?: ""
        roomService.getHistory(
            serviceId,
            originRoomId,
            id,
            typeString,
            sortType?.value,
            startTimeIso8601,
            endTimeIso8601,
            msgFileType,
            msgContentType,
            historyCount
        )
    } else {
        if (loadMsgInquiryId.isNullOrEmpty()) {
            roomService.getHistory(
                serviceId, id,
                typeString,
                sortType?.value,
                startTimeIso8601,
                endTimeIso8601,
                msgFileType,
                msgContentType,
                historyCount
            )
        } else {
            // Inquiry history always gets a type filter: when none was given, the CALL, IM, SMS
            // and SYSTEM values are joined as they are, without the lowercasing applied above.
            val emailTypeString = if (!typeString.isNullOrEmpty()) {
                typeString
            } else {
                listOf(
                    M800HistoryType.CALL.value,
                    M800HistoryType.IM.value,
                    M800HistoryType.SMS.value,
                    M800HistoryType.SYSTEM.value
                ).joinToString(",")
            }
            roomService.getInquiryHistory(
                serviceId,
                loadMsgInquiryId,
                emailTypeString,
                sortType?.value,
                startTimeIso8601,
                endTimeIso8601,
                msgFileType,
                msgContentType,
                historyCount
            )
        }
    }
    call.enqueue(GetHistoryCallback(callback, this, context))

}
