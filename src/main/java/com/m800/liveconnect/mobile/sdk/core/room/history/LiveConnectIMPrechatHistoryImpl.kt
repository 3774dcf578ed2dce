/*
 * Adapts an M800IMPrechatHistory by wrapping each of its three optional sections in the matching
 * adapter. A null section stays null, and each read builds a new wrapper object.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatHistory

internal class LiveConnectIMPrechatHistoryImpl(private val data: M800IMPrechatHistory) : LiveConnectIMPrechatHistory {
    override val source: LiveConnectIMPrechatSourceHistory?
        get() = data.source?.let { LiveConnectIMPrechatSourceHistoryImpl(it) }

    override val omniProfile: LiveConnectIMPrechatOmniProfileHistory?
        get() = data.omniProfile?.let { LiveConnectIMPrechatOmniProfileHistoryImpl(it) }

    override val profile: LiveConnectIMPrechatProfileHistory?
        get() = data.profile?.let { LiveConnectIMPrechatProfileHistoryImpl(it) }
}
