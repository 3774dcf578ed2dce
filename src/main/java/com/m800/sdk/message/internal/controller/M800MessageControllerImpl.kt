package com.m800.sdk.message.internal.controller

import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.network.await
import com.m800.sdk.core.internal.network.awaitNullable
import com.m800.sdk.core.internal.room.M800Room
import com.m800.sdk.core.internal.room.history.M800History
import com.m800.sdk.core.util.deferize
import com.m800.sdk.message.internal.content.AdvancedInfoImpl
import com.m800.sdk.message.internal.content.ContactInfoImpl
import com.m800.sdk.message.internal.content.DisplayInfoImpl
import com.m800.sdk.message.internal.content.ForwardInfoImpl
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.PrechatInfoImpl
import com.m800.sdk.message.internal.content.TranslationInfoImpl
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.service.MessageData
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import com.m800.sdk.message.internal.util.StringUtil
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Class which implements the Message related APIs
 * @param mDIContainer Dependency Holder contains all dependencies to perform Message related API Call
 */
internal class M800MessageControllerImpl constructor(
    private val mDIContainer: M800DIContainer
): M800MessageController {

    /**
     * Core instance, expected to be an M800InternalCore.
     */
    internal val mCore = mDIContainer.getM800Core()

    /**
     * M800Logger instance.
     *
     * @see M800Logger
     */
    internal val mLogger = mDIContainer.getLogger()

    /**
     * Instance of [com.m800.sdk.message.internal.persistence.M800MessageDataManager]
     *
     * Used for read/write messages data to database
     */
    internal val mMessageDataManager = mDIContainer.getMessageDataManager()

    /**
     * Instance of [com.m800.sdk.message.internal.linkpreview.M800MessageLinkPreviewManager]
     *
     * Used for link preview with message
     */
    private val mMessageLinkPreviewManager = mDIContainer.getMessageLinkPreviewManager()

    /**
     * Instance of [com.m800.sdk.message.internal.controller.RequestGenerator]
     *
     * Used for constructing different kind of request
     */
    private val mRequestGenerator = mDIContainer.getRequestGenerator()

    /**
     * Dispatcher for all message related APIs
     */
    private val mMessageControllerDispatcher = mDIContainer.getControllMessageDispatcher()

    /**
     * Instance of [com.m800.sdk.core.internal.M800Context]
     *
     * Used for holding all context
     */
    private val m800Context = (mCore as M800InternalCore).m800Context

    /**
     * Instance of [com.m800.sdk.message.internal.network.AutoResendManager]
     */
    private val mAutoResendManager = mDIContainer.getAutoResendManager()

    internal val TAG = M800MessageControllerImpl::class.java.simpleName

    /**
     * Pin a message.
     *
     * @param message The message to pin.
     * @param callback Returns the results of pin message.
     */
    override fun pinMessage(
        message: M800Message,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mLogger.i(TAG, "pinMessage message: $message")
        CoroutineScope(mMessageControllerDispatcher).launch {
            try {
                val messageService =
                    mDIContainer.getMessageService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val body = MessageData.PinMessageRequest(message.sequence, message.date)
                val pinMessageResult =
                    messageService.pinMessage(message.roomID!!, body).await(m800Context)
                (message as M800MessageImpl).apply {
                    isPinned = true
                    // The server pinned timestamp is in nanoseconds. If it is missing, pinnedAt
                    // stays null while isPinned is still true.
                    pinnedDate = pinMessageResult.pinnedTs?.let {
                        Date(TimeUnit.NANOSECONDS.toMillis(it))
                    }
                }
                mLogger.i(TAG, "pinMessage pinnedMessage: $message")
                // The local database is updated only after the server confirms. A failed request
                // leaves the local state and the passed object unchanged.
                mMessageDataManager.updateMessage(message)
                callback(true, null)
            } catch (exception: Exception) {
                mLogger.errorException(
                    TAG,
                    "pinMessage error",
                    exception
                )
                callback(false, exception)
            }
        }
    }

    /**
     * Unpin a message.
     *
     * @param message The message to unpin.
     * @param callback Returns the results of unpin message.
     */
    override fun unpinMessage(
        message: M800Message,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mLogger.i(TAG, "unpinMessage message: $message")
        CoroutineScope(mMessageControllerDispatcher).launch {
            try {
                val messageService =
                    mDIContainer.getMessageService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                val body = MessageData.PinMessageRequest(message.sequence)
                // The unpin response body can be empty, so only failures, which throw, matter
                // here.
                messageService.unpinMessage(message.roomID!!, body).awaitNullable(m800Context)
                (message as M800MessageImpl).apply {
                    isPinned = false
                    pinnedDate = null
                }
                mMessageDataManager.updateMessage(message)
                mLogger.i(TAG, "unpinMessage unpinnedMessage: $message")

                callback(true, null)
            } catch (exception: Exception) {
                mLogger.errorException(
                    TAG,
                    "unpinMessage error",
                    exception
                )
                callback(false, exception)
            }
        }
    }

    /**
     * Get pinned messages from a chat room.
     *
     * @param room The chat room which the pinned messages will be fetched.
     * @param fetchRemote A flag indicates if the pinned message list should be fetched from server.
     *           Pass true if the latest pinned messages are needed. If you want fast response, pass
     *           false to make the SDK only fetch the locally cached pinned messages.
     * @param callback Returns the list of pinned messages. If there is any error,
     *          Throwable will be thrown.
     */
    override fun getPinnedMessages(
        room: M800Room,
        fetchRemote: Boolean,
        callback: (List<M800Message>?, Throwable?) -> Unit
    ) {
        CoroutineScope(mMessageControllerDispatcher).launch {
            getPinnedMessagesAsync(fetchRemote, callback, room)
        }
    }

    /**
     * Compares the local pin messages list with latest remote pin messages and updates the local database.
     *
     * @param room The chat room which the pinned messages will be fetched.
     * @param pinnedMessageList Pinned messages list from server.
     */
    internal fun updatePinnedMessages(
        room: M800Room,
        pinnedMessageList: List<M800Message>
    ) {
        val matchedMessageIds = mutableListOf<M800Message>()
        val localPinnedMessagesList = mMessageDataManager.queryPinnedMessageListByRoomId(room.id)
        // Update pinned messages which are unpinned from aura server to local database.
        localPinnedMessagesList?.forEach { localPinnedMessage ->
            val matchedMessage =
                pinnedMessageList.find { pinnedMessage -> pinnedMessage.messageID == localPinnedMessage.messageID }
            if (matchedMessage != null) {
                matchedMessageIds.add(matchedMessage)
            } else {
                localPinnedMessage.apply {
                    isPinned = false
                    pinnedDate = null
                }
                mMessageDataManager.updateMessage(localPinnedMessage)
            }
        }
        // Update pinned messages which are pinned from aura server to local database.
        pinnedMessageList.forEach { pinnedMessage ->
            val matchedMessage =
                matchedMessageIds.find { matchedMessageId -> matchedMessageId.messageID == pinnedMessage.messageID }
            // Messages already matched and pinned locally are skipped, so their stored pinnedAt is
            // not overwritten by the server value.
            if (matchedMessage == null) {
                val localPinnedMessage =
                    mMessageDataManager.queryMessageByMessageID(pinnedMessage.messageID!!)
                localPinnedMessage?.apply {
                    isPinned = true
                    pinnedDate = pinnedMessage.pinnedDate
                    mMessageDataManager.updateMessage(this)
                }
            }
        }
    }

    /**
     * Function to update the translation info of an existing message in database.
     * *
     * @param translationInfo - translation information
     * @param roomId - local room id
     * @param seq - sequence number - used as identifier
     * @param createTime - timestamp
     */
    private fun updateTranslationMessage(translationInfo: M800Message.TranslationInfo, roomId: String, seq: Long, createTime: Date) {
        val localMessage = mMessageDataManager.queryFullMessageByRoomIDAndSeq(
            roomID = roomId,
            seq = seq
        )

        // If the message is not in the local database, the translation is dropped without logging.
        if(localMessage != null) {
            mLogger.i(TAG,"updateTranslationMessage localMessage: $localMessage")
            // If the message has no translation info yet, a new one is created. A non-impl
            // instance is stored back as it is, without the updates below.
            val originalTranslationInfo = localMessage.translationInfo ?: TranslationInfoImpl()
            (originalTranslationInfo as? TranslationInfoImpl)?.apply {
                setShouldTranslate(translationInfo.shouldTranslate())
                setTranslationSuccess(translationInfo.translationSuccess())
                // Optional fields are only overwritten when the server sends them, so a partial
                // update keeps earlier values.
                translationInfo.translationMap?.let{
                    this.translationMap = it
                }
                translationInfo.roomLanguages?.let{
                    this.roomLanguages = it
                }
                translationInfo.maxRoomLanguage?.let {
                    this.maxRoomLanguage = it
                }
                translationInfo.participantLanguageMap?.let {
                    this.participantLanguageMap = it
                }
                translationInfo.provider?.let {
                    this.provider = it
                }
                translationInfo.translateSeconds?.let {
                    this.translateSeconds = it
                }
                translationInfo.errorMessage?.let {
                    this.errorMessage = it
                }
                translationInfo.visitorEID?.let {
                    this.visitorEID = it
                }
                translationInfo.visitorLanguage?.let {
                    this.visitorLanguage = it
                }
                setTranslatedTime(createTime)
            }

            localMessage.translationInfo = originalTranslationInfo
            mLogger.i(TAG,"updateTranslationMessage translatedMessage: $localMessage")
            mMessageDataManager.updateMessage(localMessage)
        }
    }

    /**
     * Get pinned message from a chat room.
     *
     * @param room The chat room of which the pinned messages will be fetched.
     * @param callback Returns the number of pinned messages. If there is any error,
     *          Throwable will be thrown.
     */
    override fun getPinnedMessagesCount(
        room: M800Room,
        callback: (Int?, Throwable?) -> Unit
    ) {
        // This goes straight to the room. The cached count is not involved and the controller
        // dispatcher is not used.
        room.getPinnedMessagesCount(callback)
    }

    /**
     * Cancel a message whose delivery failed.
     * This operation deletes this message in the local database.
     *
     * Be noted that this operation may return before the message is removed from
     * the local database.
     *
     * @param message - Message that will be canceled.
     */

    override fun cancelMessage(message: M800Message) {
        mLogger.i(TAG, "cancelMessage message: $message")
        // Only failed messages of these types can be cancelled. Any other state or type is ignored
        // without calling back.
        if (message.outgoingStatus == M800Message.OutgoingStatus.DELIVERY_FAILED &&
            (message.contentType == M800Message.ContentType.TEXT ||
                message.contentType == M800Message.ContentType.FILE ||
                message.contentType == M800Message.ContentType.SMS ||
                message.contentType == M800Message.ContentType.EMAIL)
        ) {
            CoroutineScope(mMessageControllerDispatcher).launch {
                mMessageDataManager.cancelMessage(message as M800MessageImpl)
            }
        }
    }

    /**
     * Delete the delivered message from a room.
     * The message is marked as deleted on the server and removed from the local database.
     *
     * Be noted that this operation may return before the message is removed from
     * the local database.
     *
     * @param message - The message that will delete in CSD and local database.
     * @param displayContent - The message display content After deleting.
     */
    override fun deleteMessage(
        message: M800Message,
        displayContent: M800DisplayContent
    ) {
        mLogger.i(
            TAG,
            "deleteMessage message: $message"
        )
        // Messages outside these states and types are ignored without any callback or error.
        if ((message.outgoingStatus == M800Message.OutgoingStatus.DELIVERING ||
                message.outgoingStatus == M800Message.OutgoingStatus.DELIVERED) &&
            (message.contentType == M800Message.ContentType.TEXT ||
                message.contentType == M800Message.ContentType.FILE ||
                message.contentType == M800Message.ContentType.ADVANCED ||
                message.contentType == M800Message.ContentType.PRECHAT ||
                message.contentType == M800Message.ContentType.CHANNEL_INFO ||
                message.contentType == M800Message.ContentType.CONTACT)
        ) {
            CoroutineScope(mMessageControllerDispatcher).launch {
                try {
                    val messageService =
                        mDIContainer.getMessageService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                    (message as M800MessageImpl).displayInfo =
                            DisplayInfoImpl(displayContent)
                    val body = mRequestGenerator.genDeleteMessageRequest(message)
                    val deletedMessageResult =
                        messageService.sendEvent(message.roomID, body).await(m800Context)
                    message.apply {
                        isDeleted = true
                        // A missing server timestamp falls back to the device clock.
                        deletedDate = deletedMessageResult.ts?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) }
                            ?: Date()

                        // Replies that quote this message are marked deleted too, so quotes do not
                        // keep showing the removed text.
                        if(isReplied) {
                            mMessageDataManager.updateMessageReplyInfoToDeletedByMessageID(
                                messageID = messageID
                            )
                        }
                    }
                    mLogger.i(
                        TAG,
                        "deleteMessage deletedMessage: $message"
                    )
                    // The message is removed locally only after the server accepts the delete
                    // event. On failure the error is only logged.
                    mMessageDataManager.deleteMessage(message)
                } catch (exception: Exception) {
                    mLogger.errorException(TAG, "deleteMessage error",
                        exception
                    )
                }
            }
        }
    }

    /**
     * Edit the text message that is sent as an update in a room.
     * This operation will make message display to [editedText].
     *
     * @param editedText - The new edited message [editedText]
     * @param message - The message that will edit in CSD and local database.
     */
    override fun editMessage(
        editedText: String, message: M800Message,
        displayContent: M800DisplayContent, callback: (Boolean, Throwable?) -> Unit
    ) {
        mLogger.i(TAG, "editMessage editedText: $editedText, message: $message, " +
                "displayContent: $displayContent")
        if (isEditableMessage(message)) {
            CoroutineScope(mMessageControllerDispatcher).launch {
                try {
                    val messageService =
                        mDIContainer.getMessageService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                    (message as M800MessageImpl).displayInfo =
                        DisplayInfoImpl(displayContent)
                    val body =
                        mRequestGenerator.genEditMessageRequest(editedText, message)
                    val editedMessageResult =
                        messageService.sendEvent(message.roomID, body).await(m800Context)
                    message.apply {
                        // The local fields change only after the server accepts the edit, so a
                        // failed edit keeps the old text.
                        text = editedText
                        isUpdated = true
                        updatedDate = editedMessageResult.ts?.let { Date(TimeUnit.NANOSECONDS.toMillis(it)) }
                            ?: Date()

                        // Reset message link to false and delete message link preview data
                        // from DB if have, then the message will need to regenerate it's link.
                        isLinkFetched = false
                        linkPreviewInfoList = null

                        // Replies that quote this message get the new text, so quoted content
                        // stays in sync.
                        if(isReplied) {
                            mMessageDataManager.updateMessageReplyInfoToEditedByMessageID(
                                messageID = messageID,
                                editedText = editedText
                            )
                        }
                    }
                    mLogger.i(TAG, "editMessage editedMessage: $message")
                    mMessageDataManager.updateMessage(message)
                    // Generate new message link preview data for edited message.
                    mMessageLinkPreviewManager.genLinkPreviewInfoList(message)
                    callback(true, null)
                } catch (exception: Exception) {
                    mLogger.errorException(
                        TAG,
                        "editMessage error",
                        exception
                    )
                    callback(false, exception)
                }
            }
        }else {
            // Non-editable messages fail at once on the caller's thread, without calling the
            // server.
            callback(false, M800ApiErrorException(M800Error.INVALID_DATA, "message is not editable"))
        }
    }

    /**
     * Only a delivered, not deleted, outgoing text or file message is editable.
     */
    private fun isEditableMessage(message: M800Message) : Boolean {
        if (message.isDeleted) return false
        if (message.contentType != M800Message.ContentType.TEXT &&
            message.contentType != M800Message.ContentType.FILE) return false
        if (message.direction != M800Message.Direction.OUTGOING) return false
        if (message.outgoingStatus != M800Message.OutgoingStatus.DELIVERED) return false
        return true
    }

    /**
     * Forward messages to several rooms.
     * @param forwardContents The contents that will be forwarded.
     * @param roomContent The rooms and EIDs that will receive the messages.
     * @param callback  go with result, if there are something goes wrong, it return [M800Error]
     *
     */
    override fun forwardMessage(
        forwardContents: List<M800ForwardContent>,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mLogger.i(TAG,"forwardMessage forwardContents: $forwardContents, roomContent: $roomContent")
        // At least one target, a room or an EID, is required; with both maps empty no request is
        // built and the callback fires at once on the caller's thread.
        if(roomContent.roomIdMap.isEmpty() && roomContent.eIdMap.isEmpty()) {
            val exception = M800ApiErrorException(M800Error.INVALID_DATA, "roomIdMap and eIdMap cannot be empty at the same time")
            mLogger.errorException(TAG, "forwardMessage input parameter error", exception)
            callback(false, exception)
            return
        }
        CoroutineScope(mMessageControllerDispatcher).launch {
            var isForwardMessageSuccess = true
            val validContents = genValidForwardContent(forwardContents)
            mLogger.i(TAG, "forwardMessage validContents: $validContents")
            // The contents are sent one by one in order of their original date, so the receiving
            // rooms get the forwarded messages in the order they were first sent. Each send is
            // awaited before the next starts.
            validContents.sortedBy { it.message.date }.forEach { content ->
                deferize<Unit> {
                    sendForwardMessage(content, roomContent) { isSuccess, _ ->
                        if (!isSuccess) {
                            // Any failed content turns the whole result false, but the remaining
                            // contents are still sent. The callback error is always null, so a
                            // caller only learns that something failed, not which content or why.
                            isForwardMessageSuccess = false
                        }
                    }
                    complete(Unit)
                }.await()
            }
            mLogger.i(TAG, "forwardMessage isForwardMessageSuccess: $isForwardMessageSuccess")
            callback(isForwardMessageSuccess, null)
        }
    }

    /**
     * [M800ForwardContent.fileIds] represent which fileIds' data want to use for
     * creating the forward messages and given to the destination room.
     * The corrupt files(which fileId exist in [M800ForwardContent.invalidFileIds]) will not be used (be filtered out).
     *
     * The cases of fileInfoList and text data in the forwarding message are如下:
     * 1. fileIds & invalidFileIds both are not null
     *  1.1 fileInfoList & text are not null -> 先判斷 fileIds, 之後在判斷有沒有corrupted files
     *  1.2 fileInfoList is not null & text is null -> 先判斷 fileIds, 之後在判斷有沒有corrupted files
     *  1.3 fileInfoList is null & text is not null -> 忽略判斷fileIds & invalidFileIds, 一律直接拿text來傳遞
     *  1.4 fileInfoList & text are both null -> 忽略判斷fileIds & invalidFileIds, 捨棄此訊息
     *
     * 2. fileIds is null & invalidFileIds is null
     *  2.1 fileInfoList is not null -> 直接把fileInfoList全都提取出來傳遞
     *  2.2 fileInfoList is null -> 同 1.3 / 1.4
     */
    fun genValidForwardContent(forwardContents: List<M800ForwardContent>): List<M800ForwardContent> {
        val validContents = mutableListOf<M800ForwardContent>()
        forwardContents.forEach { content ->
            if (content.message.contentType == M800Message.ContentType.FILE ||
                content.message.contentType == M800Message.ContentType.EMAIL) {
                var text: String? = null
                // Text is kept as a fallback only for FILE messages. An EMAIL message without
                // valid files is dropped entirely.
                if (content.message.contentType == M800Message.ContentType.FILE &&
                        !(content.message.text.isNullOrEmpty())) {
                        text = content.message.text
                }

                var fileInfoList: List<M800Message.FileInfo>? = content.message.fileInfoList
                // Check whether to remove uneeded data (fileInfoList
                // which is not in fildIds) from the fileInfoList
                content.fileIds?.let { fIds ->
                    fileInfoList = content.message.fileInfoList?.filter {
                        fIds.contains(it.fileID)
                    } ?: content.message.fileInfoList
                }

                // Check whether to remove corrupted files from the fileInfoList
                content.invalidFileIds?.let { invalidFileIds ->
                    fileInfoList = fileInfoList?.filter {
                        !invalidFileIds.contains(it.fileID)
                    }
                }

                val validFileInfoList = fileInfoList
                if (!validFileInfoList.isNullOrEmpty()) {
                    // 把 list (M800ForwardContent) 裡面的 1 個 M800ForwardContent object拆分成 n 個
                    if (content.fileIds != null) {
                        validFileInfoList.forEach { fileInfo ->
                            val newMessage = M800MessageImpl().apply {
                                roomID = content.message.roomID!!
                                messageID = StringUtil.genMessageId()
                                // The new message is built as an outgoing message with a new ID.
                                // The original date is kept so the sorting in forwardMessage still
                                // works.
                                direction = M800Message.Direction.OUTGOING
                                date = content.message.date!!
                                senderEID = content.message.senderEID ?: senderEID
                                contentType = M800Message.ContentType.FILE
                                this.fileInfoList = listOf(fileInfo)
                            }
                            validContents.add(M800ForwardContent(
                                null,
                                newMessage,
                                null,
                                null
                            ))
                        }
                    } else {
                        // 1.1, 1.2
                        val newMessage = M800MessageImpl().apply {
                            roomID = content.message.roomID!!
                            messageID = StringUtil.genMessageId()
                            direction = M800Message.Direction.OUTGOING
                            date = content.message.date!!
                            senderEID = content.message.senderEID ?: senderEID
                            contentType = M800Message.ContentType.FILE
                            content.message.text?.let { this.text = it }
                            this.fileInfoList = validFileInfoList
                        }
                        validContents.add(M800ForwardContent(
                            null,
                            newMessage,
                            null,
                            content.styledText
                        ))
                    }
                } else {
                    // With no valid files and no usable text, the content is dropped silently, and
                    // nothing is sent for it.
                    if (!text.isNullOrEmpty()) {
                        val newMessage = M800MessageImpl().apply {
                            roomID = content.message.roomID!!
                            messageID = StringUtil.genMessageId()
                            direction = M800Message.Direction.OUTGOING
                            date = content.message.date!!
                            senderEID = content.message.senderEID ?: senderEID
                            contentType = M800Message.ContentType.TEXT
                            content.message.text?.let { this.text = it }
                        }
                        // 1.3
                        validContents.add(M800ForwardContent(
                            null,
                            newMessage,
                            null,
                            content.styledText
                        ))
                    }
                }
            } else {
                // Contents that are neither FILE nor EMAIL pass through unchanged, keeping their
                // original message ID.
                validContents.add(content)
            }
        }

        mLogger.i(TAG,"genValidForwardContent validContents: $validContents")
        return validContents
    }

    /**
     * Set the expired date of the messages in local cache database.
     * All messages before the given date are deleted from the local database.
     *
     * @param expiryTime The date of expired messages.
     */
    override fun setMessageExpiryDate(expiryTime: Date) {
        mLogger.i(TAG, "setMessageExpiryDate expiryTime: $expiryTime")
        CoroutineScope(mMessageControllerDispatcher).launch {
            mMessageDataManager.deleteMessageBeforeDate(expiryTime)
        }
    }

    override fun translateTemplateToIm(
        omniType: String,
        sourceId: String, request: TranslateTemplateToImData.TranslateTemplateToImRequest,
        callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit
    ) {
        CoroutineScope(mMessageControllerDispatcher).launch {
            try {
                val messageService =
                    mDIContainer.getMessageService()
                        ?: throw M800ApiErrorException(
                            M800Error.INVALID_DATA,
                            "Can not find service for csd"
                        )

                // A null result means the server returned no body. It is passed on as a success
                // with no data.
                val result = messageService.translateTemplateToIm(omniType, sourceId, request).awaitNullable(m800Context)
                callback(result, null)
            } catch (exception: Exception) {
                mLogger.errorException(
                    TAG,
                    "translateTemplateToIm error",
                    exception
                )
                callback(null, exception)
            }
        }
    }

    /**
     * Fetch translated message from csd
     * *
     * @param room - local room id
     * @param seq - Message sequence. This param is used as the identifier of message
     * @param createTime - Message created time. This param is used for synchronizing messages
     * @param callback:   callback to go as the result
     */
    override fun fetchTranslatedMessage(room: M800Room, seq: Int, createTime: Date?, callback: (Boolean, Throwable?) -> Unit) {
        CoroutineScope(mMessageControllerDispatcher).launch {
            fetchTranslatedMessage(createTime, callback, room, seq)
        }
    }

    suspend fun sendForwardMessage(
        forwardContent: M800ForwardContent,
        roomContent: M800ForwardRoomContent,
        callback: (Boolean, Throwable?) -> Unit
    ) {
        mLogger.i(TAG,"sendForwardMessage forwardContent: $forwardContent")
        // Convert the roomIdMap to <String, MessageIdRequest>
        val roomIdMap = roomContent.roomIdMap.mapValues { (_, value) ->
                MessageData.MessageIdRequest().apply {
                    this.id = StringUtil.genMessageId()
                    this.inquiryId = value.inquiryId
                    this.displayInfo = this@M800MessageControllerImpl
                            .genMessageDisplayInfoRequest(value.displayContent, forwardContent.styledText)
                }
        }
        // Convert the eIdMap to <String, MessageIdRequest>
        val eIdMap = roomContent.eIdMap.mapValues { (_, value) ->
                MessageData.MessageIdRequest().apply {
                    this.id = StringUtil.genMessageId()
                    this.displayInfo = this@M800MessageControllerImpl
                            .genMessageDisplayInfoRequest(value, forwardContent.styledText)
                }
        }

        val body =
            mRequestGenerator.genForwardMessageRequest(forwardContent.message, roomIdMap, eIdMap)
        if (body != null) {
            var messageResult: MessageData.MessageResult? = null
            try {
                val messageService =
                    mDIContainer.getMessageService() ?: throw M800ApiErrorException(M800Error.INVALID_DATA, "Can not find service for csd")
                messageResult = messageService.sendBulkMessage(body).awaitNullable(m800Context)
                // A null response gives no callback at all here, so the caller's success flag
                // stays unchanged for this content.
                if (messageResult != null) {
                    callback(true, null)
                }
            } catch (exception: Exception) {
                mLogger.errorException(
                    TAG,
                    "sendForwardMessage error",
                    exception
                )
                callback(false, exception)
                // This reset keeps a partial result from a failed call from being applied as
                // delivered.
                messageResult = null
            }

            // This runs on success and on failure alike. A null result, from an exception or from
            // an empty response, makes the local copies go into auto resend instead of being
            // marked delivered.
            this@M800MessageControllerImpl.applyResponseToForwardMessage(
                messageResult, forwardContent.message, roomIdMap
            )
        } else {
            callback(
                false,
                M800ApiErrorException(M800Error.INVALID_DATA, "genForwardMessageRequest error")
            )
        }

    }

    /**
     * Method that generates [MessageData.MessageDisplayInfoRequest] from given [M800DisplayContent]
     */
    private fun genMessageDisplayInfoRequest(
        displayContent: M800DisplayContent, forwardStyledText: String?
    ): MessageData.MessageDisplayInfoRequest {
        return MessageData.MessageDisplayInfoRequest().apply {
            this.roomType = displayContent.roomType
            this.roomName = displayContent.roomName
            this.senderName = displayContent.senderName
            this.avatarUrl = displayContent.avatarUrl
            this.styledText = forwardStyledText
        }
    }

    /**
     * Method that update local database by content in Api response.
     * If api response is null, then retried mechanism will trigger.
     */
    fun applyResponseToForwardMessage(
        messageResult: MessageData.MessageResult?,
        originalMessage: M800Message,
        roomInfoMap: Map<String, MessageData.MessageIdRequest>
    ) {
        mLogger.i(TAG, "applyResponseToForwardMessage messageResult: $messageResult, originalMessage: $originalMessage, roomInfoMap: $roomInfoMap")
        // The local copies are inserted into the database before the response is checked, so a
        // forwarded message shows up in each target room even while its delivery is still pending.
        val messageListByRoomIds = genMessageListByRoomIds(originalMessage, roomInfoMap)
        // A null result means the bulk send did not land, so every local copy stays DELIVERING and
        // is handed to the auto resend countdown.
        if (messageResult == null) {
            autoRetryForwardFailedMessage(messageListByRoomIds)
        } else {
            val messageListToUpdate = mutableListOf<M800MessageImpl>()
            messageListByRoomIds.forEach { tmpMessage ->
                val ts = messageResult.roomResult?.get(
                    tmpMessage.roomID
                )?.ts
                val seq = messageResult.roomResult?.get(
                    tmpMessage.roomID
                )?.seq
                // Only rooms that the server confirmed with both a timestamp and a sequence are
                // marked DELIVERED. Rooms missing from roomResult keep their DELIVERING copy and
                // are not retried here.
                if (ts != null && seq != null) {
                    tmpMessage.apply {
                        // Server timestamps are in nanoseconds. For example,
                        // 1_700_000_000_000_000_000 ns becomes 1_700_000_000_000 ms.
                        date = Date(TimeUnit.NANOSECONDS.toMillis(ts))
                        sequence = seq
                        outgoingStatus = M800Message.OutgoingStatus.DELIVERED
                    }
                    messageListToUpdate.add(tmpMessage)
                }
            }
            mLogger.i(TAG, "applyResponseToForwardMessage newMessageList: $messageListToUpdate")
            mMessageDataManager.updateMessageList(messageListToUpdate)
        }
    }

    fun genMessageListByRoomIds(
        message: M800Message,
        roomInfoMap: Map<String, MessageData.MessageIdRequest>
    ): List<M800MessageImpl> {
        mLogger.i(TAG, "genMessageListByRoomIds message: $message, roomInfoMap: $roomInfoMap")
        val messageList = mutableListOf<M800MessageImpl>()
        when (message.contentType) {
            M800Message.ContentType.TEXT, M800Message.ContentType.SMS -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToTextMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }
                // Only text, SMS and file copies get link previews generated. The other content
                // types are stored without them.
                mMessageDataManager.insertFullMessageList(messageList, true)
                messageList.forEach { curMessage ->
                    mMessageLinkPreviewManager.genLinkPreviewInfoList(curMessage)
                }
            }
            M800Message.ContentType.FILE -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToFileMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }

                mMessageDataManager.insertFullMessageList(messageList, true)

                messageList.forEach { curMessage ->
                    mMessageLinkPreviewManager.genLinkPreviewInfoList(curMessage)
                }
            }
            M800Message.ContentType.PRECHAT -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToPrechatMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }
                mMessageDataManager.insertFullMessageList(messageList, true)
            }
            M800Message.ContentType.ADVANCED -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToAdvancedMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }
                mMessageDataManager.insertFullMessageList(messageList, true)
            }
            M800Message.ContentType.CHANNEL_INFO -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToChannelInfoMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }
                mMessageDataManager.insertFullMessageList(messageList, true)
            }
            M800Message.ContentType.CONTACT -> {
                roomInfoMap.forEach { (roomID, roomInfo) ->
                    messageList.add(
                        applyContentToContactMessage(
                            prepareNewMessage(
                                message, roomID, roomInfo
                            ), message
                        )
                    )
                }
                mMessageDataManager.insertFullMessageList(messageList, true)
            }
            else -> {
                mLogger.e(TAG, "genMessageListByRoomIds: Invalid content type ${message.contentType}")
            }
        }
        mLogger.i(TAG, "genMessageListByRoomIds messageList: $messageList")
        return messageList
    }

    private fun autoRetryForwardFailedMessage(messages: List<M800MessageImpl>) {
        messages.apply {
            forEach { message ->
                mAutoResendManager.startRetryCountDownForMessage(message)
            }
        }
    }

    private fun prepareNewMessage(
        orgMessage: M800Message,
        roomID: String,
        messageIdRequest: MessageData.MessageIdRequest
    ): M800MessageImpl {
        val newMessage = M800MessageImpl().apply {
            // Room ID
            this.roomID = roomID

            // Message inquiryID
            messageIdRequest.inquiryId?.let { this.inquiryID = it }

            // Message ID
            messageIdRequest.id?.let { this.messageID = it }

            // Message DisplayInfo
            messageIdRequest.displayInfo?.let {
                this.displayInfo = DisplayInfoImpl(it)
            }

            // Service id
            this.serviceID = m800Context.provision.serviceId

            // Message Direction
            this.direction = M800Message.Direction.OUTGOING

            // Message sender device time
            val sendTime = System.currentTimeMillis()
            this.date = Date(sendTime)

            // Sender eId
            mCore.m800AuthenticationManager.currentUser?.eId?.let { this.senderEID = it }

            // Forward info
            this.forwardInfo = ForwardInfoImpl(orgMessage.senderEID
                ?: mCore.m800AuthenticationManager.currentUser?.eId!!, orgMessage.roomID!!)

            // Outgoing status
            this.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        }

        return newMessage
    }

    /**
     * All file messages will send as file array.
     */
    private fun applyContentToFileMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            // Message content type
            this.contentType = M800Message.ContentType.FILE

            // Message text. If have.
            orgMessage.text?.let { this.text = it }

            // Message file info list
            orgMessage.fileInfoList?.let {
                this.fileInfoList = it.map { M800FileInfoImpl(it) }
            }
        }
    }

    private fun applyContentToTextMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            // Message content type
            this.contentType = M800Message.ContentType.TEXT

            // Text message content
            orgMessage.text?.let { this.text = it }
        }
    }

    private fun applyContentToPrechatMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            this.contentType = M800Message.ContentType.PRECHAT
            orgMessage.prechatInfo?.let { this.prechatInfo = PrechatInfoImpl(it) }
        }
    }

    private fun applyContentToAdvancedMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            this.contentType = M800Message.ContentType.ADVANCED
            orgMessage.advancedInfoList?.let { it ->
                this.advancedInfoList = it.map {
                    AdvancedInfoImpl(it)
                }
            }
        }
    }

    private fun applyContentToChannelInfoMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            this.contentType = M800Message.ContentType.CHANNEL_INFO

            // Channel info content text
            orgMessage.text?.let { this.text = it }
        }
    }

    private fun applyContentToContactMessage(
        newMessage: M800MessageImpl,
        orgMessage: M800Message
    ): M800MessageImpl {
        return newMessage.apply {
            this.contentType = M800Message.ContentType.CONTACT

            // Contact content
            orgMessage.contactInfo?.let { this.contactInfo = ContactInfoImpl(it) }
        }
    }

    /**
     * Suspends until the forward callback fires and reports its outcome as a Boolean; a callback
     * error is turned into false, never thrown.
     */
    suspend fun forwardMessageAndWait(forwardContent: M800ForwardContent, roomContent: M800ForwardRoomContent): Boolean {
        var isForwardMessageSuccess = true
        deferize<Unit> {
            sendForwardMessage(
                forwardContent,
                roomContent
            ) { _, throwable ->
                if (throwable != null) {
                    isForwardMessageSuccess = false
                }
                // Completed on both paths, so await() always resumes whether or not the forward
                // failed.
                complete(Unit)
            }
            complete(Unit)
        }.await()
        return isForwardMessageSuccess
    }

    suspend fun fetchTranslatedMessage(createTime: Date?, callback: (Boolean, Throwable?) -> Unit, room: M800Room, seq: Int) {
        try {
            // A null createTime falls back to the current time, and that same time is used for
            // both the lookup and the translation update.
            val time = createTime ?: Date()
            val roomHistory = deferize<M800MessageImpl> {
                mDIContainer.getMessageHistory().getSpecificOneMessage(room, seq, time) { m800MessageImpl: M800MessageImpl?, e: Throwable? ->
                    when {
                        e != null -> {
                            completeExceptionally(e)
                        }
                        m800MessageImpl != null -> {
                            complete(m800MessageImpl)
                        }
                        else -> {
                            // A callback with neither a message nor an error is treated as invalid
                            // data, so await() throws instead of resuming with null.
                            val apiError = M800ApiErrorException(M800Error.INVALID_DATA, "getSpecificOneMessage response result is null")
                            completeExceptionally(apiError)
                        }
                    }
                }
            }.await()

            val resultTranslationInfo = roomHistory.translationInfo
            if (resultTranslationInfo != null) {
                // Success needs a non-empty translation map and an empty error message; anything
                // else reports false with a null throwable.
                if (!resultTranslationInfo.translationMap.isNullOrEmpty() && resultTranslationInfo.errorMessage.isNullOrEmpty()) {
                    updateTranslationMessage(resultTranslationInfo, room.id, seq.toLong(), time)
                    callback(true, null)
                } else {
                    mLogger.i(TAG, "fetchTranslatedMessage, translationInfo contains error msg or translation map is null or empty")
                    callback(false, null)
                }
            } else {
                mLogger.i(TAG, "fetchTranslatedMessage, translationInfo is null")
                callback(false, null)
            }

        } catch (e: Exception) {
            mLogger.errorException(TAG, "getSpecificOneMessage error", e)
            callback(false, e)
        }
    }

    suspend fun getPinnedHistoryList(room: M800Room): List<M800History> {
        val pinnedHistoryList = deferize<List<M800History>> {
            room.getPinnedMessages { list: List<M800History>?, error: Throwable? ->
                when {
                    error != null -> completeExceptionally(error)
                    list != null -> complete(list)
                    else -> {
                        val apiError =
                            M800ApiErrorException(M800Error.INVALID_DATA, "getPinnedMessages response result is null")
                        completeExceptionally(apiError)
                    }
                }
            }
        }.await()
        return pinnedHistoryList
    }
}
