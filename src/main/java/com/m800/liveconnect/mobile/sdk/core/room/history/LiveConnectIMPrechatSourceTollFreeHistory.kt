/*
 * Exposes the virtual number of a toll-free prechat source as text.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatSourceTollFreeHistory {

    fun getVirtualNumber(): String
}
