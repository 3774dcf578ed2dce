/*
 * Exposes the URL string of a weblink prechat source.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatSourceWeblinkHistory {

    fun getWeblinkUrl(): String

}
