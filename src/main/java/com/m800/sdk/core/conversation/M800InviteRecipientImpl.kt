/*
 * Immutable M800InviteRecipient that keeps both values as passed, either of which may be null.
 */
package com.m800.sdk.core.conversation

class M800InviteRecipientImpl(override val eId: String?,
                              override val phoneNumber: String?): M800InviteRecipient
