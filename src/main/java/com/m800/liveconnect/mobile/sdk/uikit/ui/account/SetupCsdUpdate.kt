/*
 * Shows the current region name and seeds the editable preferred-region entry with it. An edit
 * saves the new name under pref_force_region_name only when it differs from the stored one. It
 * then logs the name and calls fragment.forceCrash() if a LiveConnectCore instance exists.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

import android.content.SharedPreferences

import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.network.csd.M800ServerRegion

import kotlinx.coroutines.CoroutineScope

/** Updates the "Current CSD" + "Prefer CSD" preferences on the main thread. */
@Suppress("NestedBlockDepth")
internal fun updateCsdPreferences(
    fragment: DebugModeFragment,
    region: M800ServerRegion?,
    sharedPref: SharedPreferences,
) {
    fragment.findPreference<Preference>("currentCsd")?.apply {
        summary = region?.region ?: "Not set"
    }
    fragment.findPreference<EditTextPreference>("preferCsd")?.apply {
        text = region?.region
        setOnPreferenceChangeListener { _, newValue ->
            val regionNameSpace = newValue as? String ?: ""
            val oldRegionNameSpace =
                sharedPref.getString("pref_force_region_name", "")
            // For example, if "" is stored and the new value is "", nothing is written and
            // forceCrash is not called.
            if (oldRegionNameSpace != regionNameSpace) {
                sharedPref
                    .edit()
                    .putString("pref_force_region_name", regionNameSpace)
                    .commit()
                getLogger().i(
                    "LC#${CoroutineScope::class.java.simpleName}",
                    "M800CSD set god mode region nameSpace = $regionNameSpace",
                )
                if (LiveConnectCore.getDefaultInstance() != null) {
                    fragment.forceCrash()
                }
            }
            // Returning true accepts the change even when nothing was saved, so the entry keeps
            // the entered text.
            true
        }
    }
}
