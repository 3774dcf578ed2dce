/*
 * Public value holder for an invite target by eId or phone.
 */
package com.m800.sdk.core.conversation

public class LiveConnectInviteRecipientImpl(
    override val eId: String?,
    override val phoneNumber: String?
) : LiveConnectInviteRecipient
