/*
 * Warm transfer options to a staff EID; the generated toString prints all three fields.
 */
package com.m800.sdk.call.internal.api.warmtransfercalloptions

data class M800WarmTransferCallToStaffOptions(
    override val fromCallId: String,
    override val toCallId: String,
    val toEid: String
) : M800WarmTransferCallOptions()
