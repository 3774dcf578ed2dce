/*
 * Optional contact and display fields of a prechat omni profile, each possibly null.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatOmniProfileHistory {
    val name: String?

    val firstName: String?

    val lastName: String?

    val gender: String?

    val phone: String?

    val locale: String?

    val avatarUrl: String?
}
