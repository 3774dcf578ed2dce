/*
 * Wraps an M800IMPrechatPhoneHistory and forwards the phone and the verification flag on every
 * read, without storing or converting them.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatPhoneHistory

internal class
LiveConnectIMPrechatPhoneHistoryImpl(private val data: M800IMPrechatPhoneHistory) : LiveConnectIMPrechatPhoneHistory {
    override val phone: String?
        get() = data.phone

    override val isVerified: Boolean
        get() = data.isVerified
}
