/*
 * Backs the visitor settings with one optional free-feature settings record. Each switch reads its
 * matching flag and reports false when either the record or that flag is null. A missing record
 * therefore leaves every feature off.
 */
package com.m800.liveconnect.mobile.sdk.core.visitor

import com.m800.liveconnect.mobile.sdk.core.network.data.ServiceData

class LiveConnectVisitorSettingsImpl(
    private val freeSettings: ServiceData.FreeFeatureSettingData?
) : LiveConnectVisitorSettings {
    override fun isPrechatEnabled(): Boolean {
        return freeSettings?.prechat ?: false
    }

    override fun isPostchatEnabled(): Boolean {
        return freeSettings?.postchat ?: false
    }

    override fun isDirectStaffRoutingEnabled(): Boolean {
        return freeSettings?.directStaffRouting ?: false
    }

    override fun isDetailedDestinationsEnabled(): Boolean {
        return freeSettings?.detailedDestinations ?: false
    }

    /**
     * This returns null for any input, including when freeSettings.prechat is true.
     */
    override fun getPrechat(): LiveConnectVisitorPrechatSettings? {
        return null
    }
}
