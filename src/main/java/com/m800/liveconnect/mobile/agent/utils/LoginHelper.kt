/*
 * Records in persistent preferences each user name that has logged in on this device, so the first
 * login of a name can be detected exactly once.
 */
package com.m800.liveconnect.mobile.agent.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.utils.getPersistentPreferences

object LoginHelper {

    // user names that have already logged in on this device
    private const val PREF_KEY_INTRODUCTION_USERS = "introduction_users"

    fun isFirstTimeLogin(context: Context?, userName: String): Boolean {
        // Without a context nothing can be read or stored, so the user is treated as not logging
        // in for the first time.
        if (context == null) {
            return false
        }

        val preferences = getPersistentPreferences(context)
        var isExist = false
        // Copied to a mutable set because the set returned by getStringSet must not be modified in
        // place.
        val users = preferences.getStringSet(PREF_KEY_INTRODUCTION_USERS, HashSet())?.toMutableSet()!!
        for (item in users) {
            if (item == userName) {
                isExist = true
            }
        }
        if (!isExist) {
            users.add(userName)
            val editor = preferences.edit()
            editor.putStringSet(PREF_KEY_INTRODUCTION_USERS, users)
            editor.apply()
        }

        // For example, the first call with "amy" stores the name and returns true; every later
        // call for "amy" returns false.
        return !isExist
    }

}
