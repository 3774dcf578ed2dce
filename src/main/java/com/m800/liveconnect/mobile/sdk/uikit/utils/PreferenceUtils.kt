/*
 * Wraps the app's default SharedPreferences with typed getters and setters, and also stores
 * Parcelable objects and lists as Base64 text of their marshalled Parcel bytes. Every method in
 * PreferenceUtils looks up the default preferences again from the Context it is given, so the
 * object keeps no state of its own. Setters that take needSync use commit, which writes
 * synchronously, when it is true, and apply, which writes in the background, otherwise. Parcelable
 * data goes through the private put and the public get, which choose a typed accessor from the
 * runtime type of the value or default. Readers must mirror the layout that the writers produced.
 * The top-level functions expose the default preferences and a separate private file, and the
 * constants are key names.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.util.Base64
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.error.M800Error

object PreferenceUtils {

    /**
     * Returns null when the key is absent. SharedPreferences throws ClassCastException if the key
     * holds a non-String value.
     */
    fun getString(context: Context, key: String): String? {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null)
    }

    /**
     * With needSync true, commit blocks the calling thread until the write reaches disk. Otherwise
     * apply updates memory at once and writes later.
     */
    fun setString(context: Context, key: String, value: String, needSync: Boolean = false) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putString(key, value)
            if (needSync)
                commit()
            else
                apply()
        }
    }

    fun remove(context: Context, key: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * The elvis fallback covers the platform-typed result, so callers always get a non-null set,
     * which is empty when the key is missing.
     */
    fun getStringSet(context: Context, key: String): Set<String> =
            PreferenceManager.getDefaultSharedPreferences(context).getStringSet(key, LinkedHashSet()) ?: LinkedHashSet()

    fun setStringSet(context: Context, key: String, value: Set<String>) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putStringSet(key, value).apply()
    }

    @JvmOverloads
    fun getBoolean(context: Context, key: String, defaultValue: Boolean = false): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue)
    }

    fun setBoolean(context: Context, key: String, value: Boolean, needSync:Boolean = false) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putBoolean(key, value)
            if (needSync)
                commit()
            else
                apply()
        }
    }

    fun getLong(context: Context, key: String, defaultValue: Long): Long {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(key, defaultValue)
    }

    /**
     * Always uses apply, so there is no synchronous variant for longs.
     */
    fun setLong(context: Context, key: String, value: Long) {
        with(PreferenceManager.getDefaultSharedPreferences(context).edit()) {
            putLong(key, value)
            apply()
        }
    }

    /**
     * A missing key reads as the default "", so it returns null, as does an explicitly stored
     * empty string. Otherwise the stored text is decoded and unmarshalled, and creator rebuilds
     * the object.
     */
    fun <T: Parcelable> getParcelable(context: Context, key: String, creator:  Parcelable.Creator<T>): T? {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        val boundChatRoom = get(sharedPreferences, key, "")
        return if (boundChatRoom.isEmpty()) {
            null
        } else {
            val decodeBytes = Base64.decode(boundChatRoom, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(decodeBytes, 0, decodeBytes.size)
            // unmarshall leaves the data position at the end of the bytes. Without this rewind,
            // createFromParcel would read from past the data.
            parcel.setDataPosition(0)
            // The parcel is recycled only after createFromParcel has finished reading from it.
            return creator.createFromParcel(parcel).also { parcel.recycle() }
        }
    }

    /**
     * The parcel bytes are encoded with NO_WRAP, so the stored string has no line breaks and
     * decodes with the same flag in getParcelable.
     */
    fun setParcelable(context: Context, key: String, value: Parcelable, needSync:Boolean = false) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val parcel = Parcel.obtain()
        value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        val encodeToString = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        put(preference, key, encodeToString, needSync)
        // Recycled after put has copied the encoded string, so the parcel is no longer needed.
        parcel.recycle()
    }

    /**
     * The function is inline and reified so that it can look up T's CREATOR at the call site.
     * Because a public inline function can only call public members, get must stay public while
     * put can be private.
     */
    inline fun <reified T : Parcelable> getParcelableList(context: Context, key: String): List<T> {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val boundParticipants = get(preference, key, "")
        return if (boundParticipants.isEmpty()) {
            emptyList()
        } else {
            val decodedBytes = Base64.decode(boundParticipants, Base64.NO_WRAP)
            val parcel = Parcel.obtain()
            parcel.unmarshall(decodedBytes, 0, decodedBytes.size)
            parcel.setDataPosition(0)

            val list = mutableListOf<T>()
            // The layout matches putParcelableList: first an int count, then each element's data
            // back to back.
            val size = parcel.readInt()

            // Each createFromParcel must consume exactly the bytes that writeToParcel wrote. For
            // example, with a stored count of 3, the second element starts where the first one
            // stopped reading.
            for (i in 0 until size) {
                // If no creator is found, nothing is added on any pass, so the result is an empty
                // list rather than a partial one.
                parcelableCreator<T>()?.createFromParcel(parcel)?.let {
                    list.add(it)
                }
            }
            return list
        }
    }

    // Looks up the static CREATOR field of T by reflection.
    inline fun <reified T: Parcelable> parcelableCreator(): Parcelable.Creator<T>? {
        return try {
             // getField finds only a public field, and get(null) reads it as a static field. A
             // missing field or a failed cast both land in the catch block.
             T::class.java.getField("CREATOR").get(null) as Parcelable.Creator<T>
        }catch (e: Exception) {
            // Builds the log tag from the class of this, which is PreferenceUtils, so the tag is
            // "LC#PreferenceUtils". For an anonymous class named like "a.b.Outer$1", the substring
            // between the last dot and the '$' gives "Outer". For a companion class, the tag uses
            // the enclosing class's simple name.
            logger.e("LC#${this::class.java.let { clazz ->
                if (clazz.isAnonymousClass)
                    clazz.name.let { it.substring(it.lastIndexOf('.') + 1, it.indexOf('$')) }
                else if (clazz.kotlin.isCompanion)
                    clazz.enclosingClass?.simpleName
                else
                    clazz.simpleName
            }}", "parcelableCreator failed, ${e.message}")
            null
        }
    }

    /**
     * Elements are written without their class names. Reading them back therefore works only when
     * every element is of the single type T given to getParcelableList.
     */
    fun putParcelableList(context: Context, key: String, value: List<Parcelable>) {
        val preference = PreferenceManager.getDefaultSharedPreferences(context)
        val parcel = Parcel.obtain()
        parcel.writeInt(value.size)
        value.forEach {
            it.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE)
        }

        val encodeToString = Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)
        // No needSync argument is passed, so lists are always saved with apply.
        this.put(preference, key, encodeToString)
        parcel.recycle()
    }

    /**
     * Only Int, Long, Float and String are accepted. Any other type, Boolean included, throws
     * M800ApiErrorException before anything is written.
     */
    private fun <T> put(preference: SharedPreferences, key: String, value: T, needSync:Boolean = false) {
        val editor = preference.edit()

        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        }

        if (needSync)
            editor.commit()
        else
            editor.apply()
    }

    /**
     * Being an operator, it can be called as PreferenceUtils[prefs, key, default]. The default's
     * runtime type selects the accessor, so get(prefs, "k", 0L) calls getLong. A null default
     * matches no branch and throws. The final cast to T is unchecked.
     */
    operator fun <T> get(preference: SharedPreferences, key: String, defaultValue: T): T {
        @Suppress("UNCHECKED_CAST")
        return when (defaultValue) {
            is Int -> preference.getInt(key, defaultValue)
            is Long -> preference.getLong(key, defaultValue)
            is Float -> preference.getFloat(key, defaultValue)
            is String -> preference.getString(key, defaultValue)
            else -> throw M800ApiErrorException(M800Error.INVALID_DATA, "Not support type.")
        } as T
    }
}

fun Context.getPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(this)
}

/**
 * Uses a named file opened in MODE_PRIVATE, separate from the default preferences file, so keys in
 * one are not visible in the other.
 */
fun Context.getPersistentPreferences(): SharedPreferences {
    return getSharedPreferences(PREFERENCE_PERSISTED, Context.MODE_PRIVATE)
}

@JvmName("getPreferencesOf")
fun getPreferences(context: Context): SharedPreferences = context.getPreferences()

/**
 * Renamed on the JVM for the same reason as getPreferencesOf.
 */
@JvmName("getPersistentPreferencesOf")
fun getPersistentPreferences(context: Context): SharedPreferences = context.getPersistentPreferences()

/**
 * Private, so the persisted file can only be reached through getPersistentPreferences.
 */
private const val PREFERENCE_PERSISTED = "pref_persisted"

/**
 * These string values are the stored key names. Changing one leaves any data saved under the old
 * value unreadable.
 */
const val PREFERENCE_KEY_PASS_CODE = "preference_key_pass_code"
const val PREFERENCE_KEY_PASS_CODE_ERROR_ATTEMPTS = "preference_key_pass_code_error_attempts"
const val PREFERENCE_KEY_PASS_CODE_BIOMETRIC_ENABLED =
    "preference_key_pass_code_biometric_enabled"
const val PREFERENCE_KEY_RECENT_CONTACT = "preference_key_recent_contact"
const val PREFERENCE_KEY_BUSINESS_CARD = "preference_key_business_card"
const val PREFERENCE_KEY_OTP_LIMITED_NUMBER = "preference_key_otp_limited_number"
const val PREFERENCE_KEY_DRAFT_TEXT_PREFIX = "preference_key_draft_text_prefix"
const val PREFERENCE_KEY_DRAFT_DATA_PREFIX = "preference_key_draft_data_prefix"
const val PREFERENCE_KEY_VISITOR_ONGOING_ROOM_ID = "preference_key_visitor_ongoing_room_id"
const val PREFERENCE_KEY_VISITOR_EMBEDDED_URL = "preference_key_visitor_embedded_url"
const val PREFERENCE_KEY_KEYPAD_SAVED_COUNTRY_CODE = "preference_key_keypad_saved_country_code"
const val PREFERENCE_KEY_SELECTED_ACCESS_NUMBER_ID = "preference_key_selected_access_number_id"
const val PREFERENCE_KEY_CALL_PAGE_CALLEE_CUSTOM_NAME_PREFIX = "preference_key_call_page_callee_custom_name_prefix"
/**
 * Keys are case-sensitive, so the upper-case part of this value must stay exactly as written.
 */
const val PREFERENCE_KEY_CALL_PAGE_CALLEE_CUSTOM_AVATAR_PREFIX = "preference_key_call_page_callee_custom_AVATAR_prefix"
const val PREFERENCE_KEY_SEND_SMS_NOTICE_DISABLE = "preference_key_send_sms_notice_disable"
const val PREFERENCE_KEY_SEND_SMS_RECENT_RECIPIENT_PREFIX = "preference_key_send_sms_recent_recipient_prefix"
const val PREFERENCE_KEY_SEND_SMS_RECENT_SENDER_PREFIX = "preference_key_send_sms_recent_sender_prefix"
const val PREFERENCE_KEY_REPLY_NOTIFICATION_ID_PREFIX = "preference_key_reply_notification_id_prefix"
const val PREFERENCE_KEY_DELETED_FILE_PREFIX = "preference_key_deleted_file_prefix"
const val PREFERENCE_KEY_FREE_TRIAL_REMINDER_PAGE_DISPLAY_TS =
    "preference_key_free_trial_reminder_page_display_ts"
const val PREFERENCE_KEY_FREE_TRIAL_REMINDER_BAR_DISPLAY_TS =
    "preference_key_free_trial_reminder_bar_display_ts"
const val PREFERENCE_KEY_AUTO_RENEW_SUBSCRIPTION_REMINDER_BAR_DISPLAY =
    "preference_key_auto_renew_subscription_bar_display"
const val PREFERENCE_KEY_DISPLAYED_NOTIFICATION_ID_PREFIX =
    "preference_key_displayed_notification_id_prefix"
const val PREFERENCE_KEY_SYSTEM_CACHE_INTENT_UNIQUE_ID = "preference_key_system_cache_intent_unique_id"
const val PREFERENCE_KEY_WHITE_LABEL_ENABLED = "preference_key_white_label_enabled"

/**
 * These keys use the shorter "pref_key_" form rather than "preference_key_". The values must stay
 * as written to match data already stored.
 */
const val PREFERENCE_KEY_IS_LOGGING_OUT = "pref_key_is_logging_out"

const val PREFERENCE_KEY_LOGGED_IN = "pref_key_logged_in"

// pref to backup call back caller ID
const val PREFERENCE_KEY_SELECTED_CALLER_ID = "pref_key_selected_caller_id"

// pref to backup unread panel needed info
const val PREFERENCE_KEY_UNREAD_PANEL_UNREAD_MESSAGE = "pref_key_unread_panel_unread_message"
const val PREFERENCE_KEY_UNREAD_PANEL_NEW_INQUIRY = "pref_key_unread_panel_new_inquiry"

// pref to support multi-service
const val PREFERENCE_KEY_SERVICE_ID = "pref_key_serviceid"

const val PREFERENCE_KEY_SERVICE_ID_LIST = "preference_key_service_id_list"

// pref to support workspace chat recent search
const val PREFERENCE_KEY_RECENT_SEARCH_KEYWORD = "preference_key_recent_search_keyword_json"

// workspace tabs
const val PREFERENCE_KEY_WORKSPACE_FILTER_INDEX = "preference_key_workspace_filter_index"

const val PREFERENCE_KEY_BLIND_TRANSFER_FIRST_DIALOG = "preference_key_blind_transfer_first_dialog"

// pref to disable displaying openid binding page
const val PREFERENCE_DISABLE_DISPLAY_OPENID_BINDING = "preference_key_disable_show_openid_binding_page"

const val PREFERENCE_KEY_MENTION_ACTION = "preference_key_mention_action"

// permission dialog displayed when a call ends
internal const val PREFERENCE_CHECK_OVER_OTHER_APPS_PERMISSION_DISPLAY_END_CALL = "preference_key_check_over_other_apps_permission_display_end_call"
// permission dialog displayed on app launch
internal const val PREFERENCE_CHECK_OVER_OTHER_APPS_PERMISSION_DISPLAY_FIRST_LAUNCH = "preference_key_check_over_other_apps_permission_display_first_launch"
// notification access permission dialog displayed on app launch
internal const val PREFERENCE_CHECK_NOTIFICATION_ACCESS_PERMISSION_DISPLAY_FIRST_LAUNCH = "preference_key_check_notification_access_permission_display_first_launch"
// battery optimization permission dialog displayed when user logs in
internal const val PREFERENCE_CHECK_BATTERY_OPTIMIZATION_PERMISSION_DISPLAY_LOGIN_IN = "preference_key_check_battery_optimization_permission_display_login_in"
// battery optimization permission dialog displayed on app launch
internal const val PREFERENCE_CHECK_BATTERY_OPTIMIZATION_PERMISSION_DISPLAY_FIRST_LAUNCH = "preference_key_check_battery_optimization_permission_display_first_launch"
// sales force on boarding dialog displayed when user logs in
internal const val PREFERENCE_CHECK_SALES_FORCE_ON_BOARDING_DISPLAY_LOGIN_IN = "preference_key_check_sales_force_on_boarding_display_login_in"

/**
 * Internal constants are visible only within this module.
 */
internal const val PREFERENCE_KEY_ENGAGEMENT_ON = "preference_key_engagement_on"
internal const val PREFERENCE_KEY_RETAINED_BEFORE = "preference_key_retained_before"
const val PREFERENCE_KEY_ROOM_SHOWED_SAVE_NATIVE_CONTACT = "preference_key_room_showed_save_native_contact"

// pref to support caller id
const val PREFERENCE_KEY_CALLER_ID_AUTO_SELECT_ON = "preference_key_caller_id_auto_select_on"

const val PREFERENCE_CALL_SIMULATION_CALL_DIALOG_DISPLAYED = "preference_key_call_simulation_call_dialog_displayed"

internal const val PREFERENCE_CHAT_TRANSLATION_IS_FIRST_TIME_USE = "preference_chat_translation_is_first_time_use"

/**
 * Both values are names, a file name and a key name, not stored data.
 */
internal const val ENCRYPTED_PREFERENCE_FILE_NAME: String = "encrypted_preference"
internal const val ENCRYPTED_PREFERENCE_KEY_DATABASE_PASSPHRASE: String = "encrypted_preference_key_database_passphrase"
