/*
 * Read-only view of a call-to-action: its tag, button and channel type.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

interface LiveConnectCallAction {
    val tagId: String
    val buttonId: String
    val function: LiveConnectChannelType
}
