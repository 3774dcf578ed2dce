/*
 * A visitor's detailed profile. The contact record is never null, while the device details,
 * inquiries, journey steps and engagements may each be null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.LiveConnectInquiry

/**
 * <p>Data class that represents Visitor's Profile detailed information.</p>
 */
interface LiveConnectDetailVisitorProfile {
    val contact: M800Contact
    val device: InquiryVisitorIdentityDevice?
    val inquiries: List<LiveConnectInquiry>?
    val journey: List<LiveConnectVisitorJourney>?
    val engagements: List<LiveConnectEngagement>?
}
