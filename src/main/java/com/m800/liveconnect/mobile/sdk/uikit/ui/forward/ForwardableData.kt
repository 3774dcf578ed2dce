/*
 * Common shape of a forward target, room or contact: an id, a title and icon, a source and layout
 * mode, and a mutable selection status.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData

interface ForwardableData {
    val id: String
    val iconUrl: String?
    val room: LiveConnectRoom?
    val user: UserData?
    val modeType: ModeType
    val sourceType: SourceType
    val staffAvailabilityColor: Int?
    val isContact: Boolean?
    val isStaff: Boolean?
    var title: String
    var status: SelectedStatus
}
