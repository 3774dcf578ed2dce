/*
 * Passes a country picked in the country list to the profile view model as the edited phone
 * country value.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.ui.country.view.CountryAdapter

internal class CountrySelectedListener(private val fragment: DetailProfileFragment) : CountryAdapter.OnCountrySelectedListener {
    override fun onCountrySelected(country: CountryProvider.Country) {
        // A country code of 0 posts the country's name instead; otherwise the code is prefixed, so
        // code 44 posts "+44". postValue lets this run off the main thread.
        fragment.mViewModel.editedPhoneCountry.postValue(if (country.countryCode == 0) {
            country.countryName
        } else {
            "+${country.countryCode}"
        })
    }
}
