/*
 * Inquiry variant of the staff options that adds an inquiry ID; its generated toString prints all
 * four fields.
 */
package com.m800.sdk.call.internal.api.warmtransfercalloptions

data class M800WarmTransferInquiryCallToStaffOptions(
    override val inquiryId: String,
    override val fromCallId: String,
    override val toCallId: String,
    val toEid: String
) : M800WarmTransferInquiryCallOptions()
