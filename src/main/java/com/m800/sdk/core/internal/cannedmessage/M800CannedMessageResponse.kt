/*
 * Pairs one fetched page with the response's total, not the page size.
 */
package com.m800.sdk.core.internal.cannedmessage

data class M800CannedMessageResponse(
    val cannedMessageList: List<M800CannedMessage>,
    val totalCount: Int
)
