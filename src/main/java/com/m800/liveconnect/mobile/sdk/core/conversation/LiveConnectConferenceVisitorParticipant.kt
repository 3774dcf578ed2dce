package com.m800.liveconnect.mobile.sdk.core.conversation

import com.m800.liveconnect.mobile.sdk.core.contact.LiveConnectContactVerifiableData

/**
 * Visitor profile entry, keyed by eid in the map from getConferenceVisitorParticipantProfiles.
 */
interface LiveConnectConferenceVisitorParticipant {
    /** eid of the visitor */
    val eid: String
    /** first name of the visitor */
    val firstName: String?
    /** last name of the visitor */
    val lastName: String?
    /** phone of the visitor */
    val phone: List<LiveConnectContactVerifiableData>?
    /** whether the visitor is the contact of the agent */
    val isContact: Boolean?
    /** whether the visitor is from the web link conference */
    val isFromWebLink: Boolean?
}
