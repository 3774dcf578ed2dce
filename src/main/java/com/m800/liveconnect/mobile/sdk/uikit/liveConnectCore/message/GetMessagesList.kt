package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.error.LiveConnectError
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.message.M800MessageManager
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

/**
 * Retrieves the messages of a room through the M800 message manager.
 *
 * @see LiveConnectMessage
 * @see LiveConnectRoom
 * @see LiveConnectMessage.LiveConnectContentType
 * @see LiveConnectMessage.LiveConnectOutgoingStatus
 *
 * @param order Sort order
 * @param type Filter the history message type
 * @param startTime Filter out the message before this time
 * @param endTime Filter out the message after this time
 * @param limit The limit of returned messages
 * @param fromSeq Retrieve message starting from this sequence number
 * @param fetchRemote Whether to fetch from the network
 * @param excludeOutgoingStatus Exclude the status
 * @param room The instance of the room that the messages belong to
 * @param messageManager The instance of the M800 message manager
 */
suspend fun getMessagesList(
    messageManager: M800MessageManager,
    room: LiveConnectRoom,
    order: String?,
    type: Set<LiveConnectMessage.LiveConnectContentType>?,
    excludeOutgoingStatus: Set<LiveConnectMessage.LiveConnectOutgoingStatus>?,
    startTime: Date?,
    endTime: Date?,
    limit: Int,
    fromSeq: Long?,
    fetchRemote: Boolean,
    allowExceedLimit: Boolean,
    error: Ref.ObjectRef<LiveConnectError?>,
    deferred: CompletableDeferred<List<LiveConnectMessage>?>
) {
    // The LiveConnect room wraps the M800 room two levels deep.
    val m800Room = room.room.room

    // A null order leaves the sort to the message manager.
    val sort = order?.let { sortOrder ->
        M800SortType.fromValue(sortOrder)
    }

    // Converts by enum constant name, so LiveConnect and M800 constants must share names; valueOf
    // throws IllegalArgumentException for any name without a match.
    val contentType = type?.map { it -> M800Message.ContentType.valueOf(it.name) }?.toSet()
    val excludeStatus =
        excludeOutgoingStatus?.map { it -> M800Message.OutgoingStatus.valueOf(it.name) }?.toSet()

    // Results arrive through MessageListCallback, which fills error and completes deferred; the
    // caller awaits deferred and then reads error.
    messageManager.getMessages(
        m800Room,
        sort,
        contentType, excludeStatus, startTime, endTime, limit, fromSeq, fetchRemote, allowExceedLimit,
        MessageListCallback(error, deferred)
    )
}
