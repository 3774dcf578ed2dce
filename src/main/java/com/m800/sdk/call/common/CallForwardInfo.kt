/*
 * Turns call-forwarding data into a typed CallForwardInfo. fromCallWrapper reads three extra-info
 * strings from a call and hands them to fromObject. fromObject returns null unless the type,
 * target and room id are all present and the type is known.
 */
package com.m800.sdk.call.common

import com.m800.sdk.call.internal.CallWrapper
import com.m800.sdk.core.internal.call.service.CallEntryData

data class CallForwardInfo(
        val type: Type,
        val target: String,
        val roomId: String) {

    enum class Type {
        PSTN,
        NAMING_USER
    }

    companion object {
        internal fun fromCallWrapper(call: CallWrapper): CallForwardInfo? {
            // toInt throws if the stored type is not numeric, while an absent value stays null.
            val type = call.getExtraInfo("call_forward_type")?.toInt()
            val target = call.getExtraInfo("call_forward_target")
            val roomId = call.getExtraInfo("call_forward_room_id")

            return fromObject(CallEntryData.ForwardingData(type, target, roomId))
        }

        fun fromObject(obj: CallEntryData.ForwardingData): CallForwardInfo? {
            // Types are matched by ordinal, so 0 is PSTN and 1 is NAMING_USER, and reordering Type
            // changes the mapping.
            val type = when (obj.callForwardType) {
                Type.PSTN.ordinal -> Type.PSTN
                Type.NAMING_USER.ordinal -> Type.NAMING_USER
                else -> null
            }

            val target = obj.callForwardTarget
            val roomId = obj.roomId

            return if (type == null || target == null || roomId == null) null else CallForwardInfo(type, target, roomId)
        }
    }
}
