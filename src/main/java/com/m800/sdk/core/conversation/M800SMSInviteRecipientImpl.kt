/*
 * Immutable SMS invite recipient; phoneNumber is non-null and eId may be null.
 */
package com.m800.sdk.core.conversation

class M800SMSInviteRecipientImpl(override val eId: String?,
                                 override val phoneNumber: String) : M800SMSInviteRecipient
