/*
 * Sets the country dropdown label from a country. A named country shows the given localized name,
 * falling back to its own name, while an empty-named placeholder shows the unknown-country text.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.data.country.CountryProvider
import com.m800.liveconnect.mobile.sdk.uikit.databinding.LcCountryDropdownBinding

internal fun LiveConnectKeypadFragment.showCountryName(
        country: CountryProvider.Country,
        binding: LcCountryDropdownBinding,
        iso: String?,
) {
    if (country.countryName.isNotEmpty()) {
        binding.tvCountryCode.setText(iso ?: country.countryName)
    } else {
        binding.tvCountryCode.setText(getString(R.string.lc_keypad_text_unknownContryCode))
    }
}
