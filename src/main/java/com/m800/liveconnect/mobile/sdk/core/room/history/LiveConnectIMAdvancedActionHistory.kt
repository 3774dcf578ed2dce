/*
 * Read-only action attached to an advanced IM item, with a raw integer type code.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMAdvancedActionHistory {
    val phone: String
    val text: String
    val type: Int
    val url: String
}
