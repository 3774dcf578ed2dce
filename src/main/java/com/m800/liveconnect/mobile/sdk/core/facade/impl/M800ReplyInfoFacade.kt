/*
 * Presents the fields of an M800Message.ReplyInfo through MessageFacade.ReplyInfoFacade. Most
 * getters return the wrapped value unchanged, with the nullability the SDK gives it. Only the
 * content type and the file type are converted, each by enum constant name, into the facade's own
 * enums.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message
import java.util.Date

class M800ReplyInfoFacade(private val replyInfo: M800Message.ReplyInfo) : MessageFacade.ReplyInfoFacade {
    override fun getContentType(): MessageFacade.ContentTypeFacade {
        // The content type is non-null and converted directly, so a name that ContentTypeFacade
        // lacks makes valueOf throw IllegalArgumentException.
        return MessageFacade.ContentTypeFacade.valueOf(replyInfo.contentType.name)
    }

    override fun getDate(): Date? {
        return replyInfo.date
    }

    override fun getFileCount(): Int? {
        return replyInfo.fileCount
    }

    override fun getFileDownloadUrl(): String? {
        return replyInfo.fileDownloadUrl
    }

    override fun getFileDuration(): Long? {
        return replyInfo.fileDuration
    }

    override fun getFileID(): String? {
        return replyInfo.fileID
    }

    override fun getFileMimeType(): String? {
        return replyInfo.fileMimeType
    }

    override fun getFileName(): String? {
        return replyInfo.fileName
    }

    override fun getFilePreviewUrl(): String? {
        return replyInfo.filePreviewUrl
    }

    override fun getFileSize(): Long? {
        return replyInfo.fileSize
    }

    override fun getFileType(): MessageFacade.FileInfoFacade.FileTypeFacade? {
       // The safe call means valueOf runs only for a present file type. A ReplyInfo whose fileType
       // is null returns null instead of throwing.
       return replyInfo.fileType?.let { MessageFacade.FileInfoFacade.FileTypeFacade.valueOf(it.name) }
    }

    override fun getMessageID(): String? {
        return replyInfo.messageID
    }

    override fun getSenderEID(): String? {
        return replyInfo.senderEID
    }

    /**
     * Unlike the file fields, the sequence is a non-null Long, so a value is always returned.
     */
    override fun getSequence(): Long {
        return replyInfo.sequence
    }

    override fun getText(): String? {
        return replyInfo.text
    }

    override fun isDeleted(): Boolean {
        return replyInfo.isDeleted
    }

    override fun isEdited(): Boolean {
        return replyInfo.isEdited
    }
}
