package com.m800.sdk.core.auth

/**
 * Preference file and key names are stored on disk; renaming them loses previously saved data.
 */
private const val PREF_USER_TOKEN = "pref_user_data1"

private const val KEY_ID = "id"

private const val KEY_TOKEN = "data"

private const val KEY_ACCESS = "a"

private const val KEY_REFRESH = "r"

private const val KEY_EXPIRES = "exp"

private const val PREF_LOGIN_LICENSE = "pref_login_license"

private const val KEY_IS_SUSPENDED = "s"

private const val KEY_DISPLAY_NAME = "displayName"

private const val KEY_STATION_CODE = "stationCode"

private const val PREF_SAVED_TOKENS = "pref_saved_tokens"

private const val KEY_EXPIRE_DATE = "expireDate"

private const val PREF_CURRENT_USER = "pref_cur_user"

/**
 * Source identifier compared against a user's source value.
 */
private const val SOURCE_HKMTR = "hkmtr"
