/*
 * Exposes where a forwarded message came from, its event id and room id, by reading the wrapped
 * M800Message.ForwardInfo on each call.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

internal class M800ForwardInfoFacade(private val forwardInfo: M800Message.ForwardInfo): MessageFacade.ForwardInfoFacade {
    override fun getForwardEid(): String = forwardInfo.forwardEid

    override fun getForwardRoomId(): String = forwardInfo.forwardRoomId

}
