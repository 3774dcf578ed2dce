package com.m800.sdk.call.internal.api.warmtransfercalloptions

/**
 * Options class for a warm transfer call.
 * Do not create subclass outside of SDK.
 */
sealed class M800WarmTransferCallOptions {
    /**
     * Every subtype carries both call IDs. The sealed hierarchy lets a `when` over the options
     * stay exhaustive, with no else branch.
     */
    abstract val fromCallId: String
    abstract val toCallId: String

    /**
     * The factories only forward their arguments and check nothing, so empty or duplicate IDs pass
     * through unchanged.
     */
    companion object {
        /**
         * Creates a M800WarmTransferCallToStaffOptions
         *
         * @param fromCallId Main call ID
         * @param toCallId Inquiry call ID
         * @param toEid EID of staff to be transferred to.
         */
        fun initToStaff(fromCallId: String, toCallId: String, toEid: String): M800WarmTransferCallToStaffOptions {
            return M800WarmTransferCallToStaffOptions(fromCallId, toCallId, toEid)
        }

        /**
         * Creates a M800WarmTransferCallToNumberOptions
         *
         * @param fromCallId Main call ID
         * @param toCallId Inquiry call ID
         * @param toNumber Phone number to be transferred to.
         */
        fun initToNumber(fromCallId: String, toCallId: String, toNumber: String): M800WarmTransferCallToNumberOptions {
            return M800WarmTransferCallToNumberOptions(fromCallId, toCallId, toNumber)
        }
    }
}
