/*
 * Reads the saved linked phone numbers from preferences and posts them as a mutable list, leaving
 * the LiveData untouched when the set is missing or empty.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.profile

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils

internal suspend fun VisitorProfileViewModel.loadLinkedPhoneNumberBlock(context: Context) {
    PreferenceUtils.getStringSet(
        context,
        "native_contact_linked_number"
    )?.takeIf { it.isNotEmpty() }
        ?.let { linkedPhoneNumberList.postValue(it.toMutableList()) }
}
