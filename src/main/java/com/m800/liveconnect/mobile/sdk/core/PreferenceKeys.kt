/*
 * Preference name and key constants. CUSTOM_ID matches the key that LiveConnectCoreImpl reads at
 * construction to copy a stored custom id.
 */
package com.m800.liveconnect.mobile.sdk.core

class PreferenceKeys {
    companion object {
        const val PREF_NAME = "LiveConnectPref"
        const val CUSTOM_ID = "cusdata_cusid"
        const val STAFF_PROFILE = "pref_staff_profile"
        const val VISITOR_PROFILE = "pref_visitor_profile"
        const val LOGIN_LICENSE = "pref_login_license"
    }
}
