/*
 * Adapts a message's display info to the facade interface; each getter reads the matching property
 * of the wrapped M800Message.DisplayInfo on every call instead of keeping copies.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800DisplayInfoFacade(private val displayInfo: M800Message.DisplayInfo): MessageFacade.DisplayInfoFacade {
    override fun getAvatarUrl() = displayInfo.avatarUrl

    override fun getRoomName() = displayInfo.roomName

    override fun getRoomType() = displayInfo.roomType

    override fun getSenderName() = displayInfo.senderName

    override fun getStyledText() = displayInfo.styledText
}
