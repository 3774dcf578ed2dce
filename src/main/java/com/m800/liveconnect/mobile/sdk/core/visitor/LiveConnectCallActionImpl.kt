/*
 * Wraps a call-to-action network result as a LiveConnectCallAction, reading the result afresh on
 * every property access.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

/**
 * Class implement LiveConnectCallAction
 */
class LiveConnectCallActionImpl(private val data: ServiceData.CallToActionResult) :
    LiveConnectCallAction {

    /**
     * Throws NullPointerException when the result has no tag; buttonId below does the same for a
     * missing button id.
     */
    override val tagId: String
        get() = data.tag!!

    override val buttonId: String
        get() = data.buttonId!!

    override val function: LiveConnectChannelType
        get() {
            // Falls back to CALL when the function is null or unrecognised; for example "IM" gives
            // IM, but "im" gives CALL.
            val function = data.function
            if (function != null) {
                val channelType = LiveConnectChannelType.fromValue(function)
                if (channelType != null) {
                    return channelType
                }
            }
            return LiveConnectChannelType.CALL
        }
}
