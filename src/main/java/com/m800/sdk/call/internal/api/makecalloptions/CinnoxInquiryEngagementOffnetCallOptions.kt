/*
 * Describes an off-net engagement call to a number in a room; caller number, custom key and
 * prepared-call data may stay null.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class CinnoxInquiryEngagementOffnetCallOptions(
    val toNumber: String,
    val roomId: String,
    val cliNumber: String? = null,
    val customInfoKey: String? = null,
    val prepareCallResultData: Map<String, Any?>? = null,
    val config: CinnoxCallConfig = CinnoxCallConfig()
): M800CallOptions()
