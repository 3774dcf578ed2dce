package com.m800.liveconnect.mobile.sdk.uikit.ui.keypad

import android.view.View
import androidx.annotation.MainThread
import com.m800.sdk.core.internal.plan.LiveConnectRateTable

/**
 * Updates the prepaid rate information based on the provided rate table, country code, and user input.
 * @param rateTable The rate table to use for calculating the prepaid rate.
 * @param countryId The country code to look up in the rate table.
 * @param userInput The user input to use for setting the prepaid rate.
 */

@MainThread
internal fun LiveConnectKeypadFragment.updatePrepaidRate(
    rateTable: LiveConnectRateTable?,
    countryId: Int,
    userInput: String
) {
    // The progress bar is hidden on every path, whether or not a rate is found.
    mBinding.keypad.pbPrepaidRate.visibility = View.GONE

    // The rate code is stored as text, so the numeric country id is turned into a string before
    // matching; only the first matching entry is used.
    val rates = rateTable?.offnet?.offnetRates?.firstOrNull { it.code == "$countryId" }

    if (rateTable != null && rates != null) {
        setPrepaidRate(userInput, rates, rateTable.currency)
    } else {
        // With no table or no rate for this country, the rate label is hidden rather than left
        // showing an earlier value.
        mBinding.keypad.tvPrepaidRate.visibility = View.GONE
    }
}
