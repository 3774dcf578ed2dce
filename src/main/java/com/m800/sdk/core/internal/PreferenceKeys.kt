/*
 * Two compile-time string constants: a preference file name and a key.
 */
package com.m800.sdk.core.internal

internal class PreferenceKeys {
    companion object {
        const val PREF_NAME = "M800Pref"
        const val PREF_DID = "m800did"
    }
}
