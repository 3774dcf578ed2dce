/*
 * Closes a room's active inquiry and shows a dialog when that cannot be done. The active inquiry
 * is fetched through a callback turned into an awaited value. An inquiry that is in a call is
 * never terminated, only reported. Otherwise termination is awaited, and only a false result shows
 * a failure dialog.
 */
package com.m800.liveconnect.mobile.sdk.uikit.utils

import android.content.Context
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.sdk.core.internal.room.LiveConnectInquiry
import com.m800.sdk.core.internal.room.LiveConnectRoom
import com.m800.sdk.core.util.deferize
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.terminateInquiryAndReport(room: LiveConnectRoom?, context: Context) {
    // Completing with null for a missing room keeps await from suspending forever; a null result
    // from either path returns quietly.
    val inquiry = deferize<LiveConnectInquiry?> { deferred ->
        if (room == null) deferred.complete(null)
        room?.getActiveInquiry(true) { activeInquiry, _ ->
            deferred.complete(activeInquiry)
        }
    }.await() ?: return

    // Skips the terminate request entirely when the inquiry is in a call.
    if (inquiry.isInCall) {
        showCloseInquiryFailedDialog(
            context = context,
            title = context.getString(R.string.title_enquiry_cannot_close),
            message = context.getString(R.string.description_enquiry_cannot_close)
        )
    } else {
        // The callback completes the deferred with the termination result, so await suspends until
        // it reports.
        val result = deferize<Boolean> {
            inquiry.terminate(TerminateSucceedCallback(it))
        }.await()
        getLogger().d(TAG, "Terminate inquiry, result=$result")
        // A successful termination shows nothing.
        if (!result) {
            showCloseInquiryFailedDialog(
                context = context,
                title = context.getString(R.string.lc_close_inquiry_fail_alert_title),
                message = context.getString(R.string.lc_close_inquiry_fail_alert_description)
            )
        }
    }
}
