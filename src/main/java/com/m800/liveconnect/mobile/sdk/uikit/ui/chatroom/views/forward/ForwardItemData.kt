package com.m800.liveconnect.mobile.sdk.uikit.ui.chatroom.views.forward

import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData
import com.m800.sdk.core.internal.room.LiveConnectRoom

/**
 * An internal data structure for displaying forward items.
 *
 * @property id either roomid / user chuid value,
 * @property title room name / user display name
 * @property iconUrl room icon / user profile cover
 * @property staffAvailabilityColor the color identify for staff availability
 * @property sourceType forward data source type represent room / chat
 * @property modeType current chat room mode
 * @property isContact is input user chuid in contact or not
 * @property isStaff is input user chuid is staff or not
 * */
internal class ForwardItemData(

    override val id: String,

    override var title: String? = null,

    override val iconUrl: String? = null,

    override var status: SelectedStatus = SelectedStatus.NONE,

    override val room: LiveConnectRoom? = null,

    override val staffAvailabilityColor: Int,

    override val sourceType: SourceType,

    override val modeType: ModeType,

    override val isContact: Boolean?,

    override val isStaff: Boolean?,

    override val user: UserData?

) : ForwardableData {

    /**
     * These constructors fill in the defaults the primary one would otherwise need: status NONE,
     * room null, and title and iconUrl null when they are left out. Only the primary constructor
     * can set room.
     */
    constructor(
        id: String,
        staffAvailabilityColor: Int,
        sourceType: SourceType,
        modeType: ModeType,
        isContact: Boolean?,
        isStaff: Boolean?,
        user: UserData?
    ) : this(
        id,
        null,
        null,
        SelectedStatus.NONE,
        null,
        staffAvailabilityColor,
        sourceType,
        modeType,
        isContact,
        isStaff,
        user
    )

    /**
     * Same as the primary constructor, with iconUrl and room set to null and status set to NONE.
     */
    constructor(
        id: String,
        title: String?,
        staffAvailabilityColor: Int,
        sourceType: SourceType,
        modeType: ModeType,
        isContact: Boolean?,
        isStaff: Boolean?,
        user: UserData?
    ) : this(
        id,
        title,
        null,
        SelectedStatus.NONE,
        null,
        staffAvailabilityColor,
        sourceType,
        modeType,
        isContact,
        isStaff,
        user
    )

    /**
     * Same as the primary constructor, with room set to null and status set to NONE.
     */
    constructor(
        id: String,
        title: String?,
        iconUrl: String?,
        staffAvailabilityColor: Int,
        sourceType: SourceType,
        modeType: ModeType,
        isContact: Boolean?,
        isStaff: Boolean?,
        user: UserData?
    ) : this(
        id,
        title,
        iconUrl,
        SelectedStatus.NONE,
        null,
        staffAvailabilityColor,
        sourceType,
        modeType,
        isContact,
        isStaff,
        user
    )

    /**
     * Same as the primary constructor, with room set to null. Use the primary constructor when a
     * room must be attached.
     */
    constructor(
        id: String,
        title: String?,
        iconUrl: String?,
        status: SelectedStatus,
        staffAvailabilityColor: Int,
        sourceType: SourceType,
        modeType: ModeType,
        isContact: Boolean?,
        isStaff: Boolean?,
        user: UserData?
    ) : this(
        id,
        title,
        iconUrl,
        status,
        null,
        staffAvailabilityColor,
        sourceType,
        modeType,
        isContact,
        isStaff,
        user
    )
}
