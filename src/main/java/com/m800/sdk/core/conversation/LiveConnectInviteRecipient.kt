package com.m800.sdk.core.conversation

/**
 * Represents a the invite recipient information
 */
public interface LiveConnectInviteRecipient {
    /**
     * Both fields are nullable; a recipient is given by eId or by phoneNumber.
     */
    public val eId: String?
    public val phoneNumber: String?
}
