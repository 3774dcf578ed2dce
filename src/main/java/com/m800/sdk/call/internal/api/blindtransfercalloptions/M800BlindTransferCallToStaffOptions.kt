/*
 * Carries a blind transfer of call fromCallId to the staff toEid, built by initToStaff; toString
 * drops the CLI number unless sensitive logging is allowed.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferCallToStaffOptions(
    override val fromCallId: String,
    override val cliNumber: String?,
    val toEid: String
) : M800BlindTransferCallOptions() {
    /**
     * equals, hashCode and copy still cover all fields.
     */
    override fun toString(): String {
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferCallToStaffOptions(fromCallId='$fromCallId', cliNumber=$cliNumber, toEid='$toEid')"
        } else {
            "M800BlindTransferCallToStaffOptions(fromCallId='$fromCallId', toEid='$toEid')"
        }
    }
}
