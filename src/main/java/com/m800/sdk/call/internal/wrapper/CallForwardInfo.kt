/*
 * Builds call-forwarding details from forwarding data or from a call's extra-info strings,
 * returning null unless type, target and room id are all present.
 */
package com.m800.sdk.call.internal.wrapper

import com.m800.sdk.core.internal.call.service.CallEntryData

data class CallForwardInfo(
  val type: Type,
  val target: String,
  val roomId: String
) {

  enum class Type { PSTN, NAMING_USER }

  companion object {
    fun fromObject(obj: CallEntryData.ForwardingData): CallForwardInfo? {
      // Codes map by enum ordinal: 0 is PSTN, 1 is NAMING_USER, and any other code yields null.
      val type = when (obj.callForwardType) {
        Type.PSTN.ordinal -> Type.PSTN
        Type.NAMING_USER.ordinal -> Type.NAMING_USER
        else -> null
      }
      val target = obj.callForwardTarget
      val roomId = obj.roomId
      return if (type != null && target != null && roomId != null)
        CallForwardInfo(type, target, roomId) else null
    }

    /**
     * A non-numeric call_forward_type string makes toInt throw.
     */
    fun fromCallWrapper(call: CallWrapper): CallForwardInfo? =
      fromObject(
        CallEntryData.ForwardingData(
          callForwardType = call.getExtraInfo("call_forward_type")?.toInt(),
          callForwardTarget = call.getExtraInfo("call_forward_target"),
          roomId = call.getExtraInfo("call_forward_room_id")
        )
      )
  }
}
