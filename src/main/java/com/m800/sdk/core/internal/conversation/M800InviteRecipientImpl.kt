/*
 * Holds an invite target's nullable eId and phone number exactly as given.
 */
package com.m800.sdk.core.internal.conversation

internal class M800InviteRecipientImpl(
    override val eId: String?,
    override val phoneNumber: String?,
) : M800InviteRecipient
