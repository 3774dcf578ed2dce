/*
 * Read-only view of a prechat source record: a numeric source type plus five optional detail
 * objects, any of which may be null.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

interface LiveConnectIMPrechatSourceHistory {

    fun getSourceType(): Int

    fun getCampaign(): LiveConnectIMPrechatSourceCampaignHistory?

    fun getOmni(): LiveConnectIMPrechatSourceOmniHistory?

    fun getTag(): LiveConnectIMPrechatSourceTagHistory?

    fun getTollFree(): LiveConnectIMPrechatSourceTollFreeHistory?

    fun getWeblink(): LiveConnectIMPrechatSourceWeblinkHistory?
}
