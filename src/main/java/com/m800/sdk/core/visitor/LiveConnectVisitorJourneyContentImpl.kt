/*
 * Adapts a network journey content result to the public interface. Non-null string fields map a
 * missing value to "" through orEmpty, nullable ones pass through unchanged, and type fields are
 * converted through their enums' fromValue. Each getter reads the wrapped result on every access,
 * so nothing is cached.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData

internal class LiveConnectVisitorJourneyContentImpl(private val journeyContentResult: InquiryData.GetVisitorJourneyContentResult) : LiveConnectVisitorJourneyContent {
    override val title: String
        get() {
            return journeyContentResult.title.orEmpty()
        }

    override val channelName: String
        get() {
            return journeyContentResult.channelName.orEmpty()
        }

    override val inquiryType: LiveConnectVisitorJourneyInquiryType
        get() {
            // The match is exact and case-sensitive, for example "directStaff" gives DIRECT_STAFF,
            // while "DirectStaff" or null gives UNKNOWN.
            return LiveConnectVisitorJourneyInquiryType.fromValue(journeyContentResult.inquiryType)
        }

    override val url: String
        get() {
            return journeyContentResult.url.orEmpty()
        }

    override val displayCaseNumber: String
        get() {
            return journeyContentResult.displayCaseNumber.orEmpty()
        }

    override val staffName: String?
        get() = journeyContentResult.staffName

    override val accessNumberName: String?
        get() = journeyContentResult.accessNumberName

    override val accessNumber: String?
        get() = journeyContentResult.accessNumber

    /**
     * Read from the channelSourceEmail field, not a field named sourceEmailAddress.
     */
    override val sourceEmailAddress: String?
        get() = journeyContentResult.channelSourceEmail

    override val sourceName: String?
        get() = journeyContentResult.channelSourceName

    override val destinationName: String
        get() {
            return journeyContentResult.destinationName.orEmpty()
        }

    override val phoneNumber: String?
        get() = journeyContentResult.phoneNumber

    override val callerNumber: String?
        get() = journeyContentResult.callerNumber

    override val closeStaffName: String?
        get() = journeyContentResult.closeStaffName

    override val closePhoneNumber: String?
        get() = journeyContentResult.closePhoneNumber

    override val transfererName: String?
        get() = journeyContentResult.transfererName

    override val tagName: String?
        get() = journeyContentResult.tagName

    /**
     * The raw mappingContact value, null included, goes straight to fromValue, unlike
     * transferChannelType below.
     */
    override val mappingContactPhoneType: LiveConnectPhoneType?
        get() = LiveConnectPhoneType.fromValue(journeyContentResult.mappingContact)

    override val staffId: String?
        get() = journeyContentResult.staffId

    override val keypress: String?
        get() = journeyContentResult.keypress

    override val menuName: String?
        get() = journeyContentResult.menuName

    override val transferTo: String?
        get() = journeyContentResult.transferTo

    override val transferChannelType: LiveConnectChannelType?
        get() = journeyContentResult.transferChannelType?.let { LiveConnectChannelType.fromValue(it) }
}
