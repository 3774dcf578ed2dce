package com.m800.sdk.message.internal.persistence.database.table

import com.m800.sdk.core.internal.message.M800Message
import java.util.Date

data class LinkPreviewInfo(
    val url: String,
    val messageId: String,
    val title: String?,
    val type: String?,
    val siteName: String?,
    val description: String?,
    val images: List<String>?,
    val videos: List<String>?,
    val audios: List<String>?,
    val createdDate: Date?,
    val videoId: String?,
) {
    /**
     * The source carries no type, videos or audios, so they are stored as null. createdDate is the
     * time this object is built, not a time taken from the message.
     */
    constructor (previewData: M800Message.LinkPreviewInfo, messageId: String) : this (
        url = previewData.url,
        title = previewData.title,
        description = previewData.description,
        type = null,
        siteName = previewData.siteName,
        images = previewData.imageList,
        videos = null,
        audios = null,
        createdDate = Date(),
        messageId = messageId,
        videoId = previewData.videoId
    )
}
