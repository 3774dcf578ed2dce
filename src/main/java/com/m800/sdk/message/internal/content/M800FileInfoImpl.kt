/*
 * Describes one file of a message. It can be built empty and filled in by the caller, or copied
 * from another FileInfo, a stored row, a history record, a protobuf event or a push notification.
 * The four lateinit fields are set only when the source supplies them, so reading one that was not
 * set throws. toString checks three of them with isInitialized first. Fields a source does not
 * carry keep their defaults: 0 for sizes, false for isPrivate and null otherwise.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMFileHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.FileData
import java.util.Date

/**
 * A file of a message, built locally for sending or from a stored row, a history record, an
 * event or a push notification. fileID, type, name and mimeType are lateinit: the no-argument
 * constructor leaves them to the caller.
 */
class M800FileInfoImpl() : M800Message.FileInfo {
    /**
     * Reading fileID, type, name or mimeType before it is assigned throws
     * UninitializedPropertyAccessException. The copy and notification constructors can leave them
     * unset.
     */
    override lateinit var fileID: String
    override lateinit var type: M800Message.FileInfo.FileType
    override lateinit var name: String
    override lateinit var mimeType: String
    override var size: Long = 0
    override var path: String? = null
    override var thumbnail: String? = null
    override var thumbnailSize: Long = 0
    override var duration: Long? = null
    override var isPrivate: Boolean = false
    override var downloadUrl: String? = null
    override var downloadHeaders: Map<String, String>? = null
    override var downloadExpiredAt: Date? = null
    override var previewUrl: String? = null
    override var previewUrlListV3: List<String>? = null
    override var downloadUrlListV3: List<String>? = null
    override var previewHeaders: Map<String, String>? = null
    override var previewExpiredAt: Date? = null

    /**
     * A null fileID, type, name or mimeType in the source leaves that lateinit field unset instead
     * of failing here.
     */
    constructor(fileInfo: M800Message.FileInfo) : this() {
        fileInfo.fileID?.let { fileID = it }
        fileInfo.type?.let { type = it }
        fileInfo.name?.let { name = it }
        fileInfo.mimeType?.let { mimeType = it }
        size = fileInfo.size
        path = fileInfo.path
        thumbnail = fileInfo.thumbnail
        thumbnailSize = fileInfo.thumbnailSize
        duration = fileInfo.duration
        isPrivate = fileInfo.isPrivate
        downloadUrl = fileInfo.downloadUrl
        // Header maps and URL lists are assigned by reference, so the copy shares them with the
        // source.
        downloadHeaders = fileInfo.downloadHeaders
        downloadExpiredAt = fileInfo.downloadExpiredAt
        previewUrl = fileInfo.previewUrl
        previewUrlListV3 = fileInfo.previewUrlListV3
        downloadUrlListV3 = fileInfo.downloadUrlListV3
        previewHeaders = fileInfo.previewHeaders
        previewExpiredAt = fileInfo.previewExpiredAt
    }

    constructor(fileData: FileData) : this() {
        fileID = fileData.fileID
        type = fileData.type
        name = fileData.name
        mimeType = fileData.mimeType
        size = fileData.size
        path = fileData.path
        thumbnail = fileData.thumbnail
        thumbnailSize = fileData.thumbnailSize
        duration = fileData.duration
        // A null isPrivate in the row is read as false.
        isPrivate = fileData.isPrivate == true
        downloadUrl = fileData.downloadUrl
        downloadHeaders = fileData.downloadHeaders
        downloadExpiredAt = fileData.downloadExpiredAt
        previewUrl = fileData.previewUrl
        previewUrlListV3 = fileData.previewUrlListV3
        downloadUrlListV3 = fileData.downloadUrlListV3
        previewHeaders = fileData.previewHeaders
        previewExpiredAt = fileData.previewExpiredAt
    }

    /**
     * History records carry no path or thumbnail.
     */
    constructor(fileHistory: M800IMFileHistory) : this() {
        fileID = fileHistory.id
        type = genFileType(fileHistory.type)
        name = fileHistory.name
        mimeType = fileHistory.mimetype
        size = fileHistory.size
        duration = fileHistory.duration
        isPrivate = fileHistory.isPrivate
        previewUrl = fileHistory.previewurl
        previewHeaders = fileHistory.previewHeaders
        previewExpiredAt = fileHistory.previewExpiredDate
        downloadUrl = fileHistory.downloadurl
        downloadHeaders = fileHistory.downloadHeaders
        downloadExpiredAt = fileHistory.downloadExpiredDate
    }

    constructor(file: Message.File) : this() {
        fileID = file.id
        // The enum is turned back into its number so it can share genFileType with the other
        // sources.
        type = genFileType(file.type.number)
        name = file.name
        mimeType = file.mimeType
        size = file.size
        duration = file.duration
        previewUrl = file.previewUrl
        previewHeaders = file.previewHeadersMap
        // Protobuf int64 fields default to 0, so an event without expiry times gives Date(0) here
        // rather than null.
        previewExpiredAt = Date(file.previewExpireMilliTs)
        downloadUrl = file.downloadUrl
        downloadHeaders = file.downloadHeadersMap
        downloadExpiredAt = Date(file.downloadExpireMilliTs)
    }

    /**
     * Only identity, type, size, duration and the two URLs come from a notification. Headers,
     * expiry times and isPrivate keep their defaults.
     */
    constructor(file: NotificationData.IMNotificationFile) : this() {
        file.id?.let { fileID = it }
        // A null type becomes 0 and goes through the same mapping as a real code.
        type = genFileType(file.type ?: 0)
        file.name?.let { name = it }
        file.mimetype?.let { mimeType = it }
        // A null size becomes 0.
        size = file.size ?: 0
        duration = file.duration
        previewUrl = file.previewurl
        downloadUrl = file.downloadurl
    }

    /**
     * The numeric file type codes of history records, events and notifications.
     */
    private fun genFileType(type: Int): M800Message.FileInfo.FileType = when (Message.File.Type.forNumber(type)) {
        Message.File.Type.TYPE_IMAGE -> M800Message.FileInfo.FileType.IMAGE
        Message.File.Type.TYPE_VIDEO -> M800Message.FileInfo.FileType.VIDEO
        Message.File.Type.TYPE_AUDIO -> M800Message.FileInfo.FileType.AUDIO
        Message.File.Type.TYPE_OTHER -> M800Message.FileInfo.FileType.OTHER
        Message.File.Type.TYPE_VOICEMAIL -> M800Message.FileInfo.FileType.VOICE_MAIL
        else -> M800Message.FileInfo.FileType.INVALID
    }

    /**
     * Path and name are written only when sensitive data may be logged.
     */
    override fun toString(): String = if (M800Logger.isSensitiveDataLoggable()) {
        "M800FileInfoImpl(fileID=${if (this::fileID.isInitialized) fileID else null}, " +
                "type=${if (this::type.isInitialized) type else null}, " +
                "name=${if (this::name.isInitialized) name else null}, path=$path, thumbnail=$thumbnail, " +
                "size=$size, duration=$duration, isPrivate=$isPrivate)"
    } else {
        "M800FileInfoImpl(fileID=${if (this::fileID.isInitialized) fileID else null}, " +
                "type=${if (this::type.isInitialized) type else null}, " +
                "size=$size, duration=$duration, isPrivate=$isPrivate)"
    }
}
