/*
 * Carries a blind transfer of the inquiry call inquiryId, tied to call fromCallId, to
 * toAccessNumber, built by M800BlindTransferInquiryCallOptions.initToAccessNumber.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferInquiryCallToAccessNumberOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val cliNumber: String?,
    val toAccessNumber: String
) : M800BlindTransferInquiryCallOptions() {
    override fun toString(): String {
        // The short form omits only cliNumber and, unlike the number options, keeps the
        // destination toAccessNumber visible.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferInquiryCallToAccessNumberOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', cliNumber=$cliNumber, toAccessNumber='$toAccessNumber')"
        } else {
            "M800BlindTransferInquiryCallToAccessNumberOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', toAccessNumber='$toAccessNumber')"
        }
    }
}
