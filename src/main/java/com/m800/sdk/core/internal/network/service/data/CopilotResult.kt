/*
 * Holds one copilot reply and its source, with every field optional and defaulting to null.
 */
package com.m800.sdk.core.internal.network.service.data

data class CopilotResult(
    val reply: String? = null,
    val replySourceType: String? = null,
    val replySourceId: String? = null,
    val suggestAt: String? = null
)
