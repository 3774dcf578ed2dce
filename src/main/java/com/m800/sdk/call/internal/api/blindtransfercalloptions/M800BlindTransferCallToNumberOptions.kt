/*
 * Carries a blind transfer of call fromCallId to toNumber, built by initToNumber; its toString
 * hides the numbers unless sensitive logging is allowed.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferCallToNumberOptions(
    override val fromCallId: String,
    override val cliNumber: String?,
    val toEid: String?,
    val toNumber: String
) : M800BlindTransferCallOptions() {
    override fun toString(): String {
        // Otherwise only fromCallId and toEid print, and a null toEid shows as null.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferCallToNumberOptions(fromCallId='$fromCallId', cliNumber=$cliNumber, toEid=$toEid, toNumber='$toNumber')"
        } else {
            "M800BlindTransferCallToNumberOptions(fromCallId='$fromCallId', toEid=$toEid)"
        }
    }
}
