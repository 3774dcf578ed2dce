package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * Default shared preferences for the app process; keys stored here share one file with anything
 * else that uses the default preferences.
 */
fun Context.getPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(this)
}

/**
 * A separate private preference file, so values kept here stay apart from the default preferences
 * and can be cleared or kept independently of them.
 */
fun Context.getPersistentPreferences(): SharedPreferences {
    return getSharedPreferences(PREFERENCE_PERSISTED, Context.MODE_PRIVATE)
}

private const val PREFERENCE_PERSISTED = "pref_persisted"

const val PREFERENCE_KEY_PASS_CODE = "preference_key_pass_code"
const val PREFERENCE_KEY_PASS_CODE_ERROR_ATTEMPTS = "preference_key_pass_code_error_attempts"
const val PREFERENCE_KEY_PASS_CODE_BIOMETRIC_ENABLED =
    "preference_key_pass_code_biometric_enabled"
const val PREFERENCE_KEY_RECENT_CONTACT = "preference_key_recent_contact"
const val PREFERENCE_KEY_BUSINESS_CARD = "preference_key_business_card"
const val PREFERENCE_KEY_OTP_LIMITED_NUMBER = "preference_key_otp_limited_number"
/**
 * Prefix keys are combined with a per-item suffix to form one stored key per item, so changing a
 * prefix orphans every value already saved under it.
 */
const val PREFERENCE_KEY_DRAFT_TEXT_PREFIX = "preference_key_draft_text_prefix"
const val PREFERENCE_KEY_DRAFT_DATA_PREFIX = "preference_key_draft_data_prefix"
const val PREFERENCE_KEY_VISITOR_ONGOING_ROOM_ID = "preference_key_visitor_ongoing_room_id"
const val PREFERENCE_KEY_VISITOR_EMBEDDED_URL = "preference_key_visitor_embedded_url"
const val PREFERENCE_KEY_KEYPAD_SAVED_COUNTRY_CODE = "preference_key_keypad_saved_country_code"
const val PREFERENCE_KEY_SELECTED_ACCESS_NUMBER_ID = "preference_key_selected_access_number_id"
const val PREFERENCE_KEY_CALL_PAGE_CALLEE_CUSTOM_NAME_PREFIX = "preference_key_call_page_callee_custom_name_prefix"
/**
 * The mixed-case AVATAR is part of the stored key; normalising its case would stop existing saved
 * avatars from being found.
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
 * Keys starting with pref_key_ and preference_key_ are both in use; the stored string is what
 * matters, so renaming any value here loses previously saved data.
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

internal const val PREFERENCE_KEY_ENGAGEMENT_ON = "preference_key_engagement_on"
internal const val PREFERENCE_KEY_RETAINED_BEFORE = "preference_key_retained_before"
const val PREFERENCE_KEY_ROOM_SHOWED_SAVE_NATIVE_CONTACT = "preference_key_room_showed_save_native_contact"

// pref to support caller id
const val PREFERENCE_KEY_CALLER_ID_AUTO_SELECT_ON = "preference_key_caller_id_auto_select_on"

const val PREFERENCE_CALL_SIMULATION_CALL_DIALOG_DISPLAYED = "preference_key_call_simulation_call_dialog_displayed"

internal const val PREFERENCE_CHAT_TRANSLATION_IS_FIRST_TIME_USE = "preference_chat_translation_is_first_time_use"

/**
 * Name of the preference file used for encrypted values; changing it points readers at a new,
 * empty file.
 */
internal const val ENCRYPTED_PREFERENCE_FILE_NAME: String = "encrypted_preference"
/**
 * Entry in the encrypted preference file holding the database passphrase; if it changes, an
 * existing database can no longer be opened with the stored passphrase.
 */
internal const val ENCRYPTED_PREFERENCE_KEY_DATABASE_PASSPHRASE: String = "encrypted_preference_key_database_passphrase"
