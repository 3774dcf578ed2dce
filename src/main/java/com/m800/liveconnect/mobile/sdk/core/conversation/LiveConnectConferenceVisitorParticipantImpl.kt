/*
 * Exposes a conference visitor profile as LiveConnectConferenceVisitorParticipant, reading each
 * value from the wrapped VisitorProfileData on access. The name and phone fields come from the
 * optional detailProfile, so they are null when it is absent.
 */
package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactVerifiableData
import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectPhoneType
import com.m800.liveconnect.mobile.sdk.core.network.data.VisitorProfileData

class LiveConnectConferenceVisitorParticipantImpl(private val data: VisitorProfileData.ConferenceVisitorProfile)  : LiveConnectConferenceVisitorParticipant {
    override val eid: String
        get() = data.eid
    override val firstName: String?
        get() = data.detailProfile?.firstName
    override val lastName: String?
        get() = data.detailProfile?.lastName
    /**
     * A phone entry with no type is reported as MOBILE; a missing detailProfile or phone list
     * gives null.
     */
    override val phone: List<LiveConnectContactVerifiableData>?
        get() = data.detailProfile?.phone?.map { phoneData -> LiveConnectContactVerifiableData(phoneData.type ?: LiveConnectPhoneType.MOBILE.value, phoneData.phone, phoneData.verified) }
    override val isContact: Boolean?
        get() = data.isContact
    override val isFromWebLink: Boolean?
        get() = data.fromWeblink
}
