/*
 * Carries the main and inquiry call IDs and a target phone number for a warm transfer, and hides
 * the number from toString unless sensitive logging is on.
 */
package com.m800.sdk.call.internal.api.warmtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800WarmTransferCallToNumberOptions(
    override val fromCallId: String,
    override val toCallId: String,
    val toNumber: String
) : M800WarmTransferCallOptions() {

    override fun toString(): String {
        // The flag is read on each call, so the output follows the logger's current setting.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800WarmTransferCallToNumberOptions(" +
                    "fromCallId='$fromCallId', " +
                    "toCallId='$toCallId', " +
                    "toNumber='$toNumber')"
        } else {
            "M800WarmTransferCallToNumberOptions(fromCallId='$fromCallId', toCallId='$toCallId')"
        }
    }
}
