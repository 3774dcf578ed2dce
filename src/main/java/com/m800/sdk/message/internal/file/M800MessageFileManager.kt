package com.m800.sdk.message.internal.file

import com.m800.sdk.core.internal.file.M800FileDownloadResult
import com.m800.sdk.core.internal.message.M800Message
import java.io.File

/**
 * File download, upload-cancel and file-info operations for messages; results come back through
 * callbacks holding a value or a Throwable.
 */
internal interface M800MessageFileManager {
    /**
     * Download file
     * @param message the message
     * @param fileId the file ID
     * @param callback the callback, receives the file info or an error
     */
    fun downloadFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit)

    /**
     * Download thumbnail file
     * @param message the message
     * @param fileId the file ID
     * @param callback the callback, receives the file info or an error
     */
    fun downloadThumbnailFile(message: M800Message, fileId: String, callback: (M800Message.FileInfo?, Throwable?) -> Unit)

    /**
     * Download reply thumbnail file
     * @param message the message
     * @param callback the callback, receives the reply info or an error
     */
    fun downloadReplyThumbnailFile(message: M800Message, callback: (M800Message.ReplyInfo?, Throwable?) -> Unit)

    /**
     * Retrieve file info
     * @param message [M800Message] a message
     * @param fileId [String] a fileId
     * @param callback the callback, receives the download result or an error
     */
    fun retrieveFileInfo(
        message: M800Message,
        fileId: String?,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    )

    /**
     * Retrieve file info list.
     * @param messages a list of [M800Message]
     * @param filterMessage whether to filter the messages
     * @param callback the callback, receives the download result or an error
     */
    fun retrieveFileInfo(
        messages: List<M800Message>,
        filterMessage: Boolean,
        callback: (M800FileDownloadResult?, Throwable?) -> Unit
    )

    /**
     * Get FileInfoList
     * @param fileList List<File> a list of files
     * @return List<M800Message.FileInfo> a list of FileInfo
     */
    suspend fun getFileInfoList(fileList: List<File>): List<M800Message.FileInfo>

    /**
     * Cancel file download
     * @param message [M800Message] a message
     */
    fun cancelFileDownload(message: M800Message)

    /**
     * Cancel file upload
     * @param message [M800Message] a message
     */
    fun cancelFileUpload(message: M800Message)

    /**
     * Download the file of the given message.
     *
     * @param message The message object.
     */
    fun downloadFile(message: M800Message)
}
