/*
 * Wraps a blocked flag in AvatarStatusData as a function object usable wherever a mapper is
 * expected.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData

internal object AvatarStatusMapper : (Boolean) -> AvatarStatusData {

    override fun invoke(isBlocked: Boolean): AvatarStatusData {
        return AvatarStatusData(isBlocked)
    }
}
