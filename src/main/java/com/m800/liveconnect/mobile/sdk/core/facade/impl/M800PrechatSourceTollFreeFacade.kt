/*
 * Exposes the virtual number of an M800Message.PrechatSourceTollFree through
 * MessageFacade.PrechatSourceTollFreeFacade, and passes null through when the wrapped source has
 * no number.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800PrechatSourceTollFreeFacade(private val prechatSourceTollFree: M800Message.PrechatSourceTollFree) : MessageFacade.PrechatSourceTollFreeFacade {
    override fun getVirtualNumber(): String? {
        return prechatSourceTollFree.virtualNumber
    }
}
