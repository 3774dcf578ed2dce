/*
 * Exposes the system-event fields of an M800Message.SystemInfo through
 * MessageFacade.SystemInfoFacade, passing the content, event key and event type through unchanged.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message

class M800SystemInfoFacade(private val systemInfo: M800Message.SystemInfo) : MessageFacade.SystemInfoFacade {

    /**
     * The content may be null, and a null is passed on as is.
     */
    override fun getContent(): Map<String, Any>? {
        return systemInfo.content
    }

    override fun getEventKey(): String {
        return systemInfo.eventKey
    }

    override fun getEventType(): String {
        return systemInfo.eventType
    }
}
