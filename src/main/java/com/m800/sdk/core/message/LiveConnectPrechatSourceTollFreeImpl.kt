/*
 * Holds the virtual number of a toll-free prechat source, copied unchanged from either a live
 * message or a stored history record.
 */
package com.m800.sdk.core.message

import com.m800.sdk.core.logger.M800Logger
import com.m800.sdk.core.room.history.M800IMPrechatSourceTollFreeHistory

internal class LiveConnectPrechatSourceTollFreeImpl() : LiveConnectMessage.LiveConnectPrechatSourceTollFree {

    /**
     * Assigned only by the secondary constructors; reading virtualNumber after the no-argument
     * constructor throws.
     */
    private lateinit var mVirtualNumber: String

    override val virtualNumber: String
        get() = mVirtualNumber

    constructor(tollFree: M800Message.PrechatSourceTollFree) : this() {
        this.mVirtualNumber = tollFree.virtualNumber
    }

    constructor(tollFreeHistory: M800IMPrechatSourceTollFreeHistory) : this() {
        this.mVirtualNumber = tollFreeHistory.virtualNumber
    }

    override fun toString(): String {
        // The number is printed only if sensitive logging is allowed; otherwise a string with no
        // fields is returned.
        if (M800Logger.isSensitiveDataLoggable) {
            return "LiveConnectPrechatSourceTollFreeImpl(mVirtualNumber='$virtualNumber')"
        }

        return "LiveConnectPrechatSourceTollFreeImpl()"
    }
}
