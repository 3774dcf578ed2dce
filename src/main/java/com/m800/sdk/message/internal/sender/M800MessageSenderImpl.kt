package com.m800.sdk.message.internal.sender

import com.m800.sdk.core.internal.M800Context
import com.m800.sdk.core.internal.M800InternalCore
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.ContactInfoImpl
import com.m800.sdk.message.internal.content.DisplayInfoImpl
import com.m800.sdk.message.internal.content.EmailInfoImpl
import com.m800.sdk.message.internal.content.ExtraInfoImpl
import com.m800.sdk.message.internal.content.M800AdvancedContent
import com.m800.sdk.message.internal.content.M800ContactContent
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800EmailContent
import com.m800.sdk.message.internal.content.M800FileContent
import com.m800.sdk.message.internal.content.M800FileInfoImpl
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800MessageImpl
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.content.M800SmsContent
import com.m800.sdk.message.internal.content.M800TextContent
import com.m800.sdk.message.internal.content.ReplyInfoImpl
import com.m800.sdk.message.internal.content.SmsInfoImpl
import com.m800.sdk.message.internal.deliver.M800MessageDeliverService
import com.m800.sdk.message.internal.dependency.M800DIContainer
import com.m800.sdk.message.internal.file.M800FileSource
import com.m800.sdk.message.internal.file.MediaDataRetriverFactory
import com.m800.sdk.message.internal.file.MimeTypeRetriver
import com.m800.sdk.message.internal.file.ThumbnailGenerator
import com.m800.sdk.message.internal.monitor.M800RoomMonitor
import com.m800.sdk.message.internal.persistence.M800MessageDataManager
import com.m800.sdk.message.internal.util.StringUtil
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class M800MessageSenderImpl(mDIContainer: M800DIContainer) : M800MessageSender {
    private val TAG = M800MessageSenderImpl::class.java.simpleName
    private val mLogger: M800Logger = mDIContainer.getLogger()
    private val mMessageDataManager: M800MessageDataManager = mDIContainer.getMessageDataManager()
    private val mMessageLinkPreviewManager = mDIContainer.getMessageLinkPreviewManager()
    private val mSendMessageDispatcher: CoroutineDispatcher = mDIContainer.getSendMessageDispatcher()
    private val mMessageDeliverService: M800MessageDeliverService = mDIContainer.getMessageDeliverService()
    private val mRoomMonitor: M800RoomMonitor = mDIContainer.getRoomMonitor()
    private val mMimeTypeRetriver: MimeTypeRetriver = mDIContainer.getMimeTypeRetriver()
    private val mMediaDataRetriverFactory: MediaDataRetriverFactory = mDIContainer.getMediaDataRetriverFactory()
    private val mThumbnailGenerator: ThumbnailGenerator = mDIContainer.getThumbnailGenerator()
    /**
     * Assumes the core held by the container is M800InternalCore; any other core makes
     * construction throw ClassCastException.
     */
    private val m800Context: M800Context = (mDIContainer.getM800Core() as M800InternalCore).m800Context

    override fun sendMessage(messageContent: M800MessageContent) {
        mLogger.i(TAG, "sendMessage")
        // Each call launches on the shared send dispatcher and returns at once; callers get no
        // result or error back, and failures show up only in the logs and the stored message
        // state.
        CoroutineScope(mSendMessageDispatcher).launch {
            onSendMessage(messageContent)
        }
    }

    override fun replyMessage(messageContent: M800MessageContent
                              , repliedMessage: M800Message
                              , replyPreviewContent: M800ReplyPreviewContent?) {
        mLogger.i(
            TAG,
            "replyMessage repliedMessage: $repliedMessage, replyPreviewContent: $replyPreviewContent"
        )

        CoroutineScope(mSendMessageDispatcher).launch {
            onSendMessage(messageContent, repliedMessage, replyPreviewContent)

            // Set only after onSendMessage returns, so the original is flagged as replied once the
            // reply has been built, stored and handed to delivery. The check avoids a second
            // database write when an earlier reply already set the flag.
            if (!repliedMessage.isReplied) {
                (repliedMessage as M800MessageImpl).isReplied = true
                mLogger.i(TAG, "replyMessage updateMessage: $repliedMessage")
                mMessageDataManager.updateMessage(repliedMessage)
            }
        }
    }

    override fun sendReceivedAck(message: M800Message) {
        mLogger.i(TAG, "sendReceivedAck message: $message")

        CoroutineScope(mSendMessageDispatcher).launch {
            val roomID = message.roomID
            // Received acks are skipped for the room held by the room monitor. When no room is
            // monitored, monitorRoom?.id is null and a non-null roomID never matches, so the ack
            // is sent.
            if (roomID == mRoomMonitor.monitorRoom?.id) {
                mLogger.i(TAG, "sendReceivedAck not send monitor room received ack")
                return@launch
            }

            mMessageDeliverService.deliverReceivedAck(message as M800MessageImpl)
        }
    }

    override fun sendDisplayedAck(message: M800Message) {
        mLogger.i(TAG, "sendDisplayedAck message: $message")

        CoroutineScope(mSendMessageDispatcher).launch {
            mMessageDeliverService.deliverDisplayedAck(message as M800MessageImpl)
        }
    }

    override fun sendTyping(roomId: String) {
        mLogger.i(TAG, "sendTyping roomId: $roomId")

        CoroutineScope(mSendMessageDispatcher).launch {
            val message = prepareTypingMessage(roomId)
            mMessageDeliverService.deliverTyping(message)
        }
    }

    override fun resendMessage(message: M800Message, displayContent: M800DisplayContent) {
        mLogger.i(TAG, "resendMessage message: $message, displayContent: $displayContent")

        CoroutineScope(mSendMessageDispatcher).launch {
            onResendMessage(message as M800MessageImpl, displayContent)
        }
    }

    private fun onSendMessage(message: M800MessageContent
                              , repliedMessage: M800Message? = null
                              , replyPreviewContent: M800ReplyPreviewContent? = null) {
        val newMessage = prepareNewMessage(message)

        if (repliedMessage != null) {
            newMessage.replyInfo = ReplyInfoImpl(repliedMessage, replyPreviewContent)
        }

        // Every branch fills in the content first and then inserts the message before delivering
        // it, so the stored row exists before any delivery status update tries to change it.
        if (message is M800TextContent) {
            applyContentToTextMessage(message, newMessage)
            mMessageDataManager.insertMessage(newMessage)
            mMessageDeliverService.deliverMessage(newMessage)
            // Link previews are generated after delivery has been started, so building them never
            // delays sending the text.
            mMessageLinkPreviewManager.genLinkPreviewInfoList(newMessage)

        } else if (message is M800FileContent) {
            applyContentToFileMessage(message, newMessage)
            // File messages use the full insert, which also stores the file entries built by
            // genFileInfoList.
            mMessageDataManager.insertFullMessage(newMessage)
            mMessageDeliverService.deliverFileMessage(newMessage)

        } else if (message is M800SmsContent) {
            applyContentToSmsMessage(message, newMessage)
            mMessageDataManager.insertMessage(newMessage)
            mMessageDeliverService.deliverMessage(newMessage)

        } else if (message is M800EmailContent) {
            applyContentToEmailMessage(message, newMessage)

            // An email with attachments needs the full insert and the file delivery path; with a
            // null or empty list it goes out like a text message.
            if (newMessage.fileInfoList.isNullOrEmpty()) {
                mMessageDataManager.insertMessage(newMessage)
                mMessageDeliverService.deliverMessage(newMessage)
            } else {
                mMessageDataManager.insertFullMessage(newMessage)
                mMessageDeliverService.deliverFileMessage(newMessage)
            }

        } else if (message is M800ContactContent) {
            applyContentToContactMessage(message, newMessage)
            mMessageDataManager.insertMessage(newMessage)
            mMessageDeliverService.deliverMessage(newMessage)

        } else if (message is M800AdvancedContent) {
             applyContentToAdvancedMessage(message, newMessage)
            mMessageDataManager.insertMessage(newMessage)
            mMessageDeliverService.deliverMessage(newMessage)

        } else {
            // An unknown content type is only logged; nothing is stored or delivered.
            mLogger.e(TAG, "OnSendMessage: Invalid content")
        }
    }

    private fun onResendMessage(message: M800MessageImpl, displayContent: M800DisplayContent) {
        // Only a message whose last delivery failed may be resent; any other status is logged and
        // ignored, so a message already delivering or delivered is never sent twice.
        if (message.outgoingStatus != M800Message.OutgoingStatus.DELIVERY_FAILED) {
            mLogger.e(TAG, "onResendMessage: Message outgoing status is not DELIVERY_FAILED")
            return
        }

        message.displayInfo = DisplayInfoImpl(displayContent)
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        message.isResend = true

        // A TOO_MANY_REPLY failure is tied to the reply reference, so the reply info is dropped
        // and the resend goes out as a plain message.
        if (message.error == M800Message.ErrorType.TOO_MANY_REPLY) {
            message.replyInfo = null
        }

        mLogger.i(TAG, "onResendMessage message: $message")

        // PRECHAT and CHANNEL_INFO are never built by onSendMessage, but messages of these types
        // can still be resent through plain delivery.
        when (message.contentType) {
            M800Message.ContentType.TEXT,
            M800Message.ContentType.SMS,
            M800Message.ContentType.ADVANCED,
            M800Message.ContentType.PRECHAT,
            M800Message.ContentType.CHANNEL_INFO,
            M800Message.ContentType.CONTACT -> {
                mMessageDataManager.updateMessage(message)
                mMessageDeliverService.deliverMessage(message)
            }

            M800Message.ContentType.FILE -> {
                resendFileMessage(message)
            }

            M800Message.ContentType.EMAIL -> {
                mMessageDataManager.updateMessage(message)

                // Chooses the same delivery path as the first send: with no attachments the email
                // goes through plain delivery.
                if (message.fileInfoList.isNullOrEmpty()) {
                    mMessageDeliverService.deliverMessage(message)
                } else {
                    mMessageDeliverService.deliverFileMessage(message)
                }
            }

            else -> {
                mLogger.e(TAG, "onResendMessage: Invalid message")
            }
        }
    }

    /**
     * Rebuilds any image or video thumbnail that is missing or empty before resending.
     * fileInfoList and each entry's path are asserted non-null, so a FILE message without them
     * throws here.
     */
    private fun resendFileMessage(message: M800MessageImpl) {
        var shouldSendUpdateFullMessage = false

        message.fileInfoList!!.forEach {
            if (it.type == M800Message.FileInfo.FileType.IMAGE || it.type == M800Message.FileInfo.FileType.VIDEO) {
                if (it.thumbnail == null || it.thumbnail!!.isEmpty()) {
                    val thumbnail = mThumbnailGenerator.genThumbnail(it.fileID, it.type, it.path!!)
                    if (thumbnail != null) {
                        (it as M800FileInfoImpl).thumbnail = thumbnail.path
                        it.thumbnailSize = thumbnail.length()
                        shouldSendUpdateFullMessage = true
                    }
                }
            }
        }

        // The full update is used only when at least one thumbnail changed, so the new thumbnail
        // path and size are stored with the file entries; otherwise the lighter update is enough.
        if (shouldSendUpdateFullMessage) {
            mLogger.i(TAG, "resendFileMessage updateFullMessage: $message")
            mMessageDataManager.updateFullMessage(message)

        } else {
            mLogger.i(TAG, "resendFileMessage updateMessage: $message")
            mMessageDataManager.updateMessage(message)
        }

        mMessageDeliverService.deliverFileMessage(message)
    }

    /**
     * Sets the fields shared by every outgoing message: a fresh message ID, OUTGOING direction and
     * the current time. Content type and status are left to the applyContentTo* methods.
     */
    private fun prepareNewMessage(messageContent: M800MessageContent): M800MessageImpl {
        val message = M800MessageImpl()

        message.roomID = messageContent.roomID

        messageContent.inquiryID?.let { message.inquiryID = it }

        message.serviceID = m800Context.provision.serviceId
        message.messageID = StringUtil.genMessageId()
        message.direction = M800Message.Direction.OUTGOING
        message.date = Date(System.currentTimeMillis())
        message.isPrivate = messageContent.isPrivate

        return message
    }

    /**
     * Typing indicators use ContentType.INVALID and no service ID; they are passed straight to
     * deliverTyping and are never stored.
     */
    private fun prepareTypingMessage(roomId: String): M800MessageImpl {
        val message = M800MessageImpl()

        message.roomID = roomId
        message.messageID = StringUtil.genMessageId()
        message.direction = M800Message.Direction.OUTGOING
        message.date = Date(System.currentTimeMillis())
        message.contentType = M800Message.ContentType.INVALID

        mLogger.i(TAG, "prepareTypingMessage message: $message")

        return message
    }

    private fun applyContentToTextMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val textContent = messageContent as M800TextContent
        message.displayInfo = DisplayInfoImpl(textContent.displayContent)
        message.text = textContent.text
        message.contentType = M800Message.ContentType.TEXT
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING

        mLogger.i(TAG, "applyContentToTextMessage message: $message")
    }

    private fun applyContentToFileMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val fileContent = messageContent as M800FileContent
        val extraInfo = ExtraInfoImpl()
        fileContent.templatePayload?.let {  extraInfo.setTemplatePayload(it) }

        message.extraInfo = extraInfo
        message.displayInfo = DisplayInfoImpl(fileContent.displayContent)
        message.contentType = M800Message.ContentType.FILE
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        fileContent.caption?.let { message.text = it }

        message.fileInfoList = genFileInfoList(fileContent.fileList, fileContent.isAudioNote)

        mLogger.i(TAG, "applyContentToFileMessage message: $message")
    }

    private fun applyContentToSmsMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val smsContent = messageContent as M800SmsContent

        val smsInfo = SmsInfoImpl()
        smsInfo.senderInfo = smsContent.senderInfo
        smsInfo.sender = smsContent.sender
        smsInfo.recipientInfo = smsContent.recipientInfo
        smsInfo.recipient = smsContent.recipient
        smsInfo.recipientEId = smsContent.recipientEId

        message.text = smsContent.text
        message.contentType = M800Message.ContentType.SMS
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        message.smsInfo = smsInfo

        mLogger.i(TAG, "applyContentToSmsMessage message: $message")
    }

    private fun applyContentToEmailMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val emailContent = messageContent as M800EmailContent

        emailContent.recipientEID?.let { message.recipientEID = it }
        message.displayInfo = DisplayInfoImpl(emailContent.displayContent)
        message.contentType = M800Message.ContentType.EMAIL
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        message.emailInfo = EmailInfoImpl(emailContent)

        // A null file list leaves fileInfoList unset, which the send and resend paths treat the
        // same as an empty list.
        emailContent.fileList?.let {
            message.fileInfoList = genFileInfoList(it, false)
        }

        mLogger.i(TAG, "applyContentToEmailMessage message: $message")
    }

    private fun applyContentToContactMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val contactContent = messageContent as M800ContactContent
        message.displayInfo = DisplayInfoImpl(contactContent.displayContent)
        message.contentType = M800Message.ContentType.CONTACT
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
        message.contactInfo = ContactInfoImpl(contactContent)

        mLogger.i(TAG, "applyContentToContactMessage message: $message")
    }

    private fun applyContentToAdvancedMessage(messageContent: M800MessageContent, message: M800MessageImpl) {
        val advancedContent = messageContent as M800AdvancedContent
        val extraInfo = ExtraInfoImpl()
        advancedContent.templatePayload?.let { extraInfo.setTemplatePayload(it) }

        message.extraInfo = extraInfo
        message.advancedInfoList = advancedContent.advancedInfoList
        message.text = advancedContent.text
        message.contentType = M800Message.ContentType.ADVANCED
        message.outgoingStatus = M800Message.OutgoingStatus.DELIVERING
    }

    /**
     * Builds one entry per file in input order. The audio-note flag forces every file to AUDIO,
     * whatever its MIME type.
     */
    private fun genFileInfoList(fileList: List<File>, isAudioNote: Boolean): MutableList<M800Message.FileInfo> {
        val fileInfoList: MutableList<M800Message.FileInfo> = ArrayList()

        for (file in fileList) {
            val fileSource = M800FileSource(file)

            val fileInfo = M800FileInfoImpl()
            fileInfo.fileID = StringUtil.genFileId()
            fileInfo.path = fileSource.path
            fileInfo.name = fileSource.name
            fileInfo.size = fileSource.length

            val mimeType = mMimeTypeRetriver.getMimeType(fileSource.file)

            fileInfo.type = (
                if (isAudioNote) {
                    M800Message.FileInfo.FileType.AUDIO
                } else {
                    mMimeTypeRetriver.getFileType(mimeType)
                }
            )

            fileInfo.mimeType = mimeType

            // Thumbnail generation may return null, for example for types that have none; the
            // entry then keeps no thumbnail.
            val thumbnailFile = mThumbnailGenerator.genThumbnail(fileInfo.fileID, fileInfo.type,
                fileSource.path)

            thumbnailFile?.let {
                fileInfo.thumbnail = it.path
                fileInfo.thumbnailSize = it.length()
            }

            // Images have no duration. Every other type, including documents, goes through the
            // media retriever to read one.
            if (fileInfo.type == M800Message.FileInfo.FileType.IMAGE) {
                fileInfoList.add(fileInfo)

            } else {
                val retriver = mMediaDataRetriverFactory.createMediaDataRetriver().apply {
                    setSource(fileSource.path)
                }

                val duration = retriver.duration

                // Released right after reading the duration. If getDuration throws, release is
                // skipped and the whole send coroutine fails.
                retriver.release()
                fileInfo.duration = duration
                fileInfoList.add(fileInfo)
            }
        }

        return fileInfoList
    }
}
