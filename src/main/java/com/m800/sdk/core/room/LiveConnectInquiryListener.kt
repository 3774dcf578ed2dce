package com.m800.sdk.core.room

/**
 * LiveConnectInquiryListener provide Inquiry's status change.
 */
interface LiveConnectInquiryListener {

    /**
     *  Occurs when inquiry is terminated.
     */
    fun onTerminatedInquiry(inquiry: LiveConnectInquiry)


    /**
    *  Occurs when pending inquiry is picked up by desk.
    */
    fun onPickedUpInquiry(inquiry: LiveConnectInquiry)


    /**
     *  Occurs when reply inquiry by desk.
     */
    fun onReplyInquiry(inquiry: LiveConnectInquiry)

    /**
     *  Occurs when handling inquiry is missed.
     */
    fun onMissedInquiry(inquiry: LiveConnectInquiry)

    /**
     *  Occurs when reject inquiry by desk.
     */
    fun onRejectInquiry(inquiry: LiveConnectInquiry)

    /**
    *  Occurs when pending Inquiry.
    */
    fun onPendingInquiry(inquiry: LiveConnectInquiry)

    /**
     * Occurs when Inquiry is transfered to this desk/staff.
     * */
    fun onTransferInquiry(inquiry: LiveConnectInquiry)

    /**
     * Occurs when queued Inquiry is picked up by desk.
     * */
    fun onTransferInquiryPickedUp(inquiry: LiveConnectInquiry)

    /**
     * Occurs when transfer inquiry is missed.
     * */
    fun onTransferInquiryMissed(inquiry: LiveConnectInquiry)

    /**
     * Occurs when transfer inquiry is terminated.
     * */
    fun onTransferInquiryTerminate(inquiry: LiveConnectInquiry)
}
