/*
 * Wraps a Boolean unchanged into AvatarStatusData, so the constructor can be passed as a plain
 * function.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.AvatarStatusData

object AvatarStatusMapper :(Boolean) -> AvatarStatusData {
    override fun invoke(p1: Boolean): AvatarStatusData {
        return AvatarStatusData(p1)
    }
    }
