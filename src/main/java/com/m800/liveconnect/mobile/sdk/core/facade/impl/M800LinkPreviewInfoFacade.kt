/*
 * Exposes an M800Message.LinkPreviewInfo through MessageFacade.LinkPreviewInfoFacade, reading
 * description, images, site name and title from the wrapped object on each call; the image list is
 * passed through without copying.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

/**
 * Facade for M800Message.LinkPreviewInfo
 */
class M800LinkPreviewInfoFacade(private val linkPreviewInfo: M800Message.LinkPreviewInfo) :
    MessageFacade.LinkPreviewInfoFacade {

    override fun getDescription(): String =
        linkPreviewInfo.description

    override fun getImageList(): MutableList<String> =
        linkPreviewInfo.imageList

    override fun getSiteName(): String =
        linkPreviewInfo.siteName

    override fun getTitle(): String =
        linkPreviewInfo.title

}
