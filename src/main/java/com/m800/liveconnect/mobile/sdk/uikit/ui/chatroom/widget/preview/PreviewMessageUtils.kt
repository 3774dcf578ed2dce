/*
 * Builds PreviewMessageData values for compact previews of a chat message, a pinned message, one
 * file of a message, or the message that a reply quotes. Messages of type 15 are cast to
 * AdvancedButtonsChatMessage, and types 14 and 20 to AdvancedQuickReplyChatMessage; their text and
 * media advanced info go through the private advanced builders. Every other type is copied field
 * by field from the ChatMessage and its sdkMessageData. The pinned path differs only in how
 * advanced text is rendered, and it hands every other type to getPreviewMessageData. The class
 * keeps no state, so its methods can be called in any order.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.preview

import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedButtonsChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.AdvancedQuickReplyChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.model.ChatMessage
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genPinTextItemPreviewString
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.utils.genTextItemPreviewString
import com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.widget.mention.MentionData
import com.m800.sdk.core.internal.message.M800Message

class PreviewMessageUtils {

    /**
     * Picks the pinned-message preview. For types 15, 14 and 20 the text comes from
     * genPinTextItemPreviewString with an empty mention list. Any other type gets exactly what
     * getPreviewMessageData returns, so invalidFileIds only matters in that fallback.
     */
    fun getPinPreviewMessageData(
        message: ChatMessage,
        invalidFileIds: List<String>
    ): PreviewMessageData {
        return when (message.type) {
            15 -> {
                // The cast throws ClassCastException if a message of this type is not an
                // AdvancedButtonsChatMessage. with() only brings textAdvancedInfo and
                // mediaAdvancedInfo into scope for the call.
                val advancedMessage = message as AdvancedButtonsChatMessage
                with(advancedMessage) {
                    getPinAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            14 -> {
                // Types 14 and 20 share this cast and call, so both must be
                // AdvancedQuickReplyChatMessage instances or the cast throws.
                val advancedQuickReplyMessage = message as AdvancedQuickReplyChatMessage
                with(advancedQuickReplyMessage) {
                    getPinAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            20 -> {
                val advancedQuickReplyMessage = message as AdvancedQuickReplyChatMessage
                with(advancedQuickReplyMessage) {
                    getPinAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            else -> getPreviewMessageData(message, invalidFileIds)
        }
    }

    /**
     * Builds the ordinary preview. Advanced types take the default text rendering, while the other
     * types keep the message's own mention text, translation state and file details.
     */
    fun getPreviewMessageData(
        message: ChatMessage,
        invalidFileIds: List<String>
    ): PreviewMessageData {
        return when (message.type) {
            15 -> {
                val advancedMessage = message as AdvancedButtonsChatMessage
                with(advancedMessage) {
                    getAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            14 -> {
                val advancedQuickReplyMessage = message as AdvancedQuickReplyChatMessage
                with(advancedQuickReplyMessage) {
                    getAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            20 -> {
                val advancedQuickReplyMessage = message as AdvancedQuickReplyChatMessage
                with(advancedQuickReplyMessage) {
                    getAdvancedPreviewMessageData(
                        message,
                        textAdvancedInfo,
                        mediaAdvancedInfo
                    )
                }
            }

            else -> {
                // Drops files whose fileID is listed in invalidFileIds. A null fileInfoList stays
                // null through the safe call.
                val validFileInfo = message.sdkMessageData.fileInfoList?.filter {
                    !invalidFileIds.contains(it.fileID)
                }
                // Example: files A, B and C with B invalid give validFileInfo [A, C], so the file
                // fields come from A and fileCount is 2. If every file is invalid, the list is
                // empty, so the file fields are null and fileCount is 0. If fileInfoList is null,
                // fileCount is null too.
                val targetFileInfo = validFileInfo?.getOrNull(0)
                PreviewMessageData(
                    messageID = message.messageId,
                    date = message.getDate(),
                    senderEID = message.sdkMessageData.senderEID,
                    contentType = message.sdkMessageData.contentType,
                    text = message.mentionTextPair,
                    translationButtonState = message.translationButtonState,
                    translationInfo = message.translationInfo,
                    seq = message.seq,
                    isEdited = message.isUpdated,
                    isDeleted = message.isDeleted,
                    prechatInfo = message.prechatInfo,
                    fileID = targetFileInfo?.fileID,
                    fileType = targetFileInfo?.type,
                    fileName = targetFileInfo?.name,
                    fileMimeType = targetFileInfo?.mimeType,
                    fileSize = targetFileInfo?.size,
                    filePreviewUrl = targetFileInfo?.previewUrl,
                    fileDownloadUrl = targetFileInfo?.downloadUrl,
                    fileDuration = targetFileInfo?.duration,
                    fileThumbnail = targetFileInfo?.thumbnail,
                    fileCount = validFileInfo?.size,
                    message = message.sdkMessageData
                )
            }
        }
    }

    /**
     * Renders advanced text with the pin-specific generator, or "" when there is no text info. The
     * result is passed as an explicit textPair so that getAdvancedPreviewMessageData skips its
     * default rendering.
     */
    private fun getPinAdvancedPreviewMessageData(
        message: ChatMessage,
        textAdvancedInfo: M800Message.AdvancedInfo?,
        mediaAdvancedInfo: M800Message.AdvancedInfo?
    ): PreviewMessageData {
        val previewText = textAdvancedInfo?.let { genPinTextItemPreviewString(it) } ?: ""
        return getAdvancedPreviewMessageData(message, textAdvancedInfo, mediaAdvancedInfo, Pair(previewText, emptyList()))
    }

    private fun getAdvancedPreviewMessageData(
        message: ChatMessage,
        textAdvancedInfo: M800Message.AdvancedInfo?,
        mediaAdvancedInfo: M800Message.AdvancedInfo?,
        textPair: Pair<String, List<MentionData>>? = null
    ): PreviewMessageData {
        // A null textPair means the non-pin path, so the text comes from genTextItemPreviewString,
        // or "" without text info. Advanced previews never carry mention data.
        val previewTextPair = textPair ?: Pair(
            textAdvancedInfo?.let { genTextItemPreviewString(it) } ?: "",
            emptyList()
        )
        // With media info the preview shows a single file. An IMAGE advanced type maps to
        // FileType.IMAGE, and any other advanced type maps to VIDEO. fileUrl goes into
        // filePreviewUrl, and fileCount is fixed at 1.
        return if (mediaAdvancedInfo != null) {
            val fileType =
                if (mediaAdvancedInfo.type == M800Message.AdvancedInfo.AdvancedType.IMAGE) M800Message.FileInfo.FileType.IMAGE else M800Message.FileInfo.FileType.VIDEO
            // Translation fields are null in both branches. prechatInfo, message and the remaining
            // file fields are not passed, so they take PreviewMessageData's defaults.
            PreviewMessageData(
                messageID = message.messageId,
                date = message.getDate(),
                senderEID = message.sdkMessageData.senderEID,
                contentType = message.sdkMessageData.contentType,
                text = previewTextPair,
                translationButtonState = null,
                translationInfo = null,
                seq = message.seq,
                isEdited = message.isUpdated,
                isDeleted = message.isDeleted,
                fileType = fileType,
                filePreviewUrl = mediaAdvancedInfo.fileUrl,
                fileCount = 1
            )
        } else {
            // Without media info no file fields are set, so the preview is text only.
            PreviewMessageData(
                messageID = message.messageId,
                date = message.getDate(),
                senderEID = message.sdkMessageData.senderEID,
                contentType = message.sdkMessageData.contentType,
                text = previewTextPair,
                translationButtonState = null,
                translationInfo = null,
                seq = message.seq,
                isEdited = message.isUpdated,
                isDeleted = message.isDeleted
            )
        }
    }

    /**
     * Builds a preview focused on one file. It takes the first non-invalid entry whose fileID
     * equals fileId. If that file is invalid or absent, every file field is null but fileCount is
     * still 1. Unlike the other overload, translation fields are always null here.
     */
    fun getPreviewMessageData(
        message: ChatMessage,
        fileId: String,
        invalidFileIds: List<String>
    ): PreviewMessageData {
        val targetFileInfo = message.sdkMessageData.fileInfoList?.filter {
            !invalidFileIds.contains(it.fileID)
        }?.firstOrNull { fileInfo ->
            fileInfo.fileID == fileId
        }
        return PreviewMessageData(
            messageID = message.messageId,
            date = message.getDate(),
            senderEID = message.sdkMessageData.senderEID,
            contentType = message.sdkMessageData.contentType,
            text = message.mentionTextPair,
            translationButtonState = null,
            translationInfo = null,
            seq = message.seq,
            isEdited = message.isUpdated,
            isDeleted = message.isDeleted,
            prechatInfo = message.prechatInfo,
            fileID = targetFileInfo?.fileID,
            fileType = targetFileInfo?.type,
            fileName = targetFileInfo?.name,
            fileMimeType = targetFileInfo?.mimeType,
            fileSize = targetFileInfo?.size,
            filePreviewUrl = targetFileInfo?.previewUrl,
            fileDownloadUrl = targetFileInfo?.downloadUrl,
            fileDuration = targetFileInfo?.duration,
            fileThumbnail = targetFileInfo?.thumbnail,
            fileCount = 1,
            message = message.sdkMessageData
        )
    }

    /**
     * Previews the message that chatMessage replies to. The id, date, sender, translation info and
     * file fields come from replyInfo. The text and the edited and deleted flags come from
     * chatMessage's reply-specific properties.
     */
    fun getPreviewMessageData(
        chatMessage: ChatMessage,
        replyInfo: M800Message.ReplyInfo
    ): PreviewMessageData = with(replyInfo) {
        // orEmpty turns a null reply messageID into "". The message field holds the replying
        // message's sdkMessageData, not data of the quoted message.
        PreviewMessageData(
            messageID = messageID.orEmpty(),
            date = date,
            senderEID = senderEID,
            contentType = contentType,
            text = chatMessage.replyMentionTextPair,
            translationButtonState = null,
            translationInfo = translationInfo,
            seq = sequence,
            isEdited = chatMessage.isRepliedMessageEdited,
            isDeleted = chatMessage.isRepliedMessageDeleted,
            prechatInfo = null,
            fileID = fileID,
            fileType = fileType,
            fileName = fileName,
            fileMimeType = fileMimeType,
            fileSize = fileSize,
            filePreviewUrl = filePreviewUrl,
            fileDownloadUrl = fileDownloadUrl,
            fileDuration = fileDuration,
            fileThumbnail = fileThumbnail,
            fileCount = fileCount,
            message = chatMessage.sdkMessageData
        )
    }
}
