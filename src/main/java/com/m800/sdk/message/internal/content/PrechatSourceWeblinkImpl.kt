/*
 * Holds the weblink URL of a prechat source. Each constructor copies only that URL, from a stored
 * history record, a protocol message, a notification payload or another weblink. The value stays
 * readable and writable through weblinkUrl.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message
import com.m800.sdk.core.internal.logger.M800Logger
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.room.history.M800IMPrechatSourceWeblinkHistory
import com.m800.sdk.message.internal.notification.NotificationData

class PrechatSourceWeblinkImpl : M800Message.PrechatSourceWeblink {

    private lateinit var mWeblinkUrl: String

    /**
     * Leaves the URL unset, so weblinkUrl must be assigned before it is read, because reading a
     * lateinit field early throws.
     */
    @Suppress("unused")
    constructor()
    constructor(weblinkHistory: M800IMPrechatSourceWeblinkHistory) {
        mWeblinkUrl = weblinkHistory.weblinkUrl
    }

    constructor(weblinkEvent: Message.PrechatInfo.Source.Weblink) {
        mWeblinkUrl = weblinkEvent.weblinkUrl
    }

    constructor(weblinkNotification: NotificationData.IMNotificationPrechatSourceWeblink) {
        // A notification without a URL yields an empty string, so the non-null field is always set
        // on this path.
        mWeblinkUrl = weblinkNotification.weblinkUrl ?: ""
    }

    constructor(prechatSourceWeblink: M800Message.PrechatSourceWeblink) {
        mWeblinkUrl = prechatSourceWeblink.weblinkUrl!!
    }

    override var weblinkUrl: String
        get() = mWeblinkUrl
        set(value) {
            mWeblinkUrl = value
        }

    /**
     * The URL is printed only when the logger allows sensitive data.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "PrechatSourceWeblinkImpl(mWeblinkUrl='$mWeblinkUrl')"
        } else {
            "PrechatSourceWeblinkImpl()"
        }
    }
}
