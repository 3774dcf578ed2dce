/*
 * Presents one fetched contact-detail result as a LiveConnectDetailVisitorProfile by wrapping each
 * part of it on demand. Every getter builds new wrapper objects on each call, so repeated calls
 * never return the same instances. Lists that are null in the data stay null and do not become
 * empty lists. Each mapped list keeps the order and size of its source. serviceId goes only to the
 * contact and inquiry wrappers.
 */
package com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.visitor

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.room.LiveConnectInquiryImpl
import com.m800.sdk.core.contact.LiveConnectContact
import com.m800.sdk.core.contact.LiveConnectContactImpl
import com.m800.sdk.core.contact.M800ContactImpl
import com.m800.sdk.core.internal.network.service.data.ContactData
import com.m800.sdk.core.room.LiveConnectInquiry
import com.m800.sdk.core.visitor.InquiryVisitorIdentityDevice
import com.m800.sdk.core.visitor.InquiryVisitorIdentityDeviceImpl
import com.m800.sdk.core.visitor.LiveConnectDetailVisitorProfile
import com.m800.sdk.core.visitor.LiveConnectEngagement
import com.m800.sdk.core.visitor.LiveConnectEngagementImpl
import com.m800.sdk.core.visitor.LiveConnectVisitorJourney
import com.m800.sdk.core.visitor.LiveConnectVisitorJourneyImpl

class LiveConnectDetailVisitorProfileImpl(
    private val detailData: ContactData.GetContactDataResult,
    private val serviceId: String
) : LiveConnectDetailVisitorProfile {

    /**
     * The contact is always non-null, because it wraps the whole detail result.
     */
    override fun getContact(): LiveConnectContact =
        LiveConnectContactImpl(contact = M800ContactImpl(detailData), serviceId = serviceId)

    /**
     * Returns null when the data has no device.
     */
    override fun getDevice(): InquiryVisitorIdentityDevice? =
        detailData.device?.let { deviceProfile ->
            InquiryVisitorIdentityDeviceImpl(deviceProfile)
        }

    override fun getEngagements(): List<LiveConnectEngagement>? = detailData.engagements?.let { engagements ->
        engagements.map { engagement ->
            LiveConnectEngagementImpl(engagement)
        }
    }

    /**
     * Every inquiry gets a null second argument and this profile's serviceId.
     */
    override fun getInquiries(): List<LiveConnectInquiry>? = detailData.inquiries?.let {
        it.map { inquiryData ->
            LiveConnectInquiryImpl(inquiryData, null, serviceId)
        }
    }

    override fun getJourney(): List<LiveConnectVisitorJourney>? = detailData.journey?.let { visitorJourneyData ->
        visitorJourneyData.map { visitorJourney ->
            LiveConnectVisitorJourneyImpl(visitorJourney)
        }
    }
}
