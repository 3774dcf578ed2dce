/*
 * Carries the data for a call to a number; only toNumber is required, and the other fields have
 * defaults.
 */
package com.m800.sdk.call.internal.api.makecalloptions

data class M800OffnetCallOptions internal constructor(
    val toNumber: String,
    val roomId: String? = null,
    val cliNumber: String? = null,
    val fromEid: String? = null,
    val config: CinnoxCallConfig = CinnoxCallConfig()
) : M800CallOptions()
