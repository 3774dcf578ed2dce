/*
 * Holds a system event's key, type and content map, copied from either a history record or a
 * facade object. The map is stored and returned as the same reference, so changes made by its
 * source are visible through content. The three lateinit fields throw if read after only the bare
 * primary constructor.
 */
package com.m800.liveconnect.mobile.sdk.core.message

import com.m800.liveconnect.mobile.sdk.core.facade.MessageFacade
import com.m800.liveconnect.mobile.sdk.core.room.history.LiveConnectSystemHistory

internal class LiveConnectSystemInfoImpl() : LiveConnectMessage.LiveConnectSystemInfo {

    private lateinit var mEventKey: String
    private lateinit var mEventType: String
    private lateinit var mContent: Map<String, Any>

    override val eventKey: String
        get() = mEventKey

    override val eventType: String
        get() = mEventType

    override val content: Map<String, Any>
        get() = mContent

    constructor(systemHistory: LiveConnectSystemHistory) : this() {
        mEventKey = systemHistory.eventKey
        mEventType = systemHistory.eventType
        mContent = systemHistory.content
    }

    internal constructor(systemInfo: MessageFacade.SystemInfoFacade) : this() {
        mEventKey = systemInfo.eventKey
        mEventType = systemInfo.eventType
        mContent = systemInfo.content
    }

    /**
     * Unlike the other message info classes, this string has no sensitive-data check and prints
     * the whole content map.
     */
    override fun toString(): String {
        return "LiveConnectSystemInfoImpl(mEventKey='$mEventKey', mEventType='$mEventType', " +
                "mContent=$mContent)"
    }
}
