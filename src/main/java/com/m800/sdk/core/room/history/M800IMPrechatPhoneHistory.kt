/*
 * Read-only view of one prechat phone number and whether it was verified.
 */
package com.m800.sdk.core.room.history

interface M800IMPrechatPhoneHistory {
    val phone: String
    val isVerified: Boolean
}
