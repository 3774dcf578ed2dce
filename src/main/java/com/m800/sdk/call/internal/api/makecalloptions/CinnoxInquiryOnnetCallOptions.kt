/*
 * Describes an on-net inquiry call to a given eId in a room.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class CinnoxInquiryOnnetCallOptions(
    val toEId: String,
    val roomId: String,
    val config: CinnoxCallConfig = CinnoxCallConfig()
): M800CallOptions()
