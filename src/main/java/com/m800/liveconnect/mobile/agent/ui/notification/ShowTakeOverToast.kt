/*
 * Shows a success snackbar after an inquiry takeover, choosing the message by who picked up the
 * inquiry. By default the text confirms the takeover with the visitor name and display case
 * number. When another staff member holds the inquiry, that member's contact name is looked up and
 * a staff-specific message is used instead. The text is built on the caller's dispatcher, and only
 * the drawable setup and the snackbar display switch to the main thread.
 */
package com.m800.liveconnect.mobile.agent.ui.notification

import android.graphics.drawable.LayerDrawable
import com.m800.liveconnect.mobile.sdk.uikit.R
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.ContactUtils
import com.m800.liveconnect.mobile.sdk.uikit.ui.contact.getFormattedName
import com.m800.liveconnect.mobile.sdk.uikit.ui.view.LiveConnectSnackBar
import com.m800.liveconnect.mobile.sdk.uikit.utils.CustomManager
import com.m800.liveconnect.mobile.sdk.uikit.utils.getCurrentServiceName
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorNameFromVisitorProfile
import com.m800.liveconnect.mobile.sdk.uikit.utils.getVisitorProfileFromInquiry
import com.m800.liveconnect.mobile.sdk.uikit.utils.setLayerList
import com.m800.sdk.core.internal.contact.M800Contact
import com.m800.sdk.core.internal.room.BaseInquiry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainNotificationManager.showTakeOverToast(inquiry: BaseInquiry) {
    val visitorName = getVisitorNameFromVisitorProfile(getVisitorProfileFromInquiry(inquiry))
    val assignedCurrentStaff = context.getString(R.string.toast_message_takenoverenquiry_confirmed)
        .format(visitorName, inquiry.displayCaseNumber)

    // Show takeover toast bar
    var msg = assignedCurrentStaff
    val pickedUpStaffEid = inquiry.pickedUpStaffEid
    // For example, a null picked-up id, or one equal to mCurrentEid, keeps the default
    // confirmation, and any other id selects the staff variant.
    if (pickedUpStaffEid != null &&
        pickedUpStaffEid != mCurrentEid
    ) {
        val contact: M800Contact? = ContactUtils.getContact(
            getCurrentServiceName(context),
            pickedUpStaffEid
        )

        var name: String? = null
        if (contact != null) {
            name = contact.getFormattedName()
        }

        msg = context.getString(R.string.toast_message_stafftakenoverenquiry_confirmed)
            .format(name, visitorName, inquiry.displayCaseNumber)
    }

    // View and drawable work must run on the main thread, so only this block switches dispatchers.
    withContext(Dispatchers.Main) {
        (context.resources.getDrawable(
            R.drawable.lc_toast_delete, null
        ) as LayerDrawable).setLayerList()
        LiveConnectSnackBar.makeText(
            context, msg,
            R.drawable.ic_check,
            CustomManager.getColorSuccessful(),
            0
        )?.show()
    }
}
