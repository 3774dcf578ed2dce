/*
 * Holds display details (name, icon and staff flag) under string keys in a map; isStaff stays
 * false unless set, while the name and icon stay null.
 */
package com.m800.sdk.core.network.service.data

import com.m800.sdk.core.network.mson.MSonConverterData

internal sealed class DisplayInfoData {

    @MSonConverterData
    class GetDisplayInfoResult {
        var displayInfoResult: Map<String, GetDisplayInfoData>? = null
    }

    @MSonConverterData
    class GetDisplayInfoData {
        var displayName: String? = null
        var icon: String? = null
        var isStaff: Boolean = false
    }
}
