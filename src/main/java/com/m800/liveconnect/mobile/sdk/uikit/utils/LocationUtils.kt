/*
 * Turns region codes into display text by looking up string resources named after each code. Both
 * display methods return null for an empty, null or "*" location before resolving anything.
 * getDisplayLocationName puts an optional subdivision name before the country name, joined by ",
 * ". Outside the Chinese-region flavor it swaps in general-text names for TW, HK and MO.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager

class LocationUtils {

    companion object {

        fun getDisplayCountryName(context: Context, location: String?): String? {
            if (location.isNullOrEmpty() || location == "*") {
                return null
            }

            return getCountryName(context, location)
        }

        /**
         * For subDivision "US-CA" and location "US", the result is the subdivision's label, then
         * ", ", then the country's label.
         */
        fun getDisplayLocationName(context: Context, subDivision: String?, location: String?): String? {
            if (location.isNullOrEmpty() || location == "*") {
                return null
            }

            val components = mutableListOf<String>()
            // add subdivision name if any
            isoCode2String(subDivision, context)?.takeIf {
                it.isNotEmpty()
            }?.let {
                components.add(it)
            }

            var countryName = isoCode2String(location, context)
                    ?: context.resources.getString(R.string.mc_unknown)

            if (!CountryProvider.isChineseRegion(LiveConnectUIManager.buildConfigFlavor)) {
                // outside the Chinese region flavor, show these regions by their general text name
                val generalTextCountry = when (location) {
                    "TW" -> context.resources?.getString(R.string.lc_country_general_text_taiwan)
                    "HK" -> context.resources?.getString(R.string.lc_country_general_text_hongkong)
                    "MO" -> context.resources?.getString(R.string.lc_country_general_text_macau)
                    else -> null
                }
                if (generalTextCountry != null) {
                    countryName = generalTextCountry
                }
            }
            components.add(countryName)
            return components.joinToString(", ")
        }

        fun isoCode2String(isoCode: String?, context: Context): String? {
            // Hyphens become underscores to form the resource name, so "US-CA" looks up "US_CA".
            // getIdentifier gives 0 when nothing matches.
            val labelId = when (isoCode) {
                null -> 0
                else -> context.resources.getIdentifier(
                        isoCode.replace("-", "_"),
                        "string",
                        context.packageName)
            }
            // getString(0) throws, so a missing resource is logged and the input code itself is
            // returned; null input returns null.
            return try {
                context.resources.getString(labelId)
            } catch (e: Exception) {
                getLogger().errorException(
                        "LC#${LocationUtils::class.java.simpleName}",
                        "isoCode2String getString error",
                        e)
                isoCode
            }
        }
    }
}
