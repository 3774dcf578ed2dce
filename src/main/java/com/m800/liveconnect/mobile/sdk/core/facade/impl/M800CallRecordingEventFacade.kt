/*
 * Exposes an M800Message.CallRecordingEvent as MessageFacade.CallRecordingEventFacade and reads
 * every property from the wrapped event on access.
 */
package com.m800.liveconnect.mobile.sdk.core.facade.impl

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.sdk.message.M800Message
import java.util.Date

internal class M800CallRecordingEventFacade(private val callRecordingEvent: M800Message.CallRecordingEvent) : MessageFacade.CallRecordingEventFacade {
    override val endAt: Date
        get() = callRecordingEvent.endAt

    /**
     * Builds new M800FileInfoFacade wrappers on every read, so two reads return different objects.
     */
    override val fileList: List<MessageFacade.FileInfoFacade>
        get() = callRecordingEvent.fileList.map { M800FileInfoFacade(it) }

    override val recorderEID: String?
        get() = callRecordingEvent.recorderEID

    override val startAt: Date
        get() = callRecordingEvent.startAt

}
