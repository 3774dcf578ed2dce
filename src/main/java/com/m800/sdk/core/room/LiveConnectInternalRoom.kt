package com.m800.sdk.core.room

/**
 * Offer a set of internal functions to manage a room.
 */
interface LiveConnectInternalRoom {

    /**
     * This method sets the unread count.
     *
     */
    fun setUnreadCount(count: Int)

    /**
     * This method changes inquiry information
     *
     */
    fun setInquiry(inquiry: LiveConnectInquiry)
}
