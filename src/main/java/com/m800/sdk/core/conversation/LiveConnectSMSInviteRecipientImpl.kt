/*
 * Value holder for an SMS invite; the phone number is required.
 */
package com.m800.sdk.core.conversation

internal class LiveConnectSMSInviteRecipientImpl(
    override val eId: String?,
    override val phoneNumber: String
) : LiveConnectSMSInviteRecipient
