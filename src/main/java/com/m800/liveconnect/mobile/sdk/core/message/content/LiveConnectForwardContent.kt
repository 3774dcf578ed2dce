/*
 * Data class holding one M800ForwardContent; equality and hashCode come from it alone.
 */
package com.m800.liveconnect.mobile.sdk.core.message.content

import com.m800.sdk.message.internal.content.M800ForwardContent

data class LiveConnectForwardContent(
    val forwardContent: M800ForwardContent
)
