package com.m800.sdk.call.internal.api.blindtransfercalloptions

/**
 * Root of every blind transfer options type. Being sealed, all subclasses live in this package, so
 * a `when` over them can be exhaustive; adding a subclass forces every such `when` to handle it.
 */
sealed class M800BlindTransferCallOptions {
    companion object {
        /**
         * Initialize a blind transfer options to transfer an ongoing call to staff with [toEid].
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param fromCallId         The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toEid             The eID of the staff
         */
        fun initToStaff(
            fromCallId: String,
            cliNumber: String?,
            toEid: String
        ): M800BlindTransferCallToStaffOptions {
            // The factory passes values through unchanged; no validation of empty IDs happens
            // here.
            return M800BlindTransferCallToStaffOptions(
                fromCallId = fromCallId,
                cliNumber = cliNumber,
                toEid = toEid
            )
        }

        /**
         * Initialize a blind transfer options to transfer an ongoing call to a number with[toNumber].
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param fromCallId         The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toEid             The access arrangement id to be served
         * @param toNumber          The destination number
         */
        fun initToNumber(
            fromCallId: String,
            cliNumber: String?,
            toEid: String?,
            toNumber: String
        ): M800BlindTransferCallToNumberOptions {
            return M800BlindTransferCallToNumberOptions(
                fromCallId = fromCallId,
                cliNumber = cliNumber,
                toEid = toEid,
                toNumber = toNumber
            )
        }
    }
    /**
     * Every transfer variant, inquiry or not, identifies the ongoing call being transferred.
     */
    abstract val fromCallId: String
    /**
     * Null means the transfer keeps the current CLI number rather than a modified one.
     */
    abstract val cliNumber: String?
}
