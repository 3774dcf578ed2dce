/*
 * Prechat data attached to a message: optional source, omni profile and profile sections.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatHistory {
    val source: LiveConnectIMPrechatSourceHistory?

    val omniProfile: LiveConnectIMPrechatOmniProfileHistory?

    val profile: LiveConnectIMPrechatProfileHistory?
}
