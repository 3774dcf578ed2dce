package com.m800.sdk.message.internal.content

/**
 * The targets of a forward: rooms by room ID, and users by EID.
 */
data class M800ForwardRoomContent(
    val roomIdMap: Map<String, M800ForwardRoomMapValue>,
    val eIdMap: Map<String, M800DisplayContent>
)
