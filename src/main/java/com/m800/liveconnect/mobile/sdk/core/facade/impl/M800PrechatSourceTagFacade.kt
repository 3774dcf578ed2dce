/*
 * Exposes the name of an M800Message.PrechatSourceTag through
 * MessageFacade.PrechatSourceTagFacade, and returns null whenever the wrapped tag has none.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800PrechatSourceTagFacade(private val prechatSourceTag: M800Message.PrechatSourceTag) : MessageFacade.PrechatSourceTagFacade {
    override fun getName(): String? {
        return prechatSourceTag.name
    }
}
