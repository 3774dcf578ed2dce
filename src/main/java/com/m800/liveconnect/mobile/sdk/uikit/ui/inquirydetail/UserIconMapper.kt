/*
 * Turns a user profile into the text of its avatar URI.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.sdk.core.auth.LiveConnectUserProfile

internal object UserIconMapper : Function1<LiveConnectUserProfile, String?> {
    override fun invoke(profile: LiveConnectUserProfile): String {
        // If avatarUri is null, this template yields the text "null", not a null result.
        return "${profile.avatarUri}"
    }

}
