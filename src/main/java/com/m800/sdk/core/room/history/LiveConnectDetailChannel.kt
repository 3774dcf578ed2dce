/*
 * Lists the six channel kinds a detail record can name; no string values are attached to them.
 */
package com.m800.sdk.core.room.history

enum class LiveConnectDetailChannel {
    CHANNEL_TAG,
    WEB_LINK,
    CAMPAIGN,
    VIRTUAL_NUMBER,
    OMNI_CHANNEL,
    DIRECT_STAFF
}
