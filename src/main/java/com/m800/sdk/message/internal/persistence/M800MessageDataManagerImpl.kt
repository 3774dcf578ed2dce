package com.m800.sdk.message.internal.persistence

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.M800MessageListener
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800LinkPreviewInfoImpl
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.persistence.database.dao.FileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.LinkPreviewDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageDataDao
import com.m800.sdk.message.internal.persistence.database.dao.MessageWithFileDataDao
import com.m800.sdk.message.internal.persistence.database.dao.RoomPropertyDataDao
import com.m800.sdk.message.internal.persistence.database.model.MessageWithFileData
import com.m800.sdk.message.internal.persistence.database.table.FileData
import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo
import com.m800.sdk.message.internal.persistence.database.table.MessageData
import com.m800.sdk.message.internal.persistence.database.table.RoomPropertyData
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

internal class M800MessageDataManagerImpl(
    mDIContainer: M800DIContainer
) : M800MessageDataManager {
    private val TAG = "M800MessageDataManagerImpl"

    private val mMessageDataDao: MessageDataDao = mDIContainer.getDaoManager().getMessageDataDao()
    private val mLinkPreviewDataDao: LinkPreviewDataDao =
        mDIContainer.getDaoManager().getLinkPreviewDataDao()
    private val mFileDataDao: FileDataDao = mDIContainer.getDaoManager().getFileDataDao()
    private val mMessageWithFileDataDao: MessageWithFileDataDao =
        mDIContainer.getDaoManager().getMessageWithFileDataDao()
    private val mRoomPropertyDataDao: RoomPropertyDataDao =
        mDIContainer.getDaoManager().getRoomPropertyDataDao()

    private val mMessageListeners: CopyOnWriteArrayList<WeakReference<M800MessageListener>> =
        CopyOnWriteArrayList()
    private val mLogger: M800Logger = mDIContainer.getLogger()

    override fun insertMessage(message: M800MessageImpl) {
        mMessageDataDao.insert(
            MessageData(
                message
            )
        )
        notifyListeners {
            it.onNewMessage(
                message,
                false
            )
        }
    }

    override fun insertMessageList(
        messageList: MutableList<M800MessageImpl>,
        notifyListener: Boolean
    ) {
        mMessageDataDao.insertList(messageList.map {
            MessageData(
                it
            )
        })
        // Every message in the batch is reported under the room of the first message, so the list
        // is expected to belong to a single room. An empty list inserts nothing and sends no
        // notification.
        if (notifyListener && messageList.isNotEmpty()) {
            notifyListeners { it.onSyncMessages(messageList[0].roomID, messageList) }
        }
    }

    override fun deleteMessage(message: M800MessageImpl) {
        // The row is rewritten only when the message is already marked deleted. Listeners are told
        // about the deletion in every case, and no row is ever removed here.
        if (message.isDeleted) {
            mMessageDataDao.update(
                MessageData(
                    message
                )
            )
        }

        notifyListeners { it.onDeleteMessage(message) }
    }

    /**
     * Listeners are not notified of messages removed by date.
     */
    override fun deleteMessageBeforeDate(time: Date) {
        mMessageDataDao.deleteMessageBeforeDate(time)
    }

    /**
     * Cancelling removes the row entirely, unlike deleteMessage, which only rewrites it.
     */
    override fun cancelMessage(message: M800MessageImpl) {
        mMessageDataDao.delete(
            MessageData(
                message
            )
        )
        notifyListeners { it.onCancelledMessage(message) }
    }

    override fun updateMessage(message: M800MessageImpl) {
        mMessageDataDao.update(
            MessageData(
                message
            )
        )
        notifyListeners { it.onUpdateMessage(message) }
    }

    /**
     * Unlike the single-message update, this batch update notifies no listeners.
     */
    override fun updateMessageList(messageList: MutableList<M800MessageImpl>) {
        mMessageDataDao.updateList(messageList.map {
            MessageData(
                it
            )
        })
    }

    override fun updateMessageReplyInfoToDeletedByMessageID(messageID: String) {
        mMessageDataDao.updateMessageReplyInfoToDeletedByMessageID(messageID)
    }

    override fun updateMessageReplyInfoToEditedByMessageID(messageID: String, editedText: String) {
        mMessageDataDao.updateMessageReplyInfoToEditedByMessageID(messageID, editedText)
    }

    override fun queryMessageByMessageID(messageID: String): M800MessageImpl? {
        val data = mMessageDataDao.queryMessageByMessageID(messageID)
        return data?.let { M800MessageImpl(it) }
    }

    override fun insertFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl) {
        mFileDataDao.insert(
            FileData(
                message,
                fileInfo
            )
        )
    }

    override fun insertFileInfoList(message: M800MessageImpl, fileInfoList: List<M800FileInfoImpl>) {
        mFileDataDao.insertList(fileInfoList.map { FileData(message, it) })
    }

    override fun updateFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl) {
        mFileDataDao.update(
            FileData(
                message,
                fileInfo
            )
        )
        notifyListeners { it.onUpdateMessage(message) }
    }

    override fun deleteFileInfo(message: M800MessageImpl, fileInfo: M800FileInfoImpl) {
        mFileDataDao.delete(
            FileData(
                message,
                fileInfo
            )
        )
    }

    override fun updateLinkPreviewInfoList(
        message: M800MessageImpl,
        linkPreviewInfo: M800LinkPreviewInfoImpl?
    ) {
        // The stored preview list on the message row is overwritten even when the preview is null.
        // A null preview passes null here, and the block below is skipped.
        mMessageDataDao.updateMessageLinkPreviewInfoByMessageID(
            message.messageID,
            (linkPreviewInfo?.let { listOf(it) })
        )
        // The in-memory message is updated as well as the stored rows, so listeners receive a
        // message that already carries the fetched preview.
        linkPreviewInfo?.let {
            message.isLinkFetched = true
            message.linkPreviewInfoList = listOf(it)
            mLinkPreviewDataDao.insert(
                LinkPreviewInfo(
                    it, message.messageID
                )
            )
            notifyListeners { listener -> listener.onUpdateMessage(message) }
        }
    }

    override fun insertFullMessage(message: M800MessageImpl) {
        val dbMessage = MessageWithFileData(message)
        // The message row is written before its file rows, and listeners are notified only after
        // both writes.
        mMessageDataDao.insert(dbMessage.messageData)
        dbMessage.fileList?.let { mFileDataDao.insertList(it) }

        // A file message without file rows is still stored and announced. The missing rows are
        // only logged as a warning.
        if (dbMessage.messageData.contentType == M800Message.ContentType.FILE) {
            if (dbMessage.fileList.isNullOrEmpty()) {
                mLogger.w(
                    TAG, "insertFullMessage, fileList is null or empty, message = $message"
                )
            }
        }
        notifyListeners { it.onNewMessage(message, false) }
    }

    override fun notifyNewFullMessage(message: M800MessageImpl) {
        // Nothing is written here. Listeners receive the message flagged true, whereas the insert
        // paths always pass false.
        notifyListeners { l -> l.onNewMessage(message, true) }
    }

    override fun insertFullMessageList(
        messageList: MutableList<M800MessageImpl>,
        notifyListener: Boolean
    ) {
        // Rows are collected first so that messages and files are each written in one batch call,
        // with all message rows going in before any file rows.
        val messageDataList: MutableList<MessageData> = ArrayList()
        val messageFileData: MutableList<FileData> = ArrayList()

        messageList.forEach {
            val dbMessage = MessageWithFileData(it)
            messageDataList.add(dbMessage.messageData)
            dbMessage.fileList?.let { list -> messageFileData.addAll(list) }

            if (dbMessage.messageData.contentType == M800Message.ContentType.FILE) {
                if (dbMessage.fileList.isNullOrEmpty()) {
                    mLogger.w(
                        TAG,
                        "insertFullMessageList, fileList is null or empty, message = $it"
                    )
                }
            }
        }
        mMessageDataDao.insertList(messageDataList)
        // An empty file list is still passed to the DAO when no message carries files.
        mFileDataDao.insertList(messageFileData)
        if (notifyListener && messageList.isNotEmpty()) {
            notifyListeners { it.onSyncMessages(messageList[0].roomID, messageList) }
        }
    }

    override fun updateFullMessage(message: M800MessageImpl) {
        val dbMessage = MessageWithFileData(message)
        mMessageDataDao.update(dbMessage.messageData)
        // Only file rows present on the message are updated. File rows stored earlier but no
        // longer on the message are left untouched.
        dbMessage.fileList?.let { mFileDataDao.updateList(it) }

        if (dbMessage.messageData.contentType == M800Message.ContentType.FILE) {
            if (dbMessage.fileList.isNullOrEmpty()) {
                mLogger.w(
                    TAG, "updateFullMessage, fileList is null or empty, message = $message"
                )
            }
        }

        notifyListeners { it.onUpdateMessage(message) }
    }

    override fun deleteFullMessage(message: M800MessageImpl) {
        val dbMessage = MessageWithFileData(message)
        mMessageDataDao.delete(dbMessage.messageData)
        // No listener is notified, unlike cancelMessage and deleteMessage.
        dbMessage.fileList?.let { mFileDataDao.deleteList(it) }
    }

    override fun queryFullMessageListByFailedStatus(mResendingMessageSet: Set<String>): List<M800MessageImpl>? {
        return mMessageWithFileDataDao
            .queryFullMessageListByFailedStatus(mResendingMessageSet)?.map { M800MessageImpl(it) }
    }

    override fun queryFullMessageListByFileType(
        roomId: String,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int,
        fileType: Set<M800Message.FileInfo.FileType>
    ): List<M800MessageImpl>? {
        // A null end bound becomes the latest representable date, so the query has no upper limit.
        val endDateOrCurrent = endTime ?: Date(Long.MAX_VALUE)

        // File types are matched by their enum names, so renaming an enum constant would stop it
        // matching rows already stored.
        val fileTypeValue: Set<String> = fileType.map { it.name }.toSet()

        // The date-interval query runs only when a start time is given. If it returns null, the
        // end-date-only query below runs instead. An empty list is returned as it is and does not
        // trigger that second query.
        val messageList = if (startTime != null) {
            // A null order is treated as ascending, in both the interval query and the end-date
            // query.
            if (order == null || order == M800SortType.ASCENDING) {
                mMessageWithFileDataDao.queryAscendingFullMessageListByDateAndFileType(
                    roomId, fileTypeValue, startTime, endDateOrCurrent, limit
                )
            } else {
                mMessageWithFileDataDao.queryDescendingFullMessageListByDateAndFileType(
                    roomId, fileTypeValue, startTime, endDateOrCurrent, limit
                )
            }?.map { M800MessageImpl(it) }
        } else {
            null
        }

        if (messageList != null) {
            return messageList
        }

        return if (order == null || order == M800SortType.ASCENDING) {
            mMessageWithFileDataDao.queryAscendingFullMessageListByEndDateAndFileType(
                roomId,
                fileTypeValue,
                endDateOrCurrent,
                limit
            )
        } else {
            mMessageWithFileDataDao.queryDescendingFullMessageListByEndDateAndFileType(
                roomId,
                fileTypeValue,
                endDateOrCurrent,
                limit
            )
        }?.map { M800MessageImpl(it) }
    }

    override fun queryPinnedMessageListByRoomId(roomID: String): List<M800MessageImpl>? =
        mMessageWithFileDataDao.queryPinnedMessageListByRoomId(roomID)?.map { M800MessageImpl(it) }

    override fun queryFullMessageByMessageID(messageID: String): M800MessageImpl? {
        return mMessageWithFileDataDao.queryMessageWithFileByMessageID(messageID)?.let {
            M800MessageImpl(
                it
            )
        }
    }

    override fun queryFullMessageByRoomIDAndSeq(roomID: String, seq: Long): M800MessageImpl? {
        return mMessageWithFileDataDao.queryMessageWithFileByRoomIDAndSeq(roomID, seq)
            ?.let { M800MessageImpl(it) }
    }

    override fun queryLastFullMessageWithSeqByRoomID(roomID: String): M800MessageImpl? {
        return mMessageWithFileDataDao.queryLastMessageWithSeqByRoomID(roomID)
            ?.let { M800MessageImpl(it) }
    }

    override fun queryFullMessageListByDate(
        roomID: String,
        type: Set<M800Message.ContentType>?,
        excludeOutgoingStatus: Set<M800Message.OutgoingStatus>?,
        order: M800SortType?,
        startTime: Date?,
        endTime: Date?,
        limit: Int
    ): List<M800MessageImpl>? {
        // A null type set means every content type is included. An empty set is passed through
        // unchanged, so the DAO receives no type values at all.
        val typeValues = type?.toList()?.map { it.name } ?: M800Message.ContentType.values().map { it.name }
        // A null exclusion set becomes an empty list, so no outgoing status is excluded.
        val excludeStatusValues = excludeOutgoingStatus?.toList()?.map { it.name } ?: emptyList()
        val endDateOrCurrent = endTime ?: Date(Long.MAX_VALUE)
        val messageList = if (startTime != null) {
            if (order == null || order == M800SortType.ASCENDING) {
                mMessageWithFileDataDao.queryFullMessageListByDateInterval(
                    roomID, typeValues, excludeStatusValues, startTime, endDateOrCurrent, limit
                )
            } else {
                mMessageWithFileDataDao.queryFullMessageListByDateIntervalDesc(
                    roomID, typeValues, excludeStatusValues, startTime, endDateOrCurrent, limit
                )
            }?.map { M800MessageImpl(it) }
        } else {
            null
        }
        if (messageList != null) {
            return messageList
        }
        // This runs when no start time was given, or when the interval query returned null.
        return if (order == null || order == M800SortType.ASCENDING) {
            mMessageWithFileDataDao.queryFullMessageListByEndDate(
                roomID, typeValues, excludeStatusValues, endDateOrCurrent, limit
            )
        } else {
            mMessageWithFileDataDao.queryFullMessageListByEndDateDesc(
                roomID, typeValues, excludeStatusValues, endDateOrCurrent, limit
            )
        }?.map { M800MessageImpl(it) }
    }

    override fun insertRoomProperty(roomPropertyData: RoomPropertyData) {
        mRoomPropertyDataDao.insert(roomPropertyData)
    }

    override fun updateRoomProperty(roomPropertyData: RoomPropertyData) {
        mRoomPropertyDataDao.update(roomPropertyData)
    }

    override fun queryRoomPropertyByRoomID(roomID: String): RoomPropertyData? {
        return mRoomPropertyDataDao.queryRoomPropertyByRoomID(roomID)
    }

    override fun queryLinkPreviewInfoByUrl(url: String): LinkPreviewInfo? {
        // Several stored previews can share a URL. The first one returned by the DAO is used, and
        // null is returned when there is none.
        return mLinkPreviewDataDao.queryLinkPreviewInfoByUrl(url).firstOrNull()
    }

    override fun registerMessageListener(listener: M800MessageListener) {
        // Listeners are compared by equality through their weak references, so registering the
        // same listener twice keeps a single entry.
        mMessageListeners.firstOrNull { it.get() == listener }?.let { return }
        mMessageListeners.add(WeakReference(listener))
    }

    override fun unRegisterMessageListener(listener: M800MessageListener) {
        // Only the first matching reference is removed. Duplicates cannot arise because
        // registration skips listeners already present.
        mMessageListeners.firstOrNull { it.get() == listener }?.let {
            mMessageListeners.remove(it)
        }
    }

    // Calls block for each live listener and drops references whose listener was collected.
    private fun notifyListeners(block: (listener: M800MessageListener) -> Unit) {
        // Collected references are gathered during the loop and removed afterwards. The
        // copy-on-write list iterates over a snapshot, so listeners added or removed during a
        // callback do not affect the current pass.
        val refToRemoveList = mutableListOf<WeakReference<M800MessageListener>>()
        mMessageListeners.forEach { weakReference ->
            weakReference.get()?.let { block(it) } ?: run {
                refToRemoveList.add(weakReference)
            }
        }

        if (refToRemoveList.size > 0) {
            refToRemoveList.forEach {
                mMessageListeners.remove(it)
            }
        }
    }
}
