/*
 * Carries a link preview's title, description, site name and image list for
 * LiveConnectLinkPreviewInfo. They are copied from a MessageFacade.LinkPreviewInfoFacade, a
 * LiveConnectIMLinkPreviewHistory record or an M800Message.LinkPreviewInfo. Every field is
 * nullable, so any source may leave one null, and the properties return the fields unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectIMLinkPreviewHistory
import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.message.M800Message

class LiveConnectLinkPreviewInfoImpl : LiveConnectMessage.LiveConnectLinkPreviewInfo {

    private var mTitle: String? = null
    private var mDescription: String? = null
    private var mSiteName: String? = null
    private var mImages: List<String>? = null
    private var mData: M800Message.LinkPreviewInfo? = null

    /**
     * These constructors are public, and the no-arg one yields a preview whose four properties are
     * all null.
     */
    constructor()

    constructor(previewInfo: MessageFacade.LinkPreviewInfoFacade) : this() {
        mTitle = previewInfo.title
        mDescription = previewInfo.description
        mSiteName = previewInfo.siteName
        mImages = previewInfo.imageList
    }

    constructor(previewHistory: LiveConnectIMLinkPreviewHistory) : this() {
        mTitle = previewHistory.title
        mDescription = previewHistory.description
        mSiteName = previewHistory.siteName
        mImages = previewHistory.imageList
    }

    constructor(previewInfo: M800Message.LinkPreviewInfo) : this() {
        mTitle = previewInfo.getTitle()
        mDescription = previewInfo.getDescription()
        mSiteName = previewInfo.getSiteName()
        mImages = previewInfo.getImageList()

        // Only this constructor keeps the source object itself as well as the copied fields.
        mData = previewInfo
    }

    override val description: String?
        get() = mDescription

    override val imageList: List<String>?
        get() = mImages

    override val siteName: String?
        get() = mSiteName

    override val title: String?
        get() = mTitle

    override fun toString(): String {
        // Null fields print as 'null' inside the quotes; with sensitive-data logging off, only the
        // empty class label is printed.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "LiveConnectLinkPreviewInfoImpl(mTitle='$mTitle', mDescription='$mDescription', mImage='$mImages', mSiteName='$mSiteName')"
        } else {
            "LiveConnectLinkPreviewInfoImpl()"
        }
    }
}
