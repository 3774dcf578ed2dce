/*
 * Builds an InformationDescription from a room by copying only its description. The mapper holds
 * no state, so one instance can be shared.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * From LiveConnectRoom map to InformationDescription
 */
object DescriptionMapper : (LiveConnectRoom) -> InformationDescription {
    override fun invoke(room: LiveConnectRoom): InformationDescription =
        InformationDescription(
            room.description
        )
}
