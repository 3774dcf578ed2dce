/*
 * Presents a prechat source campaign as a PrechatSourceCampaignFacade, returning its date, name
 * and staff EID from the wrapped campaign on each call.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message
import java.util.Date

internal class M800PrechatSourceCampaignFacade(private val prechatSourceCampaign: M800Message.PrechatSourceCampaign) : MessageFacade.PrechatSourceCampaignFacade {
    override fun getDate(): Date {
        // Non-null here, unlike the optional dates of a message.
        return prechatSourceCampaign.date
    }

    override fun getName(): String {
        return prechatSourceCampaign.name
    }

    override fun getStaffEid(): String {
        return prechatSourceCampaign.staffEid
    }
}
