/*
 * Looks up a display name for a staff member by eId on the IO dispatcher, preferring the current
 * user's own profile and otherwise using the service's contact record.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns null when no contact or profile name can be found for eId.
 */
internal suspend fun getStaffName(
    eId: String,
    serviceName: String
): String? {
    suspend fun getUserName(): String? {
        val core = LiveConnectCore.defaultInstance
        val currentUser = core?.authenticationManager?.currentUser
        // When there is no core or no signed-in user, currentUser?.eId is null, so any eId takes
        // the contact branch.
        return if (eId != currentUser?.eId) {
            // Get name from contact
            val contact = ContactUtils.getContact(serviceName, eId)
            contact?.getFormattedName()
        } else {
            // Current user profile
            val profile = currentUser!!.getProfile(false)
            if (profile != null) {
                // Profile name
                getUserNameFromProfile(profile)
            } else {
                // Get name from contact
                val contact = ContactUtils.getContact(serviceName, eId)
                contact?.getFormattedName()
            }
        }
    }
    // Runs the lookup on Dispatchers.IO, whatever thread the caller is on.
    val name: String? = withContext(Dispatchers.IO) {
        getUserName()
    }
    return name
}
