/*
 * Passes a country picked on the country page into the fragment, whose currentCountry setter then
 * shows its dialling code on the phone field.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.visitor.PreChatPostChat

import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter

class CountrySelectedListener(private val fragment: PreChatPostChatFragment) :
  CountryAdapter.OnCountrySelectedListener {

  override fun onCountrySelected(country: CountryProvider.Country) {
    fragment.currentCountry = country
  }
}
