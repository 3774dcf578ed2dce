/*
 * Builds a localized notice that the current staff member was removed from an inquiry, then passes
 * it to the toast coroutine on the main thread.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.sdk.core.internal.room.BaseInquiry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainNotificationManager.showStaffRemovedToast(inquiry: BaseInquiry) {
    val visitorName = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry))

    // The format string takes the visitor name first and the inquiry's display case number second.
    val msg = context.getString(R.string.toast_message_enquiry_youwereremoved)
        .format(visitorName, inquiry.displayCaseNumber)

    withContext(Dispatchers.Main) {
        // The coroutine gets the manager and the message, and is then invoked with the
        // main-dispatcher scope.
        ShowStaffRemovedToastCoroutine(this@showStaffRemovedToast, msg)(this)
    }
}
