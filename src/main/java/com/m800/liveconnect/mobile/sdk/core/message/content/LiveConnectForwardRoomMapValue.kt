/*
 * Data class holding one M800ForwardRoomMapValue; equality and hashCode derive solely from it.
 */
package com.m800.liveconnect.mobile.sdk.core.message.content

import com.m800.sdk.message.internal.content.M800ForwardRoomMapValue

data class LiveConnectForwardRoomMapValue(
    val forwardRoomMapValue: M800ForwardRoomMapValue
)
