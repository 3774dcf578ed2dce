/*
 * Declares a copilot reply text together with the source type it came from.
 */
package com.m800.sdk.core.internal.staff

interface LiveConnectCopilot {
    val reply: String?
    val sourceType: LiveConnectReplySourceType
}
