package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Object representing the space type description for live connect room.
 */
object SpaceTypeDescription: (LiveConnectRoom) -> InformationDescription {

    /**
     * Invokes the space type description for the given live connect room.
     */
    override fun invoke(room: LiveConnectRoom): InformationDescription {
        // A null isPublic falls to the private label, as false does.
        val description = when (room.isPublic) {
            true -> R.string.lc_space_profile_public_space
            else -> R.string.lc_space_profile_private_space
        }
        // Carries only a string resource and no title.
        return InformationDescription(null, description)
    }
}
