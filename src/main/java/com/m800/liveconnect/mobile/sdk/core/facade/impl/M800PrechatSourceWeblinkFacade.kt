/*
 * Exposes the URL of an M800Message.PrechatSourceWeblink through
 * MessageFacade.PrechatSourceWeblinkFacade, and passes null through when the wrapped source has no
 * URL.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800PrechatSourceWeblinkFacade(private val prechatSourceWeblink: M800Message.PrechatSourceWeblink) : MessageFacade.PrechatSourceWeblinkFacade {
    override fun getWeblinkUrl(): String? {
        return prechatSourceWeblink.weblinkUrl
    }
}
