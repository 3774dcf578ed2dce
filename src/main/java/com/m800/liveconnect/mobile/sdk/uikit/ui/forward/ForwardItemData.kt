/*
 * Carries the display and selection data of one item behind ForwardableData. Most fields are fixed
 * at construction. Title and status sit in private backing vars, so the interface's read-only
 * properties can still change through setTitle and setStatus. The secondary constructors are
 * shortcuts that set any omitted title, icon and room to null and start status at
 * SelectedStatus.NONE.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.forward

import com.m800.liveconnect.mobile.sdk.core.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.ui.connection.UserData

class ForwardItemData(
        override val id: String,
        title: String?,
        override val iconUrl: String?,
        status: SelectedStatus,
        override val room: LiveConnectRoom?,
        override val staffAvailabilityColor: Int,
        override val sourceType: SourceType,
        override val modeType: ModeType,
        override val isContact: Boolean?,
        override val isStaff: Boolean?,
        override val user: UserData?) : ForwardableData {
    /**
     * Takes only the id and type data: title, icon and room are null and status starts as NONE.
     */
    constructor(
            id: String,
            staffAvailabilityColor: Int,
            sourceType: SourceType,
            modeType: ModeType,
            isContact: Boolean?,
            isStaff: Boolean?,
            user: UserData?
    ) : this(id, null, null, SelectedStatus.NONE, null, staffAvailabilityColor, sourceType, modeType, isContact, isStaff, user)

    /**
     * Same as the shortest form plus a title, with icon and room left null.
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
    ) : this(id, title, null, SelectedStatus.NONE, null, staffAvailabilityColor, sourceType, modeType, isContact, isStaff, user)

    /**
     * Adds an icon URL, while room stays null and status starts at NONE.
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
    ) : this(id, title, iconUrl, SelectedStatus.NONE, null, staffAvailabilityColor, sourceType, modeType, isContact, isStaff, user)

    /**
     * Takes every value except room, which is always null through this constructor.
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
    ) : this(id, title, iconUrl, status, null, staffAvailabilityColor, sourceType, modeType, isContact, isStaff, user)

    // Backing values for the title and status, changed through setTitle and setStatus
    private var titleValue: String? = title
    private var statusValue: SelectedStatus = status

    override val title: String?
        get() = titleValue

    override val status: SelectedStatus
        get() = statusValue

    override fun setStatus(status: SelectedStatus) {
        this.statusValue = status
    }

    /**
     * The title parameter is non-null, so this method cannot set the title back to null once it
     * has been given.
     */
    override fun setTitle(title: String) {
        this.titleValue = title
    }
}
