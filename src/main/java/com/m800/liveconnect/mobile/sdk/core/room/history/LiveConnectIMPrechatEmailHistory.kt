/*
 * Email address from a prechat form, with whether it was verified.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatEmailHistory {
    val email: String?

    val isVerified: Boolean
}
