/*
 * Asks the core message manager for a room's file messages and returns the result through a
 * CompletableDeferred and a shared error holder. Public sort and file-type enums are mapped to
 * core enums, and each returned M800Message is wrapped in LiveConnectMessageImpl.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.message

import com.m800.sdk.core.LiveConnectSortType
import com.m800.sdk.core.M800SortType
import com.m800.sdk.core.message.LiveConnectMessage
import com.m800.sdk.core.message.LiveConnectMessage.LiveConnectFileInfo.LiveConnectFileType
import com.m800.sdk.core.message.LiveConnectMessageImpl
import com.m800.sdk.core.message.M800Message
import com.m800.sdk.core.room.LiveConnectRoom
import com.m800.sdk.core.util.MessageUtil
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlin.jvm.internal.Ref

internal suspend fun LiveConnectMessageManagerImpl.getFileMessageList(
    deferred: CompletableDeferred<List<LiveConnectMessage>?>,
    room: LiveConnectRoom,
    order: LiveConnectSortType?,
    startTime: Date?,
    endTime: Date?,
    limit: Int,
    fetchRemote: Boolean,
    fileType: Set<LiveConnectFileType>,
    error: Ref.ObjectRef<Any?>
) {
    // Results come back only through deferred and error. File types are matched by constant name,
    // so valueOf throws if the core enum has no constant with that name.
    messageManager.getFileMessages(
        room.room.room,
        order?.let { M800SortType.fromValue(it.value) },
        startTime,
        endTime,
        limit,
        fetchRemote,
        fileType.map { M800Message.FileInfo.FileType.valueOf(it.name) }.toSet()
    ) { messageList: List<M800Message>?, t: Throwable? ->
        error.element = MessageUtil.getM800Error(t)
        // The error is stored before the deferred completes, so a coroutine resumed by await can
        // already read it. A null list completes with null.
        messageList?.let {
            deferred.complete(messageList.map { LiveConnectMessageImpl(it) })
        } ?: deferred.complete(null)
    }
}
