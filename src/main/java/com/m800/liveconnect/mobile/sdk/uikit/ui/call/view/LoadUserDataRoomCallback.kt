/*
 * Completes the wrapped deferred with the room the lookup returned, after logging any error, so an
 * awaiting loader resumes once this runs, possibly with null.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.call.view

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class LoadUserDataRoomCallback(
  private val deferred: CompletableDeferred<LiveConnectRoom?>
) : (LiveConnectRoom?, Throwable?) -> Unit {
  override fun invoke(room: LiveConnectRoom?, throwable: Throwable?) {
    throwable?.let {
      getLogger().errorException("LC#CompletableDeferred", "getOtherParticipantContactFromRoom, getRoom error", it)
    }
    deferred.complete(room)
  }
}
