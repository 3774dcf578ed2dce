/*
 * Reports free-feature flags from an optional settings record, treating a missing record or a
 * missing flag as disabled.
 */
package com.m800.sdk.core.visitor

import com.m800.sdk.core.internal.network.data.ServiceData

class LiveConnectVisitorSettingsImpl(
    private val freeSettings: ServiceData.FreeFeatureSettingData?
) : LiveConnectVisitorSettings {

    /**
     * Always null here, whatever freeSettings contains.
     */
    override val prechat: LiveConnectVisitorPrechatSettings?
        get() = null

    override val isDirectStaffRoutingEnabled: Boolean
        get() = freeSettings?.directStaffRouting ?: false

    override val isPostchatEnabled: Boolean
        get() = freeSettings?.postchat ?: false

    override val isPrechatEnabled: Boolean
        get() = freeSettings?.prechat ?: false

    override val isDetailedDestinationsEnabled: Boolean
        get() = freeSettings?.detailedDestinations ?: false
}
