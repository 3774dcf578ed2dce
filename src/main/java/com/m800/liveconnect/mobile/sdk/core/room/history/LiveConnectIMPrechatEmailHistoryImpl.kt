/*
 * Wraps an M800IMPrechatEmailHistory and reads the email and the verification flag from it on
 * every access, with no caching.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatEmailHistory

internal class LiveConnectIMPrechatEmailHistoryImpl(private val data: M800IMPrechatEmailHistory) : LiveConnectIMPrechatEmailHistory {
    override val email: String?
        get() = data.email

    override val isVerified: Boolean
        get() = data.isVerified
}
