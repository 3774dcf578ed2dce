/*
 * Declares an SMS invite target whose phone number is required while the eId stays optional.
 */
package com.m800.sdk.core.internal.conversation

interface M800SMSInviteRecipient {
    val eId: String?
    val phoneNumber: String
}
