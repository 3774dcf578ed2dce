/*
 * Holds the URL of a weblink prechat source, taken from either a live message or a stored history
 * record.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatSourceWeblinkHistory

internal class LiveConnectPrechatSourceWeblinkImpl() : LiveConnectMessage.LiveConnectPrechatSourceWeblink {

    private lateinit var mWeblinkUrl: String

    override val weblinkUrl: String
        get() = mWeblinkUrl

    constructor(weblink: M800Message.PrechatSourceWeblink) : this() {
        // The live message gives the URL as nullable, so a missing URL is stored as an empty
        // string to keep weblinkUrl non-null.
        this.mWeblinkUrl = weblink.getWeblinkUrl() ?: ""
    }

    constructor(weblinkHistory: M800IMPrechatSourceWeblinkHistory) : this() {
        this.mWeblinkUrl = weblinkHistory.weblinkUrl
    }

    override fun toString(): String {
        // The URL is included only when sensitive logging is allowed; otherwise the string names
        // just the class.
        if (M800Logger.isSensitiveDataLoggable) {
            return "LiveConnectPrechatSourceWeblinkImpl(mWeblinkUrl='$weblinkUrl')"
        }

        return "LiveConnectPrechatSourceWeblinkImpl()"
    }
}
