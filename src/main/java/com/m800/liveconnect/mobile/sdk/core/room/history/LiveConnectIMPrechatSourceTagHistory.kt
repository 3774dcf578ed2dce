/*
 * Exposes the name of a tag-based prechat source.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatSourceTagHistory {

    fun getName(): String
}
