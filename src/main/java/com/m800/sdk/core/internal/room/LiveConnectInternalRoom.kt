package com.m800.sdk.core.internal.room

/**
 * Write access to a [LiveConnectRoom] for the room and inquiry managers.
 */
interface LiveConnectInternalRoom {
    fun setInquiry(inquiry: LiveConnectInquiry)
}
