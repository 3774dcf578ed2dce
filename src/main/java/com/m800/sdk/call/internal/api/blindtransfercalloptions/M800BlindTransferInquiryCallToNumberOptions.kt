/*
 * Carries a blind transfer of inquiry call inquiryId, tied to call fromCallId, to toNumber, built
 * by the inquiry initToNumber factory.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferInquiryCallToNumberOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val cliNumber: String?,
    val toNumber: String
) : M800BlindTransferInquiryCallOptions() {
    override fun toString(): String {
        // If false, cliNumber and toNumber are left out and only the two call IDs print.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferInquiryCallToNumberOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', cliNumber=$cliNumber, toNumber='$toNumber')"
        } else {
            "M800BlindTransferInquiryCallToNumberOptions(inquiryId='$inquiryId', fromCallId='$fromCallId')"
        }
    }
}
