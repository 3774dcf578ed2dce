/*
 * Holds an SMS invite target with a required phone number and an optional eId.
 */
package com.m800.sdk.core.internal.conversation

internal class M800SMSInviteRecipientImpl(
    override val eId: String?,
    override val phoneNumber: String,
) : M800SMSInviteRecipient
