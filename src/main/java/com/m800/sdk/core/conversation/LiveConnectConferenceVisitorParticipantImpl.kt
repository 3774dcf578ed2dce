/*
 * Exposes a conference visitor profile received from the network through the public participant
 * interface, reading the underlying data lazily on each access.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.contact.LiveConnectContactVerifiableData
import com.m800.sdk.core.internal.contact.LiveConnectPhoneType
import com.m800.sdk.core.network.data.VisitorProfileData

internal class LiveConnectConferenceVisitorParticipantImpl(private val data: VisitorProfileData.ConferenceVisitorProfile) :
    LiveConnectConferenceVisitorParticipant {
    /**
     * Throws NullPointerException if the profile carries no eid, so callers need profiles that
     * include one.
     */
    override val eid: String
        get() = data.eid!!
    /**
     * Name and phone fields are null whenever the detail profile is missing.
     */
    override val firstName: String?
        get() = data.detailProfile?.firstName
    override val lastName: String?
        get() = data.detailProfile?.lastName
    override val phone: List<LiveConnectContactVerifiableData>?
        get() = data.detailProfile?.phone?.map {
            // A missing phone type defaults to the mobile type value; the number and verified flag
            // are copied unchanged.
            LiveConnectContactVerifiableData(
                it.type ?: LiveConnectPhoneType.MOBILE.value,
                it.phone,
                it.verified
            )
        }
    override val isContact: Boolean?
        get() = data.isContact
    override val isFromWebLink: Boolean?
        get() = data.fromWeblink
}
