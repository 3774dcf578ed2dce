/*
 * Room-query callback that copies the cursor's notification preference into the view model, paired
 * with false, on the main thread. The error argument is ignored. A null cursor or a null
 * preference leaves the value unchanged.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.space

import com.m800.sdk.core.room.LiveConnectRoomCursor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SpaceSubjectDescriptionCallback(
    private val fragment: LiveConnectSpaceProfileFragment
) : Function2<LiveConnectRoomCursor?, Throwable?, Unit> {
    override fun invoke(cursor: LiveConnectRoomCursor?, error: Throwable?) {
        run {
            cursor?.let { res ->
                res.notificationPreference?.let { notificationPreference ->
                    CoroutineScope(Dispatchers.Main).launch {
                        fragment.mCardViewModel.currentRoomNotificationPreference.value =
                            Pair(notificationPreference, false)
                    }
                }
            }
        }
    }
}
