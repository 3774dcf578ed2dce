/*
 * Carries a user's app preferences across a logout and the next login. saveSetting copies selected
 * values from the preference stores into one JSON string in the persistent preferences, tagged
 * with the departing user's EID. applySetting writes those values back when the same EID logs in.
 * A flag inside the JSON records whether the snapshot was restored, and saveSetting overwrites
 * only a snapshot already marked restored. A different EID logging in discards the snapshot and
 * resets the language to the system language.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.passcode.PassCodeManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.PreferenceUtils
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences
import com.m800.sdk.core.internal.LiveConnectLanguage
import com.m800.sdk.core.util.LocaleUtil
import org.json.JSONObject

object ProfileSettingManager {
    private const val KEY_PROFILE_SETTING = "key_profile_setting"
    private const val KEY_APPLIED = "key_applied"
    private const val KEY_EID = "key_eid"

    /*
        Stored as a flat JSON object:
        "key_eid": the EID of the user who logged out
        "key_applied": whether the settings were restored already
        plus one entry per saved preference key
    */
    fun saveSetting(context: Context, logoutEID: String) {
        // A blank EID leaves any stored snapshot untouched.
        if (logoutEID.isBlank()) {
            return
        }

        val persistentPreferences = context.getPersistentPreferences()
        val oriSetting = persistentPreferences.getString(KEY_PROFILE_SETTING, "")

        // An existing snapshot still marked unapplied is kept, so a second logout before the next
        // login does not overwrite it. getBoolean throws JSONException if the flag is absent.
        if (!oriSetting.isNullOrBlank()) {
            val jsonObject = JSONObject(oriSetting)
            val alreadyApplied = jsonObject.getBoolean(KEY_APPLIED)
            if (!alreadyApplied) {
                return
            }
        }

        // Missing strings are stored as empty strings so that applySetting's getString finds every
        // key. JSONObject.put with a null value would remove the key instead of storing it.
        val displayLanguage = context.getString(R.string.display_language_pref_key).let {
            PreferenceUtils.getString(context, it)
        } ?: ""

        val passcode = PreferenceUtils.getString(
            context,
            "preference_key_pass_code"
        ) ?: ""

        val passcodeBio = PreferenceUtils.getBoolean(
            context,
            "preference_key_pass_code_biometric_enabled"
        )

        val mentionMode = PreferenceUtils.getString(
            context,
            "preference_key_mention_action"
        ) ?: ""

        val conferenceSettingAudio =
            PreferenceUtils.getBoolean(
                context,
                "key_conference_setting_audio"
            )
        val conferenceSettingVideo =
            PreferenceUtils.getBoolean(
                context,
                "key_conference_setting_video"
            )

        // The two unread-panel flags are read straight from the default SharedPreferences rather
        // than through PreferenceUtils, and default to true when never set.
        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val displayNewInquiryPreference =
            defaultSharedPreferences.getBoolean("pref_key_unread_panel_new_inquiry", true)
        val displayUnreadMessagePreference =
            defaultSharedPreferences.getBoolean("pref_key_unread_panel_unread_message", true)

        // The snapshot starts with the applied flag false. This lets applySetting restore it and
        // stops later saveSetting calls from replacing it until that happens.
        JSONObject().apply {
            put(KEY_EID, logoutEID)
            put(KEY_APPLIED, false)
            put(
                context.getString(R.string.display_language_pref_key),
                displayLanguage
            )
            put(
                "preference_key_pass_code",
                passcode
            )
            put(
                "preference_key_pass_code_biometric_enabled",
                passcodeBio
            )
            put(
                "pref_key_unread_panel_new_inquiry",
                displayNewInquiryPreference
            )
            put(
                "pref_key_unread_panel_unread_message",
                displayUnreadMessagePreference
            )
            put(
                "preference_key_mention_action",
                mentionMode
            )
            put("key_conference_setting_audio", conferenceSettingAudio)
            put("key_conference_setting_video", conferenceSettingVideo)
        }.let {
            persistentPreferences.edit().putString(KEY_PROFILE_SETTING, it.toString()).apply()
        }
    }

    fun applySetting(activity: FragmentActivity, loginEID: String) {
        if (loginEID.isBlank()) {
            return
        }

        val persistentPreferences = activity.getPersistentPreferences()
        // The elvis return covers a null from getString. An empty or blank stored value is caught
        // by the next check.
        val profileStr = persistentPreferences.getString(KEY_PROFILE_SETTING, "") ?: return
        if (profileStr.isBlank()) {
            return
        }
        val profileJSON = JSONObject(profileStr)
        val profileEID = profileJSON.getString(KEY_EID)

        if (profileEID != loginEID) {
            // Different user, clear previous user's profile & language into default
            persistentPreferences.edit().putString(KEY_PROFILE_SETTING, "").apply()
            LangUtils.applyLang(activity, LocaleUtil.getSystemLanguage())
            return
        }
        // A snapshot already restored is not applied again, so later logins by the same user keep
        // any changes made since.
        val alreadyApplied = profileJSON.getBoolean(KEY_APPLIED)
        if (alreadyApplied) {
            return
        }

        // All values are read before anything is written. A missing key throws JSONException here,
        // before any preference has changed.
        val displayLanguageStr =
            profileJSON.getString(activity.getString(R.string.display_language_pref_key))
        val passCode = profileJSON.getString("preference_key_pass_code")
        val passCodeBio = profileJSON.getBoolean(
            "preference_key_pass_code_biometric_enabled"
        )
        val unreadDisplayNewInquiry =
            profileJSON.getBoolean("pref_key_unread_panel_new_inquiry")
        val unreadDisplayUnreadMessage =
            profileJSON.getBoolean("pref_key_unread_panel_unread_message")
        val mentionMode = profileJSON.getString(
            "preference_key_mention_action"
        )
        val conferenceSettingAudio = profileJSON.getBoolean("key_conference_setting_audio")
        val conferenceSettingVideo = profileJSON.getBoolean("key_conference_setting_video")

        PreferenceUtils.setString(
            activity,
            activity.getString(R.string.display_language_pref_key),
            displayLanguageStr
        )
        PreferenceUtils.setString(activity, "preference_key_pass_code", passCode)
        PreferenceUtils.setBoolean(
            activity,
            "preference_key_pass_code_biometric_enabled",
            passCodeBio
        )
        PreferenceUtils.setBoolean(
            activity,
            "pref_key_unread_panel_new_inquiry",
            unreadDisplayNewInquiry
        )
        PreferenceUtils.setBoolean(
            activity,
            "pref_key_unread_panel_unread_message",
            unreadDisplayUnreadMessage
        )
        PreferenceUtils.setString(
            activity,
            "preference_key_mention_action",
            mentionMode
        )
        PreferenceUtils.setBoolean(activity, "key_conference_setting_audio", conferenceSettingAudio)
        PreferenceUtils.setBoolean(activity, "key_conference_setting_video", conferenceSettingVideo)

        // Marking the snapshot applied lets the next saveSetting replace it.
        profileJSON.put(KEY_APPLIED, true)
        persistentPreferences.edit().putString(KEY_PROFILE_SETTING, profileJSON.toString()).apply()

        // The language changes only when fromValue yields a language for the stored string. A null
        // result leaves the current language as it is.
        LiveConnectLanguage.fromValue(displayLanguageStr)?.let {
            LangUtils.applyLang(activity, it)
        }

        // The passcode lock is enabled exactly when the restored passcode is non-blank. If
        // getInstance returns null, the call is skipped.
        PassCodeManager.getInstance()?.updatePassCodeLockEnabled(passCode.isNotBlank())
    }
}
