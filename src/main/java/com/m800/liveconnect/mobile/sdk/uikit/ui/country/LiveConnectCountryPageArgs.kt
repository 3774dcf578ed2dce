/*
 * Bundles what the country page needs: the adapter feature to show, an optional preselected
 * country, and the required listener that receives the choice.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.country

import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider.Country
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.PageArgs

data class LiveConnectCountryPageArgs(
    val feature: CountryAdapter.Feature = CountryAdapter.Feature.PHONE_COUNTRY_CODE,
    val selectedCountry: Country? = null,
    val listener: CountryAdapter.OnCountrySelectedListener
) : PageArgs()
