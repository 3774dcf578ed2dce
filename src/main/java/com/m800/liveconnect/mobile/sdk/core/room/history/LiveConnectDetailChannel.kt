/*
 * Channel constants with no string value attached, so they map only by their enum names.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

enum class LiveConnectDetailChannel {
    CHANNEL_TAG,
    WEB_LINK,
    CAMPAIGN,
    VIRTUAL_NUMBER,
    OMNI_CHANNEL,
    DIRECT_STAFF
}
