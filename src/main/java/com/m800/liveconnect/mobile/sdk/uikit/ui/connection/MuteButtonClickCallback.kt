/*
 * Handles a mute toggle result. If it is false or an error arrives, the room's notification
 * preference is restored from the data captured at click time. A null result with no error is left
 * as is.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.connection

internal class MuteButtonClickCallback(
    private val fragment: ConnectionFragment,
    private val data: ConnectionData,
) {
    operator fun invoke(result: Boolean?, e: Throwable?) {
        if (result == false || e != null) {
            fragment.mViewModel.updateRoomNotificationPreference(data.roomId, data.notificationPreference)
        }
    }
}
