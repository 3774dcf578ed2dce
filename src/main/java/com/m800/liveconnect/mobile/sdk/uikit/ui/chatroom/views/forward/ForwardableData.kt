package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * Internal interface for which data will be related for displaying the forward view adapter.
 *
 * @property id either roomid / user chuid value
 * @property title room name / user display name
 * @property iconUrl room icon / user profile cover
 * @property sourceType forward data source type represent room / chat
 * @property modeType current chat room mode
 * @property status the current row selected status
 * @property room room instance of the row
 * @property user user of the row
 * @property isContact is input user chuid in contact or not
 * @property isStaff is input user chuid is staff or not
 * @property staffAvailabilityColor the color identify for staff availability
 */
internal interface ForwardableData {

    /**
     * Identifies the row, whether it is a room or a user.
     */
    val id: String

    /**
     * Writable so the shown name can change without rebuilding the item.
     */
    var title: String?

    val iconUrl: String?

    val sourceType: SourceType

    val modeType: ModeType

    /**
     * Writable so selecting a row changes this object in place. Every holder of the same instance
     * sees the change.
     */
    var status: SelectedStatus

    /**
     * Null means it is not known whether the user is a contact. The same holds for isStaff.
     */
    val isContact: Boolean?

    val isStaff: Boolean?

    val user: UserData?

    val room: LiveConnectRoom?

    val staffAvailabilityColor: Int?
}
