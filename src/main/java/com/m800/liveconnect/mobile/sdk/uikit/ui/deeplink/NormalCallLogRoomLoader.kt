/*
 * Adapts RoomRepository.getRoom with a forced refresh to a CompletableDeferred, so a call-log deep
 * link can await the room. On failure it logs the error and shows either the permission-deny
 * dialog or the general redirect dialog before completing.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.data.center.RoomRepository
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class NormalCallLogRoomLoader(
    private val helper: DeepLinkHelper,
    private val roomId: String
) {
    operator fun invoke(promise: CompletableDeferred<LiveConnectRoom?>) {
        RoomRepository.getRoom(
            getCurrentServiceName(helper.context), roomId, true
        ) { room, throwable ->
            if (throwable != null) {
                logger.errorException(
                    "DeepLinkHelper", "navigateToNormalCallLog, getRoom error (forceRefresh=true)", throwable
                )

                val errCode = (throwable as? M800ApiErrorException)?.code
                // Only these two API error codes choose the permission dialog. An exception that
                // is not an M800ApiErrorException gives a null code and gets the general dialog.
                if (errCode == 7770114 || errCode == 7780700) {
                    helper.showPermissionDenyErrorDialog()
                } else {
                    helper.showGeneralRedirectErrorDialog()
                }
            }
            // The promise is completed whether or not an error occurred, with the room the
            // repository passed, so the awaiting caller resumes in both cases.
            promise.complete(room)
        }
    }
}
