/*
 * Data class holding one M800ForwardRoomContent, which alone drives equality and hashCode.
 */
package com.m800.liveconnect.mobile.sdk.core.message.content

import com.m800.sdk.message.internal.content.M800ForwardRoomContent

data class LiveConnectForwardRoomContent(
    val forwardRoomContent: M800ForwardRoomContent
)
