package com.m800.sdk.message

import com.m800.sdk.core.internal.M800SortType
import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.LiveConnectMessageListener
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.message.internal.content.M800DisplayContent
import com.m800.sdk.message.internal.content.M800ForwardContent
import com.m800.sdk.message.internal.content.M800ForwardRoomContent
import com.m800.sdk.message.internal.content.M800MessageContent
import com.m800.sdk.message.internal.content.M800ReplyPreviewContent
import com.m800.sdk.message.internal.service.data.TranslateTemplateToImData
import java.io.File
import java.util.Date

/**
 * A manager to manage streams of message data.
 */
interface LiveConnectMessageManager {

    /**
     * Retrieve messages by specifying start and end timestamp.
     *
     * @param room         Room where the messages are belonged.
     * @param order        Sorting order of result from this call.
     * @param type         Only returns messages that match given types, if not set, returns all
     *                     matching types.
     * @param excludeOutgoingStatus Does not return messages that match given statuses.
     * @param startTime    Date to be used to return messages since.
     * @param endTime      Date to be used to return messages until.
     * @param limit        Maximum number of messages to return.
     * @param fromSeq      A sequence number to indicate where to start retrieving messages.
     * @param fetchRemote  Do not retrieve messages from local storage only.
     * @param allowExceedLimit Skip limit and do all retrievals.
     * @param maxQueryDays Adjust messages retrieve according to the maximum query days.
     * @param retainedBefore The expiry date of messages.
     * @param callback Callback that returns result.
     */
    suspend fun getMessages(room: LiveConnectRoom,
                   order: M800SortType? = null,
                   type: Set<M800Message.ContentType>? = null,
                   excludeOutgoingStatus: Set<M800Message.OutgoingStatus>? = null,
                   startTime: Date? = null,
                   endTime: Date? = null,
                   limit: Int,
                   fromSeq: Long? = null,
                   fetchRemote: Boolean,
                   allowExceedLimit: Boolean,
                   maxQueryDays: Int,
                   retainedBefore: Date?,
                   callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Retrieve messages by specifying start and end timestamp.
     *
     * @param room         Room where the messages are belonged.
     * @param order        Sorting order of result from this call.
     * @param type         Only returns messages that match given types, if not set, returns all
     *                     matching types.
     * @param excludeOutgoingStatus Does not return messages that match given statuses.
     * @param startTime    Date to be used to return messages since.
     * @param endTime      Date to be used to return messages until.
     * @param limit        Maximum number of messages to return.
     * @param maxQueryDays Adjust messages retrieve according to the maximum query days.
     * @param retainedBefore The expiry date of messages.
     * @param callback Callback that returns result.
     */
    suspend fun getRemoteMessages(room: LiveConnectRoom,
                          order: M800SortType? = null,
                          type: Set<M800Message.ContentType>? = null,
                          excludeOutgoingStatus: Set<M800Message.OutgoingStatus>? = null,
                          startTime: Date? = null,
                          endTime: Date? = null,
                          limit: Int,
                          maxQueryDays: Int,
                          retainedBefore: Date?,
                          callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Retrieve messages that with files by specifying start and end timestamp.
     *
     * @param room                Room where the messages are belonged.
     * @param order               Sorting order of result from this call.
     * @param startTime           Date to be used to return messages since.
     * @param endTime             Date to be used to return messages until.
     * @param limit               Maximum number of messages to return.
     * @param fetchRemote         Do not retrieve messages from local storage only.
     * @param maxQueryDays        Adjust messages retrieve according to the maximum query days.
     * @param retainedBefore      The expiry date of messages.
     * @param fileType A list of attachment types to filter on, e.g.:
     *     [M800Message.FileInfo.FileType.IMAGE, M800Message.FileInfo.FileType.VIDEO]
     * @param callback A callback that returns result.
     */
    suspend fun getFileMessages(room: LiveConnectRoom,
                        order: M800SortType? = null,
                        startTime: Date? = null,
                        endTime: Date?,
                        limit: Int,
                        fetchRemote: Boolean,
                        maxQueryDays: Int,
                        retainedBefore: Date?,
                        fileType: Set<M800Message.FileInfo.FileType>,
                        callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Retrieve inquiry messages by specifying start and end timestamp.
     *
     * @param inquiryId    An inquiry ID obtained from createSupportCallWithInquiryInfo .
     * @param order        Sorting order of result from this call.
     * @param startTime    Date to be used to return messages since.
     * @param endTime      Date to be used to return messages until.
     * @param limit        Maximum number of messages to return.
     * @param maxQueryDays Adjust messages retrieve according to the maximum query days.
     * @param retainedBefore The expiry date of messages.
     * @param seq A sequence number to indicate where to start retrieving messages.
     * @param callback Callback that returns result.
     */
    fun getInquiryMessages(inquiryId: String,
                  order: M800SortType? = null,
                  startTime: Date? = null,
                  endTime: Date? = null,
                  limit: Int,
                  maxQueryDays: Int,
                  retainedBefore: Date?,
                  seq: Int?,
                  callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Retrieve inquiry file messages by specifying start and end timestamp.
     *
     * @param inquiryId    An inquiry ID obtained from createSupportCallWithInquiryInfo.
     * @param order        Sorting order of result from this call.
     * @param startTime    Date to be used to return messages since.
     * @param endTime      Date to be used to return messages until.
     * @param limit        Maximum number of messages to return.
     * @param maxQueryDays Adjust messages retrieve according to the maximum query days.
     * @param retainedBefore The expiry date of messages.
     * @param fileType A list of attachment types to filter on, e.g.:
     *     [M800Message.FileInfo.FileType.IMAGE, M800Message.FileInfo.FileType.VIDEO]
     * @param callback Callback that returns result.
     */
    fun getInquiryFileMessages(inquiryId: String,
                        order: M800SortType? = null,
                        startTime: Date? = null,
                        endTime: Date?,
                        limit: Int,
                        maxQueryDays: Int,
                        retainedBefore: Date?,
                        fileType: Set<M800Message.FileInfo.FileType>,
                        callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Forward previously retrieved messages to another room.
     *
     * @param forwardContents An array of M800ForwardContent objects which define content.
     * @param roomContent    A M800ForwardRoomContent to describe where to forward to.
     * @param callback A callback that returns result.
     */
    fun forwardMessage(forwardContents: List<M800ForwardContent>,
               roomContent: M800ForwardRoomContent,
               callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Send a message described by the given content.
     *
     * @param messageContent A M800MessageContent to describe content detail.
     */
    fun sendMessage(messageContent: M800MessageContent)

    /**
     * Delete the given message.
     *
     * @param message a message to delete.
     * @param displayContent display details of the message.
     */
    fun deleteMessage(message: M800Message, displayContent: M800DisplayContent)

    /**
     * Create a message to be reply another message in the given room.
     *
     * @param messageContent A M800MessageContent to describe content detail.
     * @param repliedMessage The M800Message to reply to.
     * @param replyPreviewContent A M800ReplyPreviewContent if needed to describe detail.
     */
    fun replyMessage(messageContent: M800MessageContent,
             repliedMessage: M800Message,
             replyPreviewContent: M800ReplyPreviewContent? = null)

    /**
     * Cancel message in process.
     */
    fun cancelMessage(message: M800Message)

    /**
     * Retrieve the translated message of the given room.
     *
     * @param seq seq ID of the message.
     * @param createTime Timestamp of the message.
     * @param callback Callback that returns result.
     */
    fun getTranslatedMessage(room: LiveConnectRoom, seq: Int, createTime: Date?, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Edit a message by the given api
     *
     * @param editedText a new string to replace the original one.
     * @param message the message to be edited.
     * @param displayContent display details of the message.
     * @param callback Callback that returns result.
     */
    fun editMessage(
        editedText: String,
        message: M800Message,
        displayContent: M800DisplayContent,
        callback: (Boolean?, Throwable?) -> Unit
    )

    /**
     * Cancel file upload in process.
     */
    fun cancelFileUpload(message: M800Message)

    /**
     * Cancel file download in process.
     */
    fun cancelFileDownload(message: M800Message)


    /**
     * Download a file attatchment in the message.
     */
    fun downloadFile(message: M800Message)

    /**
     * Download a thumbnail file in the message.
     */
    fun downloadThumbnailFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    )

    /**
     * Download the thumbnail file of the replied message.
     */
    fun downloadReplyThumbnailFile(
        message: M800Message,
        callback: (M800Message.ReplyInfo?, Throwable?) -> Unit
    )

    /**
     * Download a file if FileInfo is previously generated
     */
    fun downloadFile(
        message: M800Message,
        fileId: String,
        callback: (M800Message.FileInfo?, Throwable?) -> Unit
    )


    /**
     * Retrieve file download progress
     *
     * @param messages previously retrieved messages.
     * @param filterMessage filter out messages with incoming messages in array.
     */
    fun retrieveFileInfo(
        messages: List<M800Message>,
        filterMessage: Boolean,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    )

    /**
     * Retrieve file download progress
     */
    fun retrieveFileInfo(
        message: M800Message,
        fileId: String? = null,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    )

    /**
     * Register a message connection listener msg manager.
     * @param listener
     */
    fun registerConnectionListener(listener: M800MessageConnectionListener)

    /**
     * Register a failed resend message listener to msg manager.
     * @param listener
     */
    fun registerFailedResendMessageListener(listener: M800FailedResendMessageListener)

    /**
     * Register a file transfer listener for the given message.
     * @param message
     * @param fileTransferListener
     */
    fun registerFileTransferListener(
        message: M800Message,
        fileTransferListener: M800MessageFileTransferListener
    )

    /**
     * Register a message listener.
     * @param listener
     */
    fun registerMessageListener(listener: LiveConnectMessageListener)

    /**
     * Retrieve file info for the given files.
     *
     * @param fileList A list of files.
     */
    suspend fun getFileInfoList(fileList: List<File>) : List<M800Message.FileInfo>?

    /**
     * Retrieve link preview info.
     *
     * @param url A M800Message.linkPreviewInfo url.
     * @return M800Message.linkPreviewInfo info
     */
    suspend fun getLinkPreviewInfo(url: String) : M800Message.LinkPreviewInfo?


    /**
     * Retrieve pinned messages.
     *
     * @param room Room that messages are pinned from.
     * @param fetchRemote Do not retrieve messages from local storage only.
     * @param callback Callback that returns result.
     */
    fun getPinnedMessages(room: LiveConnectRoom,
                          fetchRemote: Boolean,
                          callback: (List<M800Message>?, Throwable?) -> Unit)

    /**
     * Pin a message.
     *
     * @param message Pinned message.
     * @param callback Callback that returns result.
     */
    fun pinMessage(message: M800Message, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Unpin a message.
     *
     * @param message Unpinned message.
     * @param callback Callback that returns result.
     */
    fun unpinMessage(message: M800Message, callback: (Boolean?, Throwable?) -> Unit)

    /**
     * Get total number of messages pinned.
     *
     * @param room Room that messages are pinned from.
     * @param callback Callback that returns result.
     */
    fun getPinnedMessagesCount(room: LiveConnectRoom, callback: (Int?, Throwable?) -> Unit)

    /**
     * Corresponding unregisterMessageListener
     * @param listener
     */
    fun unRegisterMessageListener(listener: LiveConnectMessageListener)

    /**
     * Counterpart of registerConnectionListener.
     */
    fun unregisterConnectionListener(listener: M800MessageConnectionListener)

    /**
     * Counterpart of registerFailedResendMessageListener.
     */
    fun unregisterFailedResendMessageListener(listener: M800FailedResendMessageListener)

    /**
     * Keyed by message alone, so it removes whatever listener was registered for that message.
     */
    fun unregisterFileTransferListener(message: M800Message)

    /**
     * Sets the cutoff date for message expiry.
     */
    fun setMessageExpiryDate(expiryTime: Date)

    /**
     * Only one room takes a room argument here, and unMonitorRoom takes none.
     */
    fun monitorRoom(room: LiveConnectRoom)

    /**
     * Stops monitoring the room set by monitorRoom.
     */
    fun unMonitorRoom()

    /**
     * Sends a typing signal for the room, identified by raw id rather than a LiveConnectRoom.
     */
    fun typingMessage(roomId: String)

    /**
     * Resends a message that failed to send; takes the same display details as deleteMessage.
     */
    fun resendMessage(message: M800Message, displayContent: M800DisplayContent)

    /**
     * Re-syncs the room's messages even when a local copy exists.
     */
    fun forceUpdateMessages(room: LiveConnectRoom)

    /**
     * Translate template to im.
     */
    fun translateTemplateToIm(omniType: String,
 sourceId: String,
 request: TranslateTemplateToImData.TranslateTemplateToImRequest,
 callback: (TranslateTemplateToImData.TranslateTemplateToImResult?, Throwable?) -> Unit)
}
