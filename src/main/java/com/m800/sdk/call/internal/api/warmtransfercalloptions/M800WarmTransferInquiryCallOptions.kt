package com.m800.sdk.call.internal.api.warmtransfercalloptions

/**
 * Options class for a warm transfer inquiry call.
 * Do not create subclass outside of SDK.
 */
sealed class M800WarmTransferInquiryCallOptions : M800WarmTransferCallOptions() {
    /**
     * Each inquiry options type is also a M800WarmTransferCallOptions. Code that branches on the
     * parent type must test for these subtypes before their non-inquiry siblings when it needs the
     * inquiryId.
     */
    abstract val inquiryId: String

    companion object {

        /**
         * Creates a M800WarmTransferInquiryCallToStaffOptions for warm transfer inquiry call to staff
         *
         * @param inquiryId Inquiry ID
         * @param fromCallId Main call ID
         * @param toCallId Inquiry call ID
         * @param toEid Eid of staff to transfer
         */
        fun initToStaff(inquiryId: String, fromCallId: String, toCallId: String, toEid: String): M800WarmTransferInquiryCallToStaffOptions {
            // Argument order puts inquiryId first. Since all four parameters are Strings, swapped
            // arguments still compile.
            return M800WarmTransferInquiryCallToStaffOptions(inquiryId, fromCallId, toCallId, toEid)
        }

        /**
         * Creates a M800WarmTransferInquiryCallToNumberOptions for warm transfer inquiry call to Number
         *
         * @param inquiryId Inquiry ID
         * @param fromCallId Main call ID
         * @param toCallId Inquiry call ID
         * @param toNumber Number to transfer
         */
        fun initToNumber(inquiryId: String, fromCallId: String, toCallId: String, toNumber: String): M800WarmTransferInquiryCallToNumberOptions {
            return M800WarmTransferInquiryCallToNumberOptions(inquiryId, fromCallId, toCallId, toNumber)
        }
    }
}
