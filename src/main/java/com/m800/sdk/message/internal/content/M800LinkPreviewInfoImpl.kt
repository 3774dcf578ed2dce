/*
 * Holds a URL's preview data in mutable fields. The no-argument constructor leaves everything null
 * for the caller to fill in, for example with addImage. Other constructors copy from a stored
 * LinkPreviewInfo row, a history record or an OpenGraphProtocol event.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.OpenGraphProtocol
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMLinkPreviewInfoHistory
import com.m800.sdk.message.internal.persistence.database.table.LinkPreviewInfo

/**
 * Link preview of a URL in a message, built from a fetched page, a stored row, a history record
 * or an event.
 */
class M800LinkPreviewInfoImpl() : M800Message.LinkPreviewInfo {
    override var url: String? = null
    override var siteName: String? = null
    override var description: String? = null
    override var title: String? = null
    override var videoId: String? = null
    override var imageList: List<String>? = null

    /**
     * The row's images field becomes imageList.
     */
    internal constructor(linkPreviewInfo: LinkPreviewInfo) : this() {
        url = linkPreviewInfo.url
        siteName = linkPreviewInfo.siteName
        description = linkPreviewInfo.description
        title = linkPreviewInfo.title
        videoId = linkPreviewInfo.videoId
        imageList = linkPreviewInfo.images
    }

    constructor(history: M800IMLinkPreviewInfoHistory) : this() {
        url = history.url
        siteName = history.siteName
        description = history.description
        title = history.title
        videoId = history.videoId
        imageList = history.imageList
    }

    /**
     * The event carries no video ID, so videoId stays null. Protobuf string getters give an empty
     * string rather than null for unset fields.
     */
    constructor(ogp: OpenGraphProtocol) : this() {
        url = ogp.url
        siteName = ogp.siteName
        description = ogp.description
        title = ogp.title
        imageList = ogp.imageList
    }

    /**
     * Appends an image URL; the first call creates the list.
     */
    fun addImage(image: String) {
        // Builds a new list on each call, so a list handed out earlier is not changed. For
        // example, null plus "a" gives ["a"], and then adding "b" gives ["a", "b"].
        imageList = (imageList ?: listOf()) + image
    }

    /**
     * Unlike the other content types, this prints every field whatever the sensitive-data setting.
     */
    override fun toString(): String = "M800LinkPreviewInfoImpl(url=$url, siteName=$siteName, title=$title, " +
            "description=$description, videoId=$videoId, imageList=$imageList)"
}
