package com.m800.sdk.call.internal.api.blindtransfercalloptions

/**
 * Inquiry variants extend the plain options, so code handling the base type also receives these;
 * check for this subtype before the plain ones if they must be told apart.
 */
sealed class M800BlindTransferInquiryCallOptions : M800BlindTransferCallOptions() {
    /**
     * These factories shadow the parent's companion functions of the same name, so the call must
     * name this class to get the inquiry variants.
     */
    companion object {
        /**
         * Initialize a blind transfer inquiry options to transfer an inquired call with [inquiryId]
         * to an ongoing call with [fromCallId] to staff with [toEid].
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param inquiryId         The inquiry call ID to be used to blind transfer from
         * @param fromCallId         The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toEid             The eID of the staff
         */
        fun initToStaff(
            inquiryId: String,
            fromCallId: String,
            cliNumber: String?,
            toEid: String
        ): M800BlindTransferInquiryCallToStaffOptions {
            // Argument order differs from the plain staff factory: inquiryId comes first, before
            // fromCallId.
            return M800BlindTransferInquiryCallToStaffOptions(
                inquiryId = inquiryId,
                fromCallId = fromCallId,
                cliNumber = cliNumber,
                toEid = toEid
            )
        }

        /**
         * Initialize a blind transfer inquiry options to transfer an inquired call with [inquiryId]
         * to an ongoing call with [fromCallId] to a number with [toNumber].
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param inquiryId         The inquiry call ID to be used to blind transfer from
         * @param fromCallId        The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toNumber          The destination number
         */
        fun initToNumber(
            inquiryId: String,
            fromCallId: String,
            cliNumber: String?,
            toNumber: String
        ): M800BlindTransferInquiryCallToNumberOptions {
            // Unlike the plain number variant, no access arrangement eID is accepted here.
            return M800BlindTransferInquiryCallToNumberOptions(
                inquiryId = inquiryId,
                fromCallId = fromCallId,
                cliNumber = cliNumber,
                toNumber = toNumber
            )
        }

        /**
         * Initialize a blind transfer inquiry options to transfer an inquired call with [inquiryId]
         * to an ongoing call with [fromCallId] to a group from tag.
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param inquiryId         The inquiry call ID to be used to blind transfer from
         * @param fromCallId         The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toTag             The destination tag
         */
        fun initToTag(
            inquiryId: String,
            fromCallId: String,
            cliNumber: String?,
            toTag: String
        ): M800BlindTransferInquiryCallToTagOptions {
            // The tag is passed as given; resolving it to a group is left to whoever consumes
            // these options.
            return M800BlindTransferInquiryCallToTagOptions(
                inquiryId = inquiryId,
                fromCallId = fromCallId,
                cliNumber = cliNumber,
                toTag = toTag
            )
        }

        /**
         * Initialize a blind transfer inquiry options to transfer an inquired call with [inquiryId]
         * to an ongoing call with [fromCallId] to a group from access number.
         * Optionally allows transferring the call with a modified [cliNumber].
         *
         * @param inquiryId         The inquiry call ID to be used to blind transfer from
         * @param fromCallId         The current call ID
         * @param cliNumber         The new CLI number used for transfer call
         * @param toAccessNumber             The destination access number.
         */
        fun initToAccessNumber(
            inquiryId: String,
            fromCallId: String,
            cliNumber: String?,
            toAccessNumber: String
        ): M800BlindTransferInquiryCallToAccessNumberOptions {
            // The access number is stored as given, with no normalisation or format check.
            return M800BlindTransferInquiryCallToAccessNumberOptions(
                    inquiryId = inquiryId,
                    fromCallId = fromCallId,
                    cliNumber = cliNumber,
                    toAccessNumber = toAccessNumber
            )
        }
    }

    // The inquiry call ID to be used to blind transfer from
    abstract val inquiryId: String
}
