/*
 * Declares an invite target identified by an eId, a phone number, or both.
 */
package com.m800.sdk.core.internal.conversation

interface M800InviteRecipient {
    val eId: String?
    val phoneNumber: String?
}
