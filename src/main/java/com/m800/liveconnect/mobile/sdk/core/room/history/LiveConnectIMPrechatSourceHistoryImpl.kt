/*
 * Adapts an M800IMPrechatSourceHistory to the LiveConnect interface by passing the source type
 * through and wrapping each present detail object in its matching LiveConnect wrapper. A new
 * wrapper is built on every call, so two calls return distinct objects around the same underlying
 * data. A null detail in the wrapped object stays null.
 */
package com.m800.liveconnect.mobile.sdk.core.room.history

import com.m800.sdk.core.room.history.M800IMPrechatSourceHistory

internal class LiveConnectIMPrechatSourceHistoryImpl(
        private val data: M800IMPrechatSourceHistory
) : LiveConnectIMPrechatSourceHistory {

    /**
     * Returns null when data.campaign is null, otherwise a fresh wrapper; the other detail getters
     * below follow the same pattern.
     */
    override fun getCampaign(): LiveConnectIMPrechatSourceCampaignHistory? {
        return data.campaign?.let {
            LiveConnectIMPrechatSourceCampaignHistoryImpl(it)
        }
    }

    override fun getOmni(): LiveConnectIMPrechatSourceOmniHistory? {
        return data.omni?.let {
            LiveConnectIMPrechatSourceOmniHistoryImpl(it)
        }
    }

    override fun getSourceType(): Int {
        return data.sourceType
    }

    override fun getTag(): LiveConnectIMPrechatSourceTagHistory? {
        return data.tag?.let {
            LiveConnectIMPrechatSourceTagHistoryImpl(it)
        }
    }

    override fun getTollFree(): LiveConnectIMPrechatSourceTollFreeHistory? {
        return data.tollFree?.let {
            LiveConnectIMPrechatSourceTollFreeHistoryImpl(it)
        }
    }

    override fun getWeblink(): LiveConnectIMPrechatSourceWeblinkHistory? {
        return data.weblink?.let {
            LiveConnectIMPrechatSourceWeblinkHistoryImpl(it)
        }
    }


}
