/*
 * Read-only view of the details of one visitor journey entry. In the implementation shown, the
 * non-null strings become empty when the server omits them, so callers check for emptiness rather
 * than null.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType

interface LiveConnectVisitorJourneyContent {
    val title: String
    val channelName: String
    /**
     * UNKNOWN when the source value is missing or unmatched.
     */
    val inquiryType: LiveConnectVisitorJourneyInquiryType
    val url: String
    val displayCaseNumber: String
    val staffName: String?
    val accessNumberName: String?
    val accessNumber: String?
    val sourceEmailAddress: String?
    val sourceName: String?
    val destinationName: String
    val phoneNumber: String?
    val callerNumber: String?
    val closeStaffName: String?
    val closePhoneNumber: String?
    val transfererName: String?
    val tagName: String?
    val mappingContactPhoneType: LiveConnectPhoneType?
    val staffId: String?
    val keypress: String?
    val menuName: String?
    val transferTo: String?
    val transferChannelType: LiveConnectChannelType?
}
