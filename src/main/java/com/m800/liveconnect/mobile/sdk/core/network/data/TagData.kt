/*
 * Groups the data holders for tags: BundledTags wraps a list of Result, and each Result nests a
 * StatusResult, a FeatureSettingResult and language settings typed from StaffProfileData. The
 * sealed outer class only groups them, since none of the nested classes extends it.
 */
package com.m800.liveconnect.mobile.sdk.core.network.data

import com.m800.sdk.core.network.mson.MSonConverterData
import com.m800.sdk.core.network.mson.MSonField

import java.util.Date

internal sealed class TagData {
    @MSonConverterData
    class BundledTags {
        var tags: List<Result>? = null
    }

    @MSonConverterData
    class Result {
        var id: String? = null
        var type: String? = null
        var orderedLanguageSettings: List<String>? = null
        var languageSettings: Map<String, StaffProfileData.LanguageSettingResult>? = null
        var destinations: List<String>? = null
        var defaultLanguageSetting: StaffProfileData.LanguageSettingResult? = null
        /**
         * The annotation names this field "service", so its key differs from the property name
         * serviceId.
         */
        @field:MSonField(name = "service")
        var serviceId: String? = null
        var metaData: List<String>? = null
        var featureSetting: FeatureSettingResult? = null
        var supportedLocations: List<String>? = null
        var status: StatusResult? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        var contactMethods: List<String>? = null
    }

    @MSonConverterData
    class StatusResult {
        /**
         * Both flags start false, so a StatusResult with no values set reads as not enabled and
         * not deleted.
         */
        var enabled: Boolean = false
        var deleted: Boolean = false
    }

    @MSonConverterData
    class FeatureSettingResult {
        var precentageRouting: Boolean = false
        var timeRouting: Boolean = false
    }
}
