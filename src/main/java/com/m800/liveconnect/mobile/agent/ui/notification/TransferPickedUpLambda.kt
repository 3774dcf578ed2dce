/*
 * Reacts to an inquiry transfer being picked up. If the current user is the staff member who
 * picked it up, it cancels that room's inquiry notification and shows a transferred-to-you snack
 * bar. Otherwise, if the current user has not joined the inquiry and a picker eid is known, it
 * shows a transfer-success snack bar naming the picker. Each snack bar is shown on the main
 * thread.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import com.m800.liveconnect.mobile.sdk.uikit.liveConnectCore.LiveConnectCore
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.formattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationCenterImpl
import com.m800.liveconnect.mobile.sdk.uikit.ui.notification.LiveConnectUINotificationType
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.hasJoinedInquiry
import com.m800.sdk.core.internal.room.BaseInquiry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun transferPickedUpLambda(
    inquiry: BaseInquiry,
    mainNotificationManager: MainNotificationManager,
) {
    val currentUser = LiveConnectCore.getDefaultInstance()?.authenticationManager?.currentUser
    // With no core instance or no current user, the left side is null, so this branch is still
    // taken when pickedUpStaffEid is also null.
    if (currentUser?.eId == inquiry.pickedUpStaffEid) {
        // picked up by the current user: drop the inquiry notification
        LiveConnectUINotificationCenterImpl.getInstance(mainNotificationManager.context)
            ?.cancelNotification(LiveConnectUINotificationType.IM_INQUIRY, inquiry.roomId)

        withContext(Dispatchers.Main) {
            transferToYouSnackBarLambda(mainNotificationManager)
        }
    } else if (!inquiry.hasJoinedInquiry()) {
        val serviceName = mainNotificationManager.context.getCurrentServiceName()

        // No snack bar is shown when pickedUpStaffEid is null; staffName may still be null when no
        // contact matches the eid.
        inquiry.pickedUpStaffEid?.let { eid ->
            val staffName =
                ContactUtils
                    .getContact(
                        serviceName,
                        eid,
                    )
                    ?.formattedName
            withContext(Dispatchers.Main) {
                transferSuccessSnackBarLambda(mainNotificationManager, staffName)
            }
        }
    }
}
