/*
 * Exposes one contact detail result as a LiveConnectDetailVisitorProfile. Every getter wraps the
 * matching part of the stored result in a new object on each access, so two reads never return the
 * same instance. The service name given at construction is passed on only to the inquiry wrappers.
 */
package com.m800.sdk.core.internal.visitor

import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.contact.M800ContactImpl
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectInquiryImpl
import com.m800.sdk.core.visitor.InquiryVisitorIdentityDevice
import com.m800.sdk.core.visitor.InquiryVisitorIdentityDeviceImpl
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectEngagement
import com.m800.sdk.core.visitor.LiveConnectEngagementImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyImpl

/**
 * Read-only view over one contact detail result; each read builds new wrapper objects. A list or
 * device missing from the result stays null.
 */
internal class LiveConnectDetailVisitorProfileImpl(
    private val detailData: ContactData.GetContactDataResult,
    private val serviceName: String
) : LiveConnectDetailVisitorProfile {

    /**
     * The contact is built over the whole detail result, so it is never null, even when the other
     * parts are missing.
     */
    override val contact: M800Contact
        get() = M800ContactImpl(detailData)

    override val device: InquiryVisitorIdentityDevice?
        get() = detailData.device?.let { InquiryVisitorIdentityDeviceImpl(it) }

    /**
     * Each inquiry is wrapped with null as the second argument and with the service name held by
     * this profile.
     */
    override val inquiries: List<LiveConnectInquiry>?
        get() = detailData.inquiries?.map { LiveConnectInquiryImpl(it, null, serviceName) }

    override val journey: List<LiveConnectVisitorJourney>?
        get() = detailData.journey?.map { LiveConnectVisitorJourneyImpl(it) }

    override val engagements: List<LiveConnectEngagement>?
        get() = detailData.engagements?.map { LiveConnectEngagementImpl(it) }
}
