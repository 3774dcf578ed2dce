/*
 * Wraps an M800Message.PrechatSourceOmni behind MessageFacade.PrechatSourceOmniFacade and passes
 * the channel name through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800PrechatSourceOmniFacade(private val prechatSourceOmni: M800Message.PrechatSourceOmni) : MessageFacade.PrechatSourceOmniFacade {
    override fun getChannelName(): String? {
        return prechatSourceOmni.channelName
    }

    override fun getChannelType(): MessageFacade.ChannelTypeFacade {
        // Converts by name, so a channel type that ChannelTypeFacade lacks makes valueOf throw.
        return MessageFacade.ChannelTypeFacade.valueOf(prechatSourceOmni.channelType.name)
    }
}
