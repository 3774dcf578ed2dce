/*
 * Bundle and Intent keys shared by the language dialog and its caller.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.account

const val KEY_EXCLUDE_LANGUAGES = "key_exc_lans"

const val KEY_SELECTED_LANGUAGE = "key_sel_lan"

const val KEY_SELECT_DISPLAY_LANGUAGE_RESULT = "key_sel_result"
