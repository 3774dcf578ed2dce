/*
 * Names the shared preference file and the keys for the stored custom id, staff profile, visitor
 * config and widget info.
 */
package com.m800.sdk.core.internal

class LiveConnectPreferenceKeys {
    companion object {
        const val PREF_NAME: String = "LiveConnectPref"
        const val CUSTOM_ID: String = "cusdata_cusid"
        const val STAFF_PROFILE: String = "pref_staff_profile"
        const val VISITOR_CONFIG: String = "pref_visitor_config"
        const val VISITOR_WIDGET_INFO: String = "pref_visitor_widget_info"
    }
}
