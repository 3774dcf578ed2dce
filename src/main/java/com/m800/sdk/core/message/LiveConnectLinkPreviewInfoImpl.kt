/*
 * Presents link-preview metadata (title, description, site name and image list) through
 * LiveConnectLinkPreviewInfo. It is built from either a message's LinkPreviewInfo or a stored
 * history record. Every field is nullable, so an instance from the bare constructor returns null
 * for all properties.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMLinkPreviewInfoHistory

internal class LiveConnectLinkPreviewInfoImpl :
    LiveConnectMessage.LiveConnectLinkPreviewInfo {
    private var mTitle: String? = null
    private var mDescription: String? = null
    private var mSiteName: String? = null
    private var mImages: List<String>? = null
    /**
     * Only the message constructor stores the source object here. No property exposes it, and the
     * history constructor leaves it null.
     */
    private var mData: M800Message.LinkPreviewInfo? = null

    override val title: String? get() = mTitle
    override val description: String? get() = mDescription
    override val siteName: String? get() = mSiteName
    override val imageList: List<String>? get() = mImages

    constructor()

    constructor(previewInfo: M800Message.LinkPreviewInfo) : this() {
        mTitle = previewInfo.title
        mDescription = previewInfo.description
        mSiteName = previewInfo.siteName
        mImages = previewInfo.imageList
        this.mData = previewInfo
    }

    /**
     * Copies the same four values as the message constructor, without keeping the record itself.
     */
    constructor(previewHistory: M800IMLinkPreviewInfoHistory) : this() {
        mTitle = previewHistory.title
        mDescription = previewHistory.description
        mSiteName = previewHistory.siteName
        mImages = previewHistory.imageList
    }

    override fun toString(): String {
        // When sensitive logging is off, no field values appear, not even the title.
        return if (M800Logger.isSensitiveDataLoggable()) {
            ("LiveConnectLinkPreviewInfoImpl(mTitle='" + mTitle
                    + "', mDescription='" + mDescription + "', mImage='"
                    + mImages + "', mSiteName='" + mSiteName + "')")
        } else {
            "LiveConnectLinkPreviewInfoImpl()"
        }
    }


}
