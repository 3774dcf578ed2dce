/*
 * Bridges a callback-style room lookup to coroutines by logging any error and then completing the
 * wrapped deferred with the room, which may be null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class IsRoomInquiryOngoingCallback(
  private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
  override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
    throwable?.let {
      getLogger().errorException("LC#CompletableDeferred", "isRoomInquiryOngoing, getRoom error", it)
    }
    // This completes even after an error, so an awaiting caller resumes with null instead of
    // hanging.
    deferred.complete(room)
  }
}
