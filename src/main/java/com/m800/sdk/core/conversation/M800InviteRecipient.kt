/*
 * Describes an invite target by an optional eId and an optional phone number.
 */
package com.m800.sdk.core.conversation

interface M800InviteRecipient {
    val eId: String?
    val phoneNumber: String?
}
