/*
 * Carries a blind transfer of inquiry call inquiryId, tied to call fromCallId, to the staff toEid,
 * built by the inquiry initToStaff factory.
 */
package com.m800.sdk.call.internal.api.blindtransfercalloptions

import com.m800.sdk.core.internal.logger.M800Logger

data class M800BlindTransferInquiryCallToStaffOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val cliNumber: String?,
    val toEid: String
) : M800BlindTransferInquiryCallOptions() {
    override fun toString(): String {
        // If false, only cliNumber is dropped, and the IDs and toEid still print.
        return if (M800Logger.isSensitiveDataLoggable()) {
            "M800BlindTransferInquiryCallToStaffOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', cliNumber=$cliNumber, toEid='$toEid')"
        } else {
            "M800BlindTransferInquiryCallToStaffOptions(inquiryId='$inquiryId', fromCallId='$fromCallId', toEid='$toEid')"
        }
    }
}
