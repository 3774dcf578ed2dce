/*
 * Exposes a ControlChannelMessage as an M800Notification, reading each property from the message
 * on every access instead of storing it.
 */
package com.m800.sdk.core.internal.noti

import com.m800.sdk.core.internal.presence.ControlChannelMessage
import java.util.Date

class M800NotificationImpl(
    val message: ControlChannelMessage,
    val dataSource: M800NotificationSource
) :
    M800Notification {
    /**
     * nId, type and data use !!, so reading any of them throws NullPointerException while that
     * message field is null.
     */
    override val nId: String
        get() = message.eId!!
    override val type: String
        get() = message.type!!
    /**
     * ts is taken as milliseconds for the Date, while CTS is passed through raw.
     */
    override val TS: Date
        get() = Date(message.ts)
    override val CTS: Long
        get() = message.cts
    override val content: String?
        get() = message.content
    override val sound: String?
        get() = message.sound
    override val badge: Int
        get() = message.badge
    override val data: Map<String, Any>
        get() = message.data!!

    override val source: M800NotificationSource
        get() = dataSource

    override val topic: String
        get() = message.topic ?: ""

    override fun toString(): String {
        return "M800NotificationImpl(data=$message)"
    }
}
