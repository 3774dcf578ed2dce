/*
 * Holds the display info result: a map from string keys to entries, each giving source, icon,
 * display name, optional contact data, and contact and staff flags.
 */
package com.m800.sdk.core.internal.network.service.data

import com.m800.sdk.core.internal.network.mson.MSonConverterData

sealed class DisplayInfoData {
    @MSonConverterData
    class GetDisplayInfoResult {
        var displayInfoResult: Map<String, DisplayInfoData.GetDisplayInfoData>? = null
    }

    @MSonConverterData
    class GetDisplayInfoData {
        var source: String? = null
        var icon: String? = null
        var displayName: String? = null
        var contact: ContactData.GetContactDataResult? = null
        /**
         * Both flags start false and stay false unless set.
         */
        var isContact = false
        var isStaff = false
    }
}
