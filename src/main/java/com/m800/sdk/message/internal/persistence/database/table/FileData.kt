package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

/**
 * One stored file attached to a message, keyed by fileID and tied to its message and room by
 * messageID and roomID. Preview and download each keep a single URL, an optional URL list, request
 * headers and an expiry date side by side.
 */
data class FileData(
    val fileID: String,
    val messageID: String,
    val roomID: String,
    val path: String?,
    val thumbnail: String?,
    val type : M800Message.FileInfo.FileType,
    val name: String,
    val mimeType: String,
    val size : Long,
    val thumbnailSize : Long,
    val duration : Long?,
    val previewUrl: String?,
    val previewUrlListV3: List<String>?,
    val previewHeaders: Map<String, String>?,
    val previewExpiredAt: Date?,
    val downloadUrl: String?,
    val downloadUrlListV3: List<String>?,
    val downloadHeaders: Map<String, String>?,
    val downloadExpiredAt: Date?,
    val isPrivate: Boolean?,
) {
    /**
     * Copies every FileInfo field one to one and takes only messageID and roomID from the message.
     * A message with several files gives one FileData per FileInfo.
     */
    constructor(message: M800Message, fileInfo : M800Message.FileInfo) : this(
        fileID = fileInfo.fileID,
        messageID = message.messageID,
        roomID = message.roomID,
        path = fileInfo.path,
        thumbnail = fileInfo.thumbnail,
        type = fileInfo.type,
        name = fileInfo.name,
        mimeType = fileInfo.mimeType,
        size = fileInfo.size,
        thumbnailSize = fileInfo.thumbnailSize,
        duration = fileInfo.duration,
        previewUrl = fileInfo.previewUrl,
        previewUrlListV3 = fileInfo.previewUrlListV3,
        previewHeaders = fileInfo.previewHeaders,
        previewExpiredAt = fileInfo.previewExpiredAt,
        downloadUrl = fileInfo.downloadUrl,
        downloadUrlListV3 = fileInfo.downloadUrlListV3,
        downloadHeaders = fileInfo.downloadHeaders,
        downloadExpiredAt = fileInfo.downloadExpiredAt,
        isPrivate = fileInfo.isPrivate,
    )
}
