/*
 * Refreshes the customer quota, then on the main thread either shows the customer upgrade dialog
 * or presents the visitor contact editor. The editor opens in simple mode for the given profile
 * and records chatroom info as the page it came from.
 */
package com.m800.liveconnect.mobile.sdk.uikit.ui.inquirydetail

import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.LiveConnectUIManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.navigation.Page
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.Upgrade
import com.m800.liveconnect.mobile.sdk.uikit.ui.plan.UpgradeManager
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.LiveConnectVisitorContactEditPageArgs
import com.m800.liveconnect.mobile.sdk.uikit.ui.profile.view.LiveConnectVisitorContactEditFragment
import com.m800.sdk.core.visitor.LiveConnectVisitorProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatroomInfoFragment.openPersonalAction(profile: LiveConnectVisitorProfile) {
    // Called before the main-thread block reads usage and quota, so those reads come after the
    // refresh call.
    UpgradeManager.refreshCustomerQuota()
    withContext(Dispatchers.Main) {
        // Both values are force-unwrapped, so a null usage or quota throws here. Equal values
        // already count as reached; for example, 10 used of 10 shows the dialog.
        val usage = UpgradeManager.customerUsage.value!!
        val quota = UpgradeManager.customerQuota.value!!

        // Customer quota reached: offer an upgrade instead of opening the contact editor
        if (usage >= quota) {
            UpgradeManager.showUpgradeDialog(Upgrade.CUSTOMER)
        } else {
            val args = LiveConnectVisitorContactEditPageArgs(
                visitorProfile = profile,
                inquiryData = mInquiryData,
                mode = LiveConnectVisitorContactEditFragment.Mode.SIMPLE_MODE,
                fromPage = Page.CHATROOM_INFO
            )

            LiveConnectUIManager.navigator.presentPage(
                Page.VISITOR_CONTACT_EDIT,
                args
            )
        }
    }
}
