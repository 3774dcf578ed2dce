/*
 * Turns the action of an advanced message item into one immutable value. It can be built from a
 * history record, a protobuf event, a push notification or another action. Each numeric type code
 * goes through genActionType, so all sources share one mapping. The nested schedule-conference and
 * ICS infos are wrapped in their Impl classes, except in the copy constructor, which reuses them.
 */
package com.m800.sdk.message.internal.content

import com.im.v1.Message.Advanced
import com.m800.sdk.core.internal.message.M800Message
import com.m800.sdk.core.internal.message.M800Message.AdvancedAction.ActionType
import com.m800.sdk.core.internal.room.history.M800IMAdvancedActionHistory
import com.m800.sdk.message.internal.notification.NotificationData

/**
 * The action of an advanced message item (a button or a quick reply), from a history record, an
 * event, a notification or another action.
 */
class AdvancedActionImpl private constructor(
    override val type: ActionType?,
    override val text: String?,
    override val url: String?,
    override val phone: String?,
    override val scheduleConfInfo: M800Message.ScheduleConfInfo?,
    override val icsInfo: M800Message.ScheduleConfIcsInfo?
) : M800Message.AdvancedAction {

    /**
     * A null schedule or ICS info in the record stays null.
     */
    constructor(actionHistory: M800IMAdvancedActionHistory) : this(
        genActionType(actionHistory.type),
        actionHistory.text,
        actionHistory.url,
        actionHistory.phone,
        actionHistory.scheduleConfInfo?.let { ScheduleConfInfoImpl(it) },
        actionHistory.icsInfo?.let { ScheduleConfIcsInfoImpl(it) }
    )

    /**
     * Protobuf getters give default instances for unset fields, so the has-checks keep absent
     * schedule conference infos null.
     */
    constructor(actionEvent: Advanced.Action) : this(
        genActionType(actionEvent.typeValue),
        actionEvent.text,
        actionEvent.url,
        actionEvent.phone,
        if (actionEvent.hasScheduleConfInfo()) ScheduleConfInfoImpl(actionEvent.scheduleConfInfo) else null,
        if (actionEvent.hasIcsInfo()) ScheduleConfIcsInfoImpl(actionEvent.icsInfo) else null
    )

    /**
     * A missing type becomes 0 and then goes through the same mapping as a real code.
     */
    internal constructor(actionNotification: NotificationData.IMNotificationAdvancedAction) : this(
        genActionType(actionNotification.type ?: 0),
        actionNotification.text,
        actionNotification.url,
        actionNotification.phone,
        actionNotification.scheduleConfInfo?.let { ScheduleConfInfoImpl(it) },
        actionNotification.icsInfo?.let { ScheduleConfIcsInfoImpl(it) }
    )

    /**
     * Keeps the source's type as it is and shares its nested scheduleConfInfo and icsInfo objects
     * instead of wrapping them again.
     */
    constructor(action: M800Message.AdvancedAction) : this(
        action.type,
        action.text,
        action.url,
        action.phone,
        action.scheduleConfInfo,
        action.icsInfo
    )

    override fun toString(): String =
        "AdvancedActionImpl(type=$type, text=$text, url=$url, phone=$phone, scheduleConfInfo=$scheduleConfInfo, icsInfo=$icsInfo)"

    private companion object {
        /**
         * Unknown numbers become INVALID.
         */
        fun genActionType(type: Int): ActionType = when (Advanced.Action.Type.forNumber(type)) {
            Advanced.Action.Type.TYPE_POSTBACK -> ActionType.POSTBACK
            Advanced.Action.Type.TYPE_OPEN_URL -> ActionType.OPEN_URL
            Advanced.Action.Type.TYPE_CALL_PSTN -> ActionType.CALL_PSTN
            Advanced.Action.Type.TYPE_CALL_MC -> ActionType.CALL_MC
            Advanced.Action.Type.TYPE_TRANSFER_INQUIRY -> ActionType.TRANSFER_INQUIRY
            Advanced.Action.Type.TYPE_CLOSE_INQUIRY -> ActionType.CLOSE_INQUIRY
            Advanced.Action.Type.TYPE_ICS_GENERATE -> ActionType.ICS_GENERATE
            Advanced.Action.Type.TYPE_ADD_SCHEDULE_CONF -> ActionType.ADD_SCHEDULE_CONF
            else -> ActionType.INVALID
        }
    }
}
