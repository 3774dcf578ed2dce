/*
 * Wraps an M800IMPrechatOmniProfileHistory and forwards each of its seven nullable fields
 * unchanged. It reads the wrapped object on every access, so values reflect that object at read
 * time. Nothing is stored or converted here.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatOmniProfileHistory

internal class LiveConnectIMPrechatOmniProfileHistoryImpl(private val data: M800IMPrechatOmniProfileHistory) : LiveConnectIMPrechatOmniProfileHistory {
    override val name: String?
        get() = data.name

    override val firstName: String?
        get() = data.firstName

    override val lastName: String?
        get() = data.lastName

    override val gender: String?
        get() = data.gender

    override val phone: String?
        get() = data.phone

    override val locale: String?
        get() = data.locale

    override val avatarUrl: String?
        get() = data.avatarUrl
}
