/*
 * Adapts a server call-to-action record, reading its fields on each access. A missing tag or
 * button id throws NullPointerException, and a missing or unrecognised function falls back to
 * CALL.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.network.data.ServiceData

internal class LiveConnectCallActionImpl(private val data: ServiceData.CallToActionResult) : LiveConnectCallAction {
    override val tagId: String
        get() = data.tag!!
    override val buttonId: String
        get() = data.buttonId!!
    override val function: LiveConnectChannelType
        get() = data.function?.let {
            LiveConnectChannelType.fromValue(it)
        }
                ?: LiveConnectChannelType.CALL
}
