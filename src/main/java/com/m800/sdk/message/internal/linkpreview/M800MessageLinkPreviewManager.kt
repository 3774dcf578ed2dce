/*
 * Declares the internal contract for building link previews from a message and for fetching
 * preview info for one URL.
 */
package com.m800.sdk.message.internal.linkpreview

import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.message.internal.content.M800MessageImpl

internal interface M800MessageLinkPreviewManager {

    fun genLinkPreviewInfoList(message: M800MessageImpl)

    suspend fun getLinkPreviewInfo(url: String): M800Message.LinkPreviewInfo?
}
