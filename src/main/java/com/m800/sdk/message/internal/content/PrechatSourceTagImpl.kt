/*
 * Wraps a single tag name as the pre-chat source, filled from a history row, another
 * PrechatSourceTag, the wire message's Tag block or a push notification.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatSourceTagHistory
import com.m800.sdk.message.internal.notification.NotificationData

internal class PrechatSourceTagImpl() : M800Message.PrechatSourceTag {
    private lateinit var mName: String

    override var name: String
        get() = mName
        set(name) {
            mName = name
        }

    constructor(tagHistory: M800IMPrechatSourceTagHistory) : this() {
        name = tagHistory.name
    }

    constructor(prechatSourceTag: M800Message.PrechatSourceTag) : this() {
        // Throws NullPointerException when the copied tag has a null name.
        name = prechatSourceTag.name!!
    }

    constructor(tagEvent: Message.PrechatInfo.Source.Tag) : this() {
        name = tagEvent.name
    }

    constructor(tagNotification: NotificationData.IMNotificationPrechatSourceTag) : this() {
        // A notification without a name yields an empty string.
        name = tagNotification.name?.let{it}?:""
    }

    override fun toString(): String {
        // The name is printed only when sensitive logging is enabled.
        if(M800Logger.isSensitiveDataLoggable()) {
            return "PrechatSourceTagImpl(mName='$name')"
        }
        return "PrechatSourceTagImpl()"
    }
}
