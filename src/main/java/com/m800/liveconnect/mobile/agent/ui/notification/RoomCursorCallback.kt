package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.utils.getLogger
import com.m800.sdk.core.internal.room.M800RoomCursor
import kotlinx.coroutines.CompletableDeferred

/**
 * Callback for M800RoomCursor? from getCursor.
 * Logs any error and completes the deferred with the cursor.
 *
 * @param deferred The deferred to complete with the result
 */
class RoomCursorCallback(
    private val deferred: CompletableDeferred<M800RoomCursor?>,
    private val manager: MainNotificationManager
) : (M800RoomCursor?, Throwable?) -> Unit {
    override fun invoke(cursor: M800RoomCursor?, error: Throwable?) {
        if (error != null) {
            getLogger().errorException(manager.TAG, "isAllowToShowEditedNotification getCursor error", error)
        }
        // Completing unconditionally means the awaiting side always resumes; a failed cursor fetch
        // shows up as the cursor passed in, possibly null, after logging.
        deferred.complete(cursor)
    }
}
