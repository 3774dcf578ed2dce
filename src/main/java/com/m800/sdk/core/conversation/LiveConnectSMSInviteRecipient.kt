package com.m800.sdk.core.conversation

/**
 * Represents a sms invite recipient information
 */
public interface LiveConnectSMSInviteRecipient {
    /**
     * phoneNumber is required here, unlike in LiveConnectInviteRecipient, because the SMS has to
     * go to a number.
     */
    public val eId: String?
    public val phoneNumber: String
}
