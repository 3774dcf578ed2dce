/*
 * Turns a user profile into its display name by delegating to getUserNameFromProfile.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.utils.getUserNameFromProfile
import com.m800.sdk.core.auth.LiveConnectUserProfile

internal object UserDisplayNameMapper : Function1<LiveConnectUserProfile, String?> {
    /**
     * Narrows the declared String? result to a non-null String.
     */
    override fun invoke(profile: LiveConnectUserProfile): String {
        return getUserNameFromProfile(profile)
    }
}
