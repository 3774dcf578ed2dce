/*
 * Describes an SMS invite target whose phone number is required and whose eId is optional.
 */
package com.m800.sdk.core.conversation

interface M800SMSInviteRecipient {
    val eId: String?
    val phoneNumber: String
}
