/*
 * Wraps a system event's key, type and content map for LiveConnectMessage, copied from a live
 * M800Message.SystemInfo or a stored M800SystemHistory and returned unchanged by the properties.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.room.history.M800SystemHistory

class LiveConnectSystemInfoImpl() : LiveConnectMessage.LiveConnectSystemInfo {

    private lateinit var mEventKey: String
    private lateinit var mEventType: String
    private lateinit var mContent: Map<String, Any>

    override val content: Map<String, Any>
        get() = mContent

    override val eventKey: String
        get() = mEventKey

    override val eventType: String
        get() = mEventType

    /**
     * Each field is set only when its source value is non-null. A null leaves that lateinit field
     * unset, so reading the matching property or calling toString then throws
     * UninitializedPropertyAccessException.
     */
    constructor(systemInfo: M800Message.SystemInfo) : this() {
        systemInfo.getEventKey()?.let { mEventKey = it }
        systemInfo.getEventType()?.let { mEventType = it }
        systemInfo.getContent()?.let { mContent = it }
    }

    constructor(systemHistory: M800SystemHistory) : this() {
        mEventKey = systemHistory.eventKey
        mEventType = systemHistory.eventType
        mContent = systemHistory.content
    }

    override fun toString(): String = "LiveConnectSystemInfoImpl(" +
            "mEventKey='$mEventKey', " +
            "mEventType='$mEventType', " +
            "mContent=$mContent" +
            ")"

}
