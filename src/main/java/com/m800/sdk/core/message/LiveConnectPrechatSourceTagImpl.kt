/*
 * Holds the name of a tag prechat source, copied from either a live M800Message tag or a stored
 * history record.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatSourceTagHistory

internal class LiveConnectPrechatSourceTagImpl() : LiveConnectMessage.LiveConnectPrechatSourceTag {

    private lateinit var mName: String

    override val name: String
        get() = mName

    constructor(tag: M800Message.PrechatSourceTag) : this() {
        this.mName = tag.name
    }

    constructor(tagHistory: M800IMPrechatSourceTagHistory) : this() {
        this.mName = tagHistory.name
    }

    override fun toString(): String {
        // The tag name appears in the string only when sensitive logging is enabled; otherwise the
        // output carries no fields.
        if (M800Logger.isSensitiveDataLoggable) {
            return "LiveConnectPrechatSourceTagImpl(mName='$name')"
        }

        return "LiveConnectPrechatSourceTagImpl()"
    }
}
