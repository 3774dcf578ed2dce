/*
 * Records the source eid and room id of forwarded message info. Each secondary constructor copies
 * these two strings from one source: plain strings, room history, a database row, a
 * Message.Forward event, or a notification. No setters exist, so the values stay fixed after
 * construction.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.room.history.M800IMForwardHistory
import com.m800.sdk.message.internal.notification.NotificationData
import com.m800.sdk.message.internal.persistence.database.table.ForwardInfoData

class ForwardInfoImpl(): M800Message.ForwardInfo {
    /**
     * Both fields are lateinit, so an instance built with the no-argument constructor throws on
     * the first read of either property.
     */
    private lateinit var mForwardEid: String
    private lateinit var mForwardRoomId: String

    constructor(forwardEid: String, forwardRoomId: String): this() {
        mForwardEid = forwardEid
        mForwardRoomId = forwardRoomId
    }

    constructor(forwardHistory: M800IMForwardHistory): this() {
        mForwardEid = forwardHistory.forwardEid
        mForwardRoomId = forwardHistory.forwardRoomId
    }

    constructor(forwardInfoData: ForwardInfoData): this() {
        mForwardEid = forwardInfoData.fromEid
        mForwardRoomId = forwardInfoData.fromRoomId
    }

    constructor(forwardEvent: Message.Forward): this() {
        mForwardEid = forwardEvent.fromEid
        mForwardRoomId = forwardEvent.fromRoom
    }

    constructor(forwardNotification: NotificationData.IMNotificationForward): this() {
        // Missing notification fields fall back to empty strings rather than null.
        mForwardEid = forwardNotification.fromEid ?: ""
        mForwardRoomId = forwardNotification.fromRoom ?: ""
    }

    override val forwardEid: String get() = mForwardEid
    override val forwardRoomId: String get() = mForwardRoomId

    override fun toString(): String = "ForwardInfoImpl(" +
            "mForwardEid='$mForwardEid', " +
            "mForwardRoomId='$mForwardRoomId'" +
            ")"
}
