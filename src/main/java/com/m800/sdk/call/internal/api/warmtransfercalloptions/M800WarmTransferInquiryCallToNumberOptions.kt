/*
 * Inquiry variant of the number options, carrying the inquiry ID, the main and inquiry call IDs
 * and the target number; only the number is hidden from its string form when sensitive logging is
 * off.
 */
package com.m800.sdk.call.internal.api.warmtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800WarmTransferInquiryCallToNumberOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val toCallId: String,
    val toNumber: String
) : M800WarmTransferInquiryCallOptions() {

    override fun toString(): String {
        // The masked form drops only the number; the generated equals, hashCode and copy still use
        // it.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800WarmTransferInquiryCallToNumberOptions(" +
                    "inquiryId='$inquiryId', " +
                    "fromCallId='$fromCallId', " +
                    "toCallId='$toCallId', " +
                    "toNumber='$toNumber')"
        } else {
            "M800WarmTransferInquiryCallToNumberOptions(" +
                    "inquiryId='$inquiryId', " +
                    "fromCallId='$fromCallId', " +
                    "toCallId='$toCallId')"
        }
    }
}
