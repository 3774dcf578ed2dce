/*
 * Adapts an M800Message.PrechatSource to MessageFacade.PrechatSourceFacade so callers don't handle
 * the SDK type directly. Each nested part is wrapped in a new facade object on every call, and a
 * part the source lacks is returned as null rather than as an empty wrapper.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800PrechatSourceFacade(private val prechatSource: M800Message.PrechatSource) : MessageFacade.PrechatSourceFacade {
    override fun getCampaign(): MessageFacade.PrechatSourceCampaignFacade? {
        return prechatSource.campaign?.let { M800PrechatSourceCampaignFacade(it) }
    }

    override fun getOmni() : MessageFacade.PrechatSourceOmniFacade? {
        return prechatSource.omni?.let { M800PrechatSourceOmniFacade(it) }
    }

    override fun getSourceType() : MessageFacade.PrechatSourceTypeFacade {
        // The enum is mapped by constant name, so PrechatSourceTypeFacade must declare every name
        // the SDK enum has, or valueOf throws IllegalArgumentException.
        return MessageFacade.PrechatSourceTypeFacade.valueOf(prechatSource.sourceType.name)
    }

    override fun getTag() : MessageFacade.PrechatSourceTagFacade? {
        return prechatSource.tag?.let { M800PrechatSourceTagFacade(it) }
    }

    override fun getTollFree() : MessageFacade.PrechatSourceTollFreeFacade? {
        return prechatSource.tollFree?.let { M800PrechatSourceTollFreeFacade(it) }
    }

    override fun getWeblink() : MessageFacade.PrechatSourceWeblinkFacade? {
        return prechatSource.weblink?.let { M800PrechatSourceWeblinkFacade(it) }
    }
}
