package com.m800.sdk.core.staff

import android.net.Uri

import com.m800.sdk.core.network.data.StaffProfileData

/**
 * Contains the meta data of staff supported language.
 *
 * @property displayName The name of the language.
 * @property description The description of the language.
 * @property iconUri The icon URI of the language.
 *
 * @see LiveConnectStaffProfile
 * @see LiveConnectStaffProfileData
 */

class LiveConnectSupportedLanguage constructor(setting: StaffProfileData.LanguageSettingResult) {

    /**
     * Throws if the setting has no display name, so construction fails for such entries.
     */
    val displayName: String = setting.displayName!!

    val description: String? = setting.description

    /**
     * Kept null when no icon URL is given.
     */
    val iconUri: Uri? = setting.iconUrl?.let {
        Uri.parse(it)
    }
}
