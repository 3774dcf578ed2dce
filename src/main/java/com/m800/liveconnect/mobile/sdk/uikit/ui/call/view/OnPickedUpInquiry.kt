package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.liveconnect.mobile.sdk.uikit.ui.call.fetchRoom
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffAvatar
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffNameForVisitor
import com.m800.liveconnect.mobile.sdk.uikit.utils.getStaffProfileFromUser
import com.m800.sdk.core.util.deferize

/**
 * Find picked up staff from back end and show their name and avatar.
 */
internal suspend fun AudioCallViewModel.onPickedUpInquiry(roomId: String) {
  // On pickup, the room is fetched again, and the picked-up staff member's name and avatar are
  // copied into the call's observable call info.
  getLogger().i("LC#CoroutineScope", "onPickedUpInquiry, roomId=$roomId")
  val currentData = callDataMap[roomId]
  val callInfo = currentData?.callInfo
  // Returns with only a log when the room has no tracked call or no call info, and nothing is
  // fetched.
  if (currentData == null || callInfo == null) {
    getLogger().e("LC#CoroutineScope", "onPickedUpInquiry, can't get call info")
    return
  }
  val serviceName = context.getCurrentServiceName()
  val room = deferize<LiveConnectRoom?> {
    fetchRoom(serviceName, roomId)
  }.await()
  // A null room or a room without an active inquiry leaves the call info untouched.
  room?.activeInquiry?.let { activeInquiry ->
    val staffProfile = getStaffProfileFromUser(activeInquiry.pickedUpStaff)
    val staffName = getStaffNameForVisitor(staffProfile)
    val staffAvatar = getStaffAvatar(staffProfile)
    // The current value is changed in place and re-posted; if it is null, null is posted.
    // postValue lets this run off the main thread.
    val updatedCallInfo = callInfo.value
    updatedCallInfo?.title = staffName
    updatedCallInfo?.avatarUrl = staffAvatar
    callInfo.postValue(updatedCallInfo)
  }
}
