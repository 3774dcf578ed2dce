/*
 * Holds the inquiry, source call, optional caller number and target tag for a blind-transfer
 * inquiry call, and prints them for logs.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferInquiryCallToTagOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val cliNumber: String?,
    val toTag: String
): M800BlindTransferInquiryCallOptions() {
    override fun toString(): String {
        // Only cliNumber is withheld when sensitive data is not loggable; the other three fields
        // always print.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferInquiryCallToTagOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', cliNumber=$cliNumber, toTag='$toTag')"
        } else {
            "M800BlindTransferInquiryCallToTagOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', toTag='$toTag')"
        }
    }
}
