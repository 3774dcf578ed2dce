/*
 * Turns a room that may be null into an InformationDescription holding its description.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.InformationDescription
import com.m800.sdk.core.internal.room.LiveConnectRoom

internal object RoomDescriptionMapper : (LiveConnectRoom?) -> InformationDescription {

    override fun invoke(room: LiveConnectRoom?): InformationDescription {
        // A null room yields a null description instead of an exception.
        return InformationDescription(room?.description)
    }
}
