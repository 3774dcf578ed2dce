/*
 * Strips the country code from each given phone number, saves the distinct results as a preference
 * string set, then posts true to the model's isLinked flag.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.utils.PhoneUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

internal suspend fun VisitorProfileViewModel.addLinkedPhoneNumberCoroutine(
    phoneNumbers: List<String>,
    context: Context,
    model: VisitorProfileViewModel
) {
    // Turning the list into a set drops numbers that become identical once stripped.
    val linkPhoneNumbers = phoneNumbers.map {
        PhoneUtils.getNumberWithoutCountryCode(it)
    }.toSet()
    PreferenceUtils.setStringSet(
        context,
        "native_contact_linked_number",
        linkPhoneNumbers
    )
    model.isLinked.postValue(true)
}
