/*
 * Wraps the prechat section of a message and exposes its omni profile, profile and source as
 * facades.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800PrechatInfoFacade(private val prechatInfo: M800Message.PrechatInfo) : MessageFacade.PrechatInfoFacade {
    override fun getOmniProfile(): MessageFacade.PrechatOmniProfileFacade? {
        // Each part is optional: a null part returns null, and otherwise a new wrapper is built on
        // every call.
        return prechatInfo.omniProfile?.let { M800PrechatOmniProfileFacade(it) }
    }

    override fun getProfile(): MessageFacade.PrechatProfileFacade? {
        return prechatInfo.profile?.let { M800PrechatProfileFacade(it) }
    }

    override fun getSource(): MessageFacade.PrechatSourceFacade? {
        return prechatInfo.source?.let { M800PrechatSourceFacade(it) }
    }
}
