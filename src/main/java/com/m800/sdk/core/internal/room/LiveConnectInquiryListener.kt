/*
 * Declares the callbacks that an inquiry event source calls. Most of them hand over the affected
 * BaseInquiry. The others carry only ids, and those cover running out of message balance and the
 * AI reply suggestions for an inquiry.
 */
package com.m800.sdk.core.internal.room

import com.m800.sdk.core.internal.staff.LiveConnectCopilot

/**
 * Receives the inquiry events of the signed-in staff member's service.
 */
interface LiveConnectInquiryListener {
    fun onPendingInquiry(inquiry: BaseInquiry)

    fun onReplyInquiry(inquiry: BaseInquiry)

    fun onPickedUpInquiry(inquiry: BaseInquiry)

    fun onMissedInquiry(inquiry: BaseInquiry)

    fun onRejectInquiry(inquiry: BaseInquiry)

    fun onTakeOver(inquiry: BaseInquiry)

    /**
     * trigger is nullable, so a handler must cope with a termination that carries no trigger.
     */
    fun onTerminatedInquiry(inquiry: BaseInquiry, trigger: String?)

    /**
     * isBlindTransfer separates the two kinds of transfer, and the follow-up callbacks below
     * report how that transfer ended.
     */
    fun onTransferInquiry(inquiry: BaseInquiry, isBlindTransfer: Boolean, trigger: String?)

    fun onTransferInquiryPickedUp(inquiry: BaseInquiry)

    fun onTransferInquiryMissed(inquiry: BaseInquiry)

    fun onTransferInquiryTerminate(inquiry: BaseInquiry)

    fun onStaffAdded(inquiry: BaseInquiry, trigger: String?)

    fun onStaffRemoved(inquiry: BaseInquiry)

    fun onVisitorFirstReplied(inquiry: BaseInquiry)

    fun onWhatsappConversationUpdated(inquiry: BaseInquiry)

    /**
     * Only ids arrive here, with no BaseInquiry, so a handler that needs the inquiry must look it
     * up by inquiryId.
     */
    fun onInquiryMessageNoBalance(inquiryId: String, roomId: String, userEid: String)

    /**
     * The suggestion callbacks carry only the inquiry id, so a handler must match the results to
     * its own inquiry.
     */
    fun onSuggestReplyProcessing(inquiryId: String)

    fun onSuggestReplySuccess(inquiryId: String, suggestReplies: List<LiveConnectCopilot>)

    fun onSuggestReplyFail(inquiryId: String, errorCode: Int, errorMsg: String)

    fun onInquiryAiSuggestListUpdated(inquiryId: String)
}
