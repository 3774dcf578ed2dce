/*
 * Names the shared preference file and the keys for the custom ID, the staff and visitor profiles
 * and the login license.
 */
package com.m800.sdk.core

internal class LiveConnectPreferenceKeys {
    companion object {
        const val PREF_NAME = "LiveConnectPref"
        const val CUSTOM_ID = "cusdata_cusid"
        const val STAFF_PROFILE = "pref_staff_profile"
        const val VISITOR_PROFILE = "pref_visitor_profile"
        const val LOGIN_LICENSE = "pref_login_license"
    }
}
