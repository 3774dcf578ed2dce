package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.internal.network.data.InquiryData

/**
 * Title, channel, URL, case number and destination map null to an empty string; other fields pass
 * nulls through.
 */
internal class LiveConnectVisitorJourneyContentImpl(private val journeyContentResult: InquiryData.GetVisitorJourneyContentResult) : LiveConnectVisitorJourneyContent {
    override fun getTitle(): String {
        return journeyContentResult.title.orEmpty()
    }

    override fun getChannelName(): String {
        return journeyContentResult.channelName.orEmpty()
    }

    override fun getInquiryType(): LiveConnectVisitorJourneyInquiryType {
        // A missing or unknown inquiry type becomes UNKNOWN, never null.
        return LiveConnectVisitorJourneyInquiryType.fromValue(journeyContentResult.inquiryType)
    }

    override fun getUrl(): String {
        return journeyContentResult.url.orEmpty()
    }

    override fun getDisplayCaseNumber(): String {
        return journeyContentResult.displayCaseNumber.orEmpty()
    }

    override fun getStaffName(): String? = journeyContentResult.staffName

    override fun getAccessNumberName(): String? = journeyContentResult.accessNumberName

    override fun getAccessNumber(): String? = journeyContentResult.accessNumber

    override fun getSourceEmailAddress(): String? = journeyContentResult.channelSourceEmail

    override fun getSourceName(): String? = journeyContentResult.channelSourceName

    override fun getDestinationName(): String {
        return journeyContentResult.destinationName.orEmpty()
    }

    override fun getPhoneNumber(): String? = journeyContentResult.phoneNumber

    override fun getCallerNumber(): String? = journeyContentResult.callerNumber

    override fun getCloseStaffName(): String? = journeyContentResult.closeStaffName

    override fun getClosePhoneNumber(): String? = journeyContentResult.closePhoneNumber

    override fun getTransfererName(): String? = journeyContentResult.transfererName

    override fun getTagName(): String? = journeyContentResult.tagName

    /**
     * The phone type comes from the mapping-contact value; the result may be null.
     */
    override fun getMappingContactPhoneType(): LiveConnectPhoneType? = LiveConnectPhoneType.fromValue(journeyContentResult.mappingContact)
}
