package com.m800.sdk.message.internal.content

import com.m800.sdk.core.internal.message.M800Message

/**
 * What a reply shows of the replied message, when it differs from the message itself.
 */
data class M800ReplyPreviewContent(
    val text: String?,
    val fileType: M800Message.FileInfo.FileType?,
    val fileName: String?,
    val fileMimeType: String?,
    val fileSize: Long?,
    val fileDuration: Long?,
    val filePreviewUrl: String?,
    val fileDownloadUrl: String?,
    val fileCount: Int?
)
