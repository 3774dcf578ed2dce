/*
 * Holds the virtual number through which a toll-free pre-chat started. One of four constructors
 * fills it from a history row, another PrechatSourceTollFree, the wire message's TollFree block or
 * a push notification. toString hides the number unless sensitive logging is on.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatSourceTollFreeHistory
import com.m800.sdk.message.internal.notification.NotificationData

internal class PrechatSourceTollFreeImpl() : M800Message.PrechatSourceTollFree {

    /**
     * Every secondary constructor sets this field; with only the primary constructor, reading
     * virtualNumber throws UninitializedPropertyAccessException.
     */
    private lateinit var mVirtualNumber: String

    override var virtualNumber: String
        get() = mVirtualNumber
        set(virtualNumber) {
            mVirtualNumber = virtualNumber
        }

    constructor(tollFreeHistory: M800IMPrechatSourceTollFreeHistory) : this() {
        virtualNumber = tollFreeHistory.virtualNumber
    }

    constructor(prechatSourceTollFree: M800Message.PrechatSourceTollFree) : this() {
        // Throws NullPointerException if the source's virtual number is null.
        virtualNumber = prechatSourceTollFree.virtualNumber!!
    }

    constructor(tollFreeEvent: Message.PrechatInfo.Source.TollFree) : this() {
        virtualNumber = tollFreeEvent.virtualNumber
    }

    constructor(tollFreeNotification: NotificationData.IMNotificationPrechatSourceTollFree) : this() {
        // A notification that lacks the number stores an empty string.
        virtualNumber = tollFreeNotification.virtualNumber?.let{it}?:""
    }

    override fun toString(): String {
        if(M800Logger.isSensitiveDataLoggable()) {
            return "PrechatSourceTollFreeImpl(mVirtualNumber='$virtualNumber')"
        }
        return "PrechatSourceTollFreeImpl()"
    }
}
