/*
 * Serves a room's file messages, filtered by file type, time range, sort order and limit, either
 * from the local store alone or merged with the remote message history. getFileMessages picks the
 * path by fetchRemote. The remote path first reads the local rows, then queries the history
 * service with the file types turned into a comma-separated code string. It keeps only the remote
 * messages whose IDs are not already local, stores those, and returns local plus new through the
 * callback. The callback's error argument is null on both paths.
 */
package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800HistoryType
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import java.util.Date

internal class M800FileMessageManagerImpl(mDIContainer: M800DIContainer): M800FileMessageManager {
    private val TAG = M800FileMessageManagerImpl::class.java.simpleName
    private val mMessageDataManager: M800MessageDataManager = mDIContainer.getMessageDataManager()
    private val mMessageHistory = mDIContainer.getMessageHistory()
    private val mLogger = mDIContainer.getLogger()


    override suspend fun getFileMessages(
        room: M800Room,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fetchRemote: Boolean,
        fileType: Set<M800Message.FileInfo.FileType>,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        // Without fetchRemote the callback gets the local query result as is, which may be null;
        // the remote path turns a null local result into an empty list.
        if (fetchRemote) {
            fetchRemoteFileMessages(
                room, order, startTime, endTime, limit, fileType, callback
            )
        } else {
            val localMessages = mMessageDataManager.queryFullMessageListByFileType(
                room.id, order, startTime, endTime, limit, fileType
            )
            callback(localMessages, null)
        }
    }

    private suspend fun fetchRemoteFileMessages(
        room: M800Room,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fileType: Set<M800Message.FileInfo.FileType>,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        val localMessages = mMessageDataManager.queryFullMessageListByFileType(
            room.id, order, startTime, endTime, limit, fileType
        )?.toMutableList() ?: mutableListOf()
        val messageIds: List<String> = localMessages.map { it.messageID }
        val messageFileType = genMessageFileType(fileType)
        // A failed remote query yields an empty list so that the local messages are still delivered
        val remoteMessages = deferize<List<M800MessageImpl>> {
            mMessageHistory.getFileMessages(
                room,
                setOf(M800HistoryType.IM),
                order,
                startTime,
                endTime,
                messageFileType,
                limit
            ) { list, e ->
                if (e != null)
                    complete(listOf())
                else
                    complete(list ?: listOf())
            }
        }.await()
        // A remote message whose messageID matches a local one is dropped, so the stored copy
        // wins; the rest are appended after the local messages without re-sorting by order.
        val newMessages = remoteMessages.filter { !messageIds.contains(it.messageID) }
        localMessages.addAll(newMessages)
        mLogger.i(TAG, "fetchRemoteFileMessages messageList: $localMessages")
        // Only the messages not already present locally are written to the store.
        mMessageDataManager.insertFullMessageList(newMessages, false)
        callback(localMessages, null)
    }

    /**
     * Joins the codes in the set's iteration order; for example, {IMAGE, VIDEO} gives "1,2".
     */
    private fun genMessageFileType(fileType: Set<M800Message.FileInfo.FileType>): String =
        fileType.joinToString(",") { getFileTypeValue(it) }

    /**
     * As an expression-bodied when with no else branch, it must cover every FileType constant, so
     * a new constant fails to compile until it gets a code here.
     */
    private fun getFileTypeValue(fileType: M800Message.FileInfo.FileType): String =
        when (fileType) {
            M800Message.FileInfo.FileType.INVALID -> "0"
            M800Message.FileInfo.FileType.IMAGE -> "1"
            M800Message.FileInfo.FileType.VIDEO -> "2"
            M800Message.FileInfo.FileType.AUDIO -> "3"
            M800Message.FileInfo.FileType.OTHER -> "4"
            M800Message.FileInfo.FileType.VOICE_MAIL -> "5"
        }
}
