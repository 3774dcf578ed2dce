/*
 * Preference name and one key name, as compile-time constants.
 */
package com.m800.sdk.core

class PreferenceKeys {

    companion object {
        const val PREF_NAME = "M800Pref"
        const val PREF_DID = "m800did"
    }
}
