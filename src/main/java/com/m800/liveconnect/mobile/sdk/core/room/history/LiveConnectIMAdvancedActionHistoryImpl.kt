/*
 * Adapts the lower-layer advanced action object to the public interface, reading each property
 * from the wrapped object on each access with no caching or conversion.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMAdvancedActionHistory

class LiveConnectIMAdvancedActionHistoryImpl(private val data: M800IMAdvancedActionHistory) : LiveConnectIMAdvancedActionHistory {
    override val phone: String
        get() = data.phone
    override val text: String
        get() = data.text
    override val type: Int
        get() = data.type
    override val url: String
        get() = data.url
}
