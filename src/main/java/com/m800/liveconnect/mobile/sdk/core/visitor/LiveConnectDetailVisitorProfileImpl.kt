/*
 * Builds a visitor detail profile from one contact-detail network result, wrapping the result and
 * its nested lists in domain objects. Every getter creates fresh wrappers on each access, so
 * nothing is cached and the returned objects differ between reads.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContact
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactImpl
import com.m800.liveconnect.mobile.sdk.core.network.data.ContactDetailData
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiry
import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectInquiryImpl
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.internal.network.service.data.ContactData

class LiveConnectDetailVisitorProfileImpl(private val detailData: ContactDetailData.DetailDataResult, private val serviceId: String) :
    LiveConnectDetailVisitorProfile {

    /**
     * Casts the detail result to the contact result type, which throws ClassCastException if the
     * runtime object is not one.
     */
    override val contact: LiveConnectContact
        get() = LiveConnectContactImpl(
            M800ContactImpl(detailData as ContactData.GetContactDataResult),
            serviceId
        )

    override val engagements: List<LiveConnectEngagement>?
        get() = detailData.engagements?.map { LiveConnectEngagementImpl(it) }

    override val journey: List<LiveConnectVisitorJourney>?
        get() = detailData.journey?.map { LiveConnectVisitorJourneyImpl(it) }

    /**
     * Each inquiry is built with null as its second argument and this profile's serviceId.
     */
    override val inquiries: List<LiveConnectInquiry>?
        get() = detailData.inquiries?.map { LiveConnectInquiryImpl(it, null, serviceId) }
}
