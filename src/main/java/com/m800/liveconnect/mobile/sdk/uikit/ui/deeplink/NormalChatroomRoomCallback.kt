/*
 * Room lookup callback for the normal chatroom deep link: it maps failures to the permission-deny
 * or general error dialog, then completes the deferred with the room.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.deeplink

import com.m800.liveconnect.mobile.sdk.uikit.utils.logger
import com.m800.sdk.core.internal.error.M800ApiErrorException
import com.m800.sdk.core.internal.room.LiveConnectRoom
import kotlinx.coroutines.CompletableDeferred

internal class NormalChatroomRoomCallback(
    private val deferred: CompletableDeferred<LiveConnectRoom?>,
    private val helper: DeepLinkHelper,
) : (LiveConnectRoom?, Throwable?) -> Unit {
    override fun invoke(room: LiveConnectRoom?, error: Throwable?) {
        if (error != null) {
            logger.errorException("DeepLinkHelper", "navigateToNormalChatroom, getRoom error (forceRefresh=true)", error)

            val errCode = (error as? M800ApiErrorException)?.code
            // A code of 7770114 or 7780700 selects the permission dialog; all other errors,
            // including non-API ones with a null code, get the general dialog.
            if (errCode == 7770114 || errCode == 7780700) {
                helper.showPermissionDenyErrorDialog()
            } else {
                helper.showGeneralRedirectErrorDialog()
            }
        }
        // This runs after any dialog, with the room as passed in, so the awaiting side resumes on
        // success and failure alike.
        deferred.complete(room)
    }
}
