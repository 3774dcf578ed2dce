/*
 * Phone number from a prechat form, with whether it was verified.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatPhoneHistory {
    val phone: String?

    val isVerified: Boolean
}
