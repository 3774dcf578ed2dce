/*
 * Holds the reply details of an M800Message as a flat value object with every field nullable,
 * including file metadata, preview data and an optional translation. The secondary constructor
 * builds it straight from an M800Message.ReplyInfo, so callers never fill the twenty-two fields by
 * hand.
 */
package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * Being a data class, equality and copy() cover all fields, so two instances match only when every
 * field, lists and maps included, is equal.
 */
data class ReplyInfoData(
        val messageID: String?,
        val date: Date?,
        val senderEID: String?,
        val contentType: M800Message.ContentType?,
        val text: String?,
        val seq: Long?,
        val isEdited: Boolean?,
        val isDeleted: Boolean?,
        val fileID: String?,
        val fileType: M800Message.FileInfo.FileType?,
        val fileName: String?,
        val fileMimeType: String?,
        val fileSize: Long?,
        val fileDuration: Long?,
        val filePreviewUrl: String?,
        val filePreviewUrlListV3: List<String>?,
        val filePreviewHeaders: Map<String, String>?,
        val filePreviewExpiredAt: Date?,
        val fileDownloadUrl: String?,
        val fileThumbnail: String?,
        val fileCount: Int?,
        val translationInfo: TranslationInfoData?

) {
    /**
     * Maps each ReplyInfo property in declaration order, renaming sequence to seq; translationInfo
     * is wrapped in TranslationInfoData only when present, else stays null.
     */
    constructor(replyInfo: M800Message.ReplyInfo) : this(
            replyInfo.messageID,
            replyInfo.date,
            replyInfo.senderEID,
            replyInfo.contentType,
            replyInfo.text,
            replyInfo.sequence,
            replyInfo.isEdited,
            replyInfo.isDeleted,
            replyInfo.fileID,
            replyInfo.fileType,
            replyInfo.fileName,
            replyInfo.fileMimeType,
            replyInfo.fileSize,
            replyInfo.fileDuration,
            replyInfo.filePreviewUrl,
            replyInfo.filePreviewUrlListV3,
            replyInfo.filePreviewHeaders,
            replyInfo.filePreviewExpiredAt,
            replyInfo.fileDownloadUrl,
            replyInfo.fileThumbnail,
            replyInfo.fileCount,
            replyInfo.translationInfo?.let { TranslationInfoData(it) }
    )
}
