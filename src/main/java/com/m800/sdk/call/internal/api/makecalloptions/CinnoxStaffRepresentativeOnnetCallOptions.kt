/*
 * Describes an on-net call to an eId with a representative number; here roomId may be null.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class CinnoxStaffRepresentativeOnnetCallOptions(
    val toEId: String,
    val representativeNumber: String,
    val roomId: String? = null,
    val config: CinnoxCallConfig = CinnoxCallConfig()
): M800CallOptions()
