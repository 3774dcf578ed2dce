package com.m800.sdk.core.visitor

import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.room.LiveConnectInquiry

/**
 * <p>Data class that represents Visitor's Profile detailed information.</p>
 */
interface LiveConnectDetailVisitorProfile {
    val contact: LiveConnectContact
    val device: InquiryVisitorIdentityDevice
    val inquiries: List<LiveConnectInquiry>
    val journey: List<LiveConnectVisitorJourney>
    val engagements: List<LiveConnectEngagement>
}
