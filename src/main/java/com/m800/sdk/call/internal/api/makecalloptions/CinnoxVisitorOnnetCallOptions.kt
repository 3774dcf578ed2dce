/*
 * Carries the data for a call to a SIP URI; cid and roomId are required, while callConfig and
 * cliNumber may be null.
 */
package com.m800.sdk.call.internal.api.makecalloptions

import com.m800.sdk.core.internal.call.service.CallEntryData

data class CinnoxVisitorOnnetCallOptions internal constructor(
    val toSipUri: String,
    val cid: String,
    val roomId: String,
    val callConfig: CallEntryData.CallConfig? = null,
    val cliNumber: String? = null,
    val config: CinnoxCallConfig = CinnoxCallConfig()
) : M800CallOptions()
