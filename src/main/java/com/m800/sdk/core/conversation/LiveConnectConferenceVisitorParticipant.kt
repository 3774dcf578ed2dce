/*
 * Public profile of a conference visitor, covering name, phone numbers and how the visitor joined.
 */
package com.m800.sdk.core.conversation

import com.m800.sdk.core.contact.LiveConnectContactVerifiableData

/**
 * Represents a guest conference visitor participant
 */
public interface LiveConnectConferenceVisitorParticipant {
    /**
     * eid is the only field that cannot be null.
     */
    public val eid: String
    public val firstName: String?
    public val lastName: String?
    public val phone: List<LiveConnectContactVerifiableData>?
    public val isContact: Boolean?
    public val isFromWebLink: Boolean?
}
