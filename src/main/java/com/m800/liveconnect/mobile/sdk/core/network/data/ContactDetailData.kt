/*
 * Extends a contact result with device, engagement, inquiry and journey data, using plain mutable
 * holders nested in a container that cannot be instantiated.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.internal.network.service.data.ContactData
import java.util.Date

abstract class ContactDetailData private constructor() {

    @MSonConverterData
    class DetailDataResult : ContactData.GetContactDataResult() {
        var device: VisitorProfileData.VisitorIdentityDeviceProfile? = null
        var engagements: List<EngagementData>? = null
        var inquiries: List<InquiryData.GetInquiryDataResult>? = null
        var journey: List<InquiryData.GetVisitorJourneyResult>? = null
    }

    @MSonConverterData
    class EngagementData {
        var callDurationMin: Int? = null
        var calleeEID: String? = null
        var calleePSTN: String? = null
        var callerEID: String? = null
        var cli: String? = null
        var contactId: String? = null
        var engagementId: String? = null
        var roomId: String? = null
        var type: String? = null
        var updatedAt: Date? = null
    }
}
