package com.m800.sdk.message.internal.content

/**
 * A target room of a forward: the inquiry the forwarded message belongs to there, and how it is
 * displayed.
 */
data class M800ForwardRoomMapValue(
    val inquiryId: String?,
    val displayContent: M800DisplayContent
)
