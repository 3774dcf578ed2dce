/*
 * Lists the seven states an inquiry can be in.
 */
package com.m800.liveconnect.mobile.sdk.core.room

enum class LiveConnectInquiryStatus {
    PENDING,
    ONGOING,
    MISSED,
    CLOSED,
    WAITVISITORREPLY,
    NOTAVAILABLE,
    TRANSFERRING,
}
