package com.m800.liveconnect.mobile.sdk.core.room

/**
 * Receives inquiry lifecycle events. Every callback gets the inquiry it concerns, which may be
 * null, so implementations must handle a missing inquiry. Transfer events come in two forms:
 * onTransferInquiry for the transfer itself, and the onTransferInquiry* methods for what later
 * happens to the transferred inquiry, whether it is picked up, missed or terminated.
 */
interface LiveConnectInquiryListener {
    /**
     * Delegate method when the inquiry created and the room is pending
     * @param inquiry inquiry information
     */
    fun onPendingInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is replied
     * @param inquiry inquiry information
     */
    fun onReplyInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is transferred
     * @param inquiry inquiry information
     */
    fun onTransferInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is terminated
     * @param inquiry inquiry information
     */
    fun onTerminatedInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is rejected.
     * @param inquiry inquiry information
     */
    fun onRejectInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is picked up
     * @param inquiry inquiry information
     */
    fun onPickedUpInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the inquiry is missed
     * @param inquiry inquiry information
     */
    fun onMissedInquiry(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the transfer inquiry is picked up
     * @param inquiry inquiry information
     */
    fun onTransferInquiryPickedUp(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the transfer inquiry is missed
     * @param inquiry inquiry information
     */
    fun onTransferInquiryMissed(inquiry: LiveConnectInquiry?)

    /**
     * Delegate method when the transfer inquiry is terminated
     * @param inquiry inquiry information
     */
    fun onTransferInquiryTerminate(inquiry: LiveConnectInquiry?)


}
