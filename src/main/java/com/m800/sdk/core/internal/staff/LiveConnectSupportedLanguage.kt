/*
 * Wraps a language setting result, copying its text fields and parsing its icon URL once, at
 * construction.
 */
package com.m800.sdk.core.internal.staff

import android.net.Uri

import com.m800.sdk.core.network.data.StaffProfileData

class LiveConnectSupportedLanguage (setting: StaffProfileData.LanguageSettingResult) {
    val displayName: String;
    val description: String?;
    val iconUri: Uri?;

    init {
        // Throws NullPointerException when the setting has no display name, so construction fails.
        displayName = setting.displayName!!
        description = setting.description;
        iconUri = setting.iconUrl?.let { Uri.parse(it) };
    }
}
